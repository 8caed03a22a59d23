/*
 * Holds one episode or track: its id, media url, name, creation date, comment count, and its
 * length both as a text duration and as whole seconds.
 */
package com.book.chinaNuclearRead.bean;

/**
 * An episode or track. longSec is in seconds.
 */
public class SourceListBean {
    private String id;
    private String url;
    private String sourceName;
    private String createDate;
    private int commentNum;
    /**
     * Text form of the length as received; longSec is the numeric form, and the class does not
     * keep the two in sync.
     */
    private String duration;
    private int longSec;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getDuration() {
        return duration;
    }

    public int getLongSec() {
        return longSec;
    }
}
