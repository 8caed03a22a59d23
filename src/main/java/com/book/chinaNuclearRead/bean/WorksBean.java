/*
 * Holds one row shared by vote item lists and by vote, survey and reading rankings, so each list
 * fills only the fields it needs. All fields are read-only through getters.
 */
package com.book.chinaNuclearRead.bean;

/**
 * A vote item, or a row of a vote, survey or reading ranking. activityVoteFlag is "0"/"1".
 */
public class WorksBean {
    private String id;

    public String getId() {
        return id;
    }

    private String activityType;
    private String activityVoteFlag;
    private String itemName;
    private String playerName;
    private String author;
    private String name;
    private String userName;
    private String userImg;
    private String percent;
    /**
     * Here longSec is a string, unlike the integer longSec of SourceListBean, so it must be parsed
     * before use as a number.
     */
    private String longSec;
    /**
     * Rank position as an integer; 0 when the row carries none.
     */
    private int ranking;
    private int correctScore;
    /**
     * voteNum and votes are separate fields; which one a list fills depends on that list's data.
     */
    private int voteNum;
    private int votes;
    private boolean voted;

    public String getActivityType() {
        return activityType;
    }

    public String getActivityVoteFlag() {
        return activityVoteFlag;
    }

    public String getItemName() {
        return itemName;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getAuthor() {
        return author;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getPercent() {
        return percent;
    }

    public String getLongSec() {
        return longSec;
    }

    public int getRanking() {
        return ranking;
    }

    public int getCorrectScore() {
        return correctScore;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public int getVotes() {
        return votes;
    }

    public boolean isVoted() {
        return voted;
    }
}
