/*
 * Carries one question's title, content, author name and date as read-only strings that stay null
 * when absent.
 */
package com.book.chinaNuclearRead.bean;

/**
 * A question (issue/get).
 */
public class IssueBean {
    private String title;
    private String content;
    private String userName;
    private String dateTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public String getDateTime() {
        return dateTime;
    }

}
