/*
 * Holds the detail of a video and of one lesson in one shape. Because two requests fill different
 * groups, an instance from one of them leaves the other group null or 0.
 */
package com.book.chinaNuclearRead.bean;

/**
 * Video detail (video/get, video/getSource). video/get fills the video fields, video/getSource
 * the lesson fields (sourceName, url, longSec).
 */
public class VideoDetailData {
    private String id;
    private String videoName;
    private String videoImg;
    private String videoInfo;
    private String teacherName;
    private int viewNum;
    /**
     * Collect state of the video; the setter below lets a screen flip it locally after a collect
     * request.
     */
    private boolean hasCollect;
    private String sourceName;
    private String url;
    /**
     * Lesson length in whole seconds; 0 in a video/get result, which does not fill it.
     */
    private int longSec;

    public String getId() {
        return id;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public String getVideoInfo() {
        return videoInfo;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getViewNum() {
        return viewNum;
    }

    public boolean isHasCollect() {
        return hasCollect;
    }

    /**
     * The only setter, so the collect state is the one value a screen can change without
     * reloading.
     */
    public void setHasCollect(boolean hasCollect) {
        this.hasCollect = hasCollect;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getUrl() {
        return url;
    }

    public int getLongSec() {
        return longSec;
    }
}
