/*
 * Carries one article, notice or post with its author, counts, dates and follow flag. It has no
 * setters and no filling constructor, so only deserialization sets its fields, and any missing
 * value stays null, 0 or false.
 */
package com.book.chinaNuclearRead.bean;

/**
 * An article, notice or post.
 */
public class ArticleBean {
    private String id;
    private String articleImg;
    private String articleName;
    private String articleTitle;
    private String articleType;
    private String author;
    private String authorImg;
    private String authorName;
    /**
     * The counts are ints, so an absent count reads as 0 rather than null.
     */
    private int commentNum;
    private int followNum;
    private String content;
    private String dateTime;
    /**
     * Several title fields (articleName, articleTitle, postTitle) sit side by side because one
     * bean carries articles, notices and posts; a response may fill only some of them and leave
     * the rest null.
     */
    private String postTitle;
    private String sourceId;
    private String updateDate;
    private boolean hasFollow;

    public String getId() {
        return id;
    }

    public String getArticleImg() {
        return articleImg;
    }

    public String getArticleName() {
        return articleName;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleType() {
        return articleType;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorImg() {
        return authorImg;
    }

    public String getAuthorName() {
        return authorName;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public String getContent() {
        return content;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public boolean isHasFollow() {
        return hasFollow;
    }
}
