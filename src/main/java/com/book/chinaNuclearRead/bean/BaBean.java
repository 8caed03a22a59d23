/*
 * Carries one forum with its image, name, follower count and collect flag; all fields are
 * read-only and stay null, 0 or false when unset.
 */
package com.book.chinaNuclearRead.bean;

/**
 * A forum (bar).
 */
public class BaBean {
    private String id;

    public String getId() {
        return id;
    }

    private String barImg;
    private int followNum;
    private String name;
    private boolean hasCollect;

    public String getBarImg() {
        return barImg;
    }

    public int getFollowNum() {
        return followNum;
    }

    public String getName() {
        return name;
    }

    public boolean isHasCollect() {
        return hasCollect;
    }
}
