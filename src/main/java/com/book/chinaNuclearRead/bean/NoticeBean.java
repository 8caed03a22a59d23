/*
 * Holds one in-app message with its id, title, body and time, all kept as strings.
 */
package com.book.chinaNuclearRead.bean;

/**
 * One in-app message (element of NoticeData.list).
 */
public class NoticeBean {
    private String id;
    private String title;
    private String content;
    /**
     * Kept as the text received, not parsed into a date type.
     */
    private String dateTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDateTime() {
        return dateTime;
    }
}
