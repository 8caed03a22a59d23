/*
 * Holds one hit shared by search, history and ranking lists, so it has the union of the fields
 * those lists need and any single list fills only some of them. Fields are read-only, except
 * hasFollow.
 */
package com.book.chinaNuclearRead.bean;

/**
 * A search, history or ranking hit, in the generic item fields.
 */
public class SearchBean {
    private String id;
    private String linkId;
    private String name;
    private String author;
    private String authorImg;
    /**
     * The time fields addTime, dateTime and publishDate are plain strings as received; no parsing
     * or time zone is applied here.
     */
    private String addTime;
    private String dateTime;
    private String img;
    private String info;
    private String publishOrgan;
    private String libraryPage;
    private String publishDate;
    private String sourceType;
    private String type;
    /**
     * Raw integer status; the class attaches no meaning to its values.
     */
    private int status;
    private String viewUrl;
    private int followNum;
    private int viewNum;
    private boolean hasFollow;

    public String getId() {
        return id;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorImg() {
        return authorImg;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getImg() {
        return img;
    }

    public String getInfo() {
        return info;
    }

    public String getPublishOrgan() {
        return publishOrgan;
    }

    public String getLibraryPage() {
        return libraryPage;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public boolean isHasFollow() {
        return hasFollow;
    }

    /**
     * The only setter, so the follow state is the one value a screen can change locally after a
     * follow or unfollow, without reloading the hit.
     */
    public void setHasFollow(boolean hasFollow) {
        this.hasFollow = hasFollow;
    }
}
