/*
 * Carries one comment or reply, and is Serializable so it can travel in a Bundle. Likes are the
 * only mutable part: likesNum and hasLike have setters so a like or unlike can be shown at once,
 * and the two must change together to stay consistent.
 */
package com.book.chinaNuclearRead.bean;

import java.io.Serializable;

/**
 * A comment or reply. Serializable: it travels in a Bundle.
 */
public class CommentBean implements Serializable {
    private String id;
    private String content;
    private String dateTime;
    private int likesNum;
    private int replyNum;
    private String linkId;
    private String type;
    private String userId;
    private String userImg;
    private String userName;
    /**
     * hasLike is false and likesNum is 0 when the response omits them.
     */
    private boolean hasLike;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getLikesNum() {
        return likesNum;
    }

    public void setLikesNum(int likesNum) {
        this.likesNum = likesNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isHasLike() {
        return hasLike;
    }

    public void setHasLike(boolean hasLike) {
        this.hasLike = hasLike;
    }
}
