/*
 * Holds a book topic: its id, name, text, images, type, a list of its e-books, per-kind resource
 * counts, and whether the user follows it. It can be built empty or from just an id and a name.
 */
package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A book topic (special) and its counts.
 */
public class TopicBean {
    private String id;
    private String topicName;
    private String topicContent;
    private String topicImg;
    private String backgroundUrl;
    private String type;
    /**
     * E-books of the topic as EbookBean entries; null when not supplied.
     */
    private List<EbookBean> sourceList;
    /**
     * Per-kind counts stay 0 when not supplied, so 0 does not tell an empty topic from a missing
     * count.
     */
    private int articleNum;
    private int ebookNum;
    private int abookNum;
    private int videoNum;
    private int libraryNum;
    private int shortVideoNum;
    private boolean hasFollow;

    /**
     * Leaves every field at its default: strings and the list null, counts 0, hasFollow false.
     */
    public TopicBean() {
    }

    /**
     * Sets only id and topicName; all other fields keep their defaults, so an instance built this
     * way has no counts, images or books.
     */
    public TopicBean(String id, String topicName) {
        this.id = id;
        this.topicName = topicName;
    }

    public String getId() {
        return id;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public String getTopicImg() {
        return topicImg;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getType() {
        return type;
    }

    public List<EbookBean> getSourceList() {
        return sourceList;
    }

    public int getArticleNum() {
        return articleNum;
    }

    public int getEbookNum() {
        return ebookNum;
    }

    public int getAbookNum() {
        return abookNum;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public int getLibraryNum() {
        return libraryNum;
    }

    public int getShortVideoNum() {
        return shortVideoNum;
    }

    public boolean isHasFollow() {
        return hasFollow;
    }
}
