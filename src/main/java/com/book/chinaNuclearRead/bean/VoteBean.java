package com.book.chinaNuclearRead.bean;

/**
 * Activity detail of a vote or live activity.
 */
public class VoteBean {
    private String liveViewUrl;
    private String themeImg;
    private String themeContent;

    public String getLiveViewUrl() {
        return liveViewUrl;
    }

    public String getThemeImg() {
        return themeImg;
    }

    public String getThemeContent() {
        return themeContent;
    }
}
