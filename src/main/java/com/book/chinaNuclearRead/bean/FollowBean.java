/*
 * Describes one followed, collected or shelved target of the user through the target fields, with
 * content, images and counts for targets that have them. ebookUrl and ebookProgress apply to
 * shelved e-books, and ebookProgress is a nested object that stays null when the response has
 * none. Every field is read-only, and unset values stay null, 0 or false.
 */
package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A followed, collected or shelved target of the user.
 */
public class FollowBean {
    private String targetId;
    private String targetName;
    private String targetImg;
    private String targetAuthor;
    private String targetAuthorImg;
    private String targetSourceType;
    private String targetType;
    /**
     * status is an int and is 0 when absent.
     */
    private int status;
    private String content;
    private String dateTime;
    private String updateDate;
    private String ebookUrl;
    private EbookProgressBean ebookProgress;
    /**
     * imgList is null, not empty, when absent, so check for null before reading its size.
     */
    private List<String> imgList;
    private int commentNum;
    private int likeNum;
    private int followNum;
    private int viewNum;
    private boolean hasFollow;
    private boolean hasLike;

    public String getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getTargetImg() {
        return targetImg;
    }

    public String getTargetAuthor() {
        return targetAuthor;
    }

    public String getTargetAuthorImg() {
        return targetAuthorImg;
    }

    public String getTargetSourceType() {
        return targetSourceType;
    }

    public String getTargetType() {
        return targetType;
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getEbookUrl() {
        return ebookUrl;
    }

    public EbookProgressBean getEbookProgress() {
        return ebookProgress;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getLikeNum() {
        return likeNum;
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

    public boolean isHasLike() {
        return hasLike;
    }

    /**
     * Reading position of a shelved e-book.
     */
    public static class EbookProgressBean {
        /**
         * The position is kept as one string; this class does not parse it.
         */
        private String androidMarks;

        public String getAndroidMarks() {
            return androidMarks;
        }
    }
}
