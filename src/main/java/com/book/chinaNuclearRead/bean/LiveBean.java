/*
 * Holds one live session or course with its images, names and times. status is an int in which
 * only 0 and 1 have their own meaning, so any other value, including an unexpected one, counts as
 * replay. hasApp and hasFollowed are the only mutable fields, so a list can update them locally
 * without reloading.
 */
package com.book.chinaNuclearRead.bean;

/**
 * A live session or course. status 0 = upcoming, 1 = live, other = replay.
 */
public class LiveBean {
    private String id;
    /**
     * An absent status reads as 0, which means upcoming.
     */
    private int status;
    private String courseType;
    private String viewUrl;
    private String liveImg;
    private String liveName;
    /**
     * liveTime and startTime are strings and are not parsed here.
     */
    private String liveTime;
    private String startTime;
    private String sourceImg;
    private String sourceName;
    private String teacherImg;
    private String teacherName;
    private boolean hasApp;
    private boolean hasFollowed;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public String getLiveImg() {
        return liveImg;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSourceImg() {
        return sourceImg;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public boolean isHasApp() {
        return hasApp;
    }

    public void setHasApp(boolean hasApp) {
        this.hasApp = hasApp;
    }

    public boolean isHasFollowed() {
        return hasFollowed;
    }

    public void setHasFollowed(boolean hasFollowed) {
        this.hasFollowed = hasFollowed;
    }
}
