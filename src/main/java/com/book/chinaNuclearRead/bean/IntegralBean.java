package com.book.chinaNuclearRead.bean;

/**
 * One points record (element of IntegralData.list); score is negative when points were spent.
 */
public class IntegralBean {
    private String id;
    private String scoreDesc;
    private int score;
    private String dateTime;

    public String getId() {
        return id;
    }

    public String getScoreDesc() {
        return scoreDesc;
    }

    public int getScore() {
        return score;
    }

    public String getDateTime() {
        return dateTime;
    }
}
