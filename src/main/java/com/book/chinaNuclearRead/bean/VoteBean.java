/*
 * Holds the detail of a vote or live activity: item and player names, the vote count and whether
 * the user voted, plus the live view url, theme image and theme text.
 */
package com.book.chinaNuclearRead.bean;

/**
 * Activity detail of a vote or live activity.
 */
public class VoteBean {
    private String itemName;
    private String playerName;
    private int votes;
    private boolean voted;

    public String getItemName() {
        return itemName;
    }

    public String getPlayerName() {
        return playerName;
    }

    public int getVotes() {
        return votes;
    }

    public boolean isVoted() {
        return voted;
    }

    /**
     * Declared after the vote getters but ordinary fields; a vote detail leaves them null, a live
     * detail fills them.
     */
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
