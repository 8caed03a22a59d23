/*
 * Holds one list item that is either a video course (video and teacher fields) or a library
 * document (library fields); an item fills only the group of its kind, the others stay null.
 */
package com.book.chinaNuclearRead.bean;

/**
 * A video course, or a library document of a topic.
 */
public class VideoBean {
    private String id;
    private String videoName;
    private String videoImg;
    private String videoInfo;
    private String teacherName;
    private String teacherImg;
    /**
     * The library fields libraryName, libraryPage and publishDate are all strings, including the
     * page count.
     */
    private String libraryName;
    private String libraryPage;
    private String publishDate;
    /**
     * View count; 0 when not supplied.
     */
    private int viewNum;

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

    public String getTeacherImg() {
        return teacherImg;
    }

    public String getLibraryName() {
        return libraryName;
    }

    public String getLibraryPage() {
        return libraryPage;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public int getViewNum() {
        return viewNum;
    }
}
