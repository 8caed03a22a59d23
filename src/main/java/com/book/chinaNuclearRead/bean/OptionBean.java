package com.book.chinaNuclearRead.bean;

/**
 * A chosen survey option, sent in survey/commitSurvey.selectedList.
 */
public class OptionBean {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

}
