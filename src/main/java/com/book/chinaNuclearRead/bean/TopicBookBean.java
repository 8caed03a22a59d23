/*
 * Holds one book of a special: author name, cover image and title.
 */
package com.book.chinaNuclearRead.bean;

/**
 * A book of a special.
 */
public class TopicBookBean {
    private String authorName;
    private String sourceImg;
    private String sourceName;

    public String getAuthorName() {
        return authorName;
    }

    public String getSourceImg() {
        return sourceImg;
    }

    public String getSourceName() {
        return sourceName;
    }
}
