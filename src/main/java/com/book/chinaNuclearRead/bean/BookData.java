/*
 * Holds an e-book's detail: descriptive fields, the catalogue, a local file location, links to a
 * related audio book, video and columns, and related experts as CompanyBean items. Every field is
 * read-only and set only by deserialization, so a screen that changes the collect state must track
 * that change itself, since nothing here can be updated.
 */
package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * E-book detail (book/getEbook).
 */
public class BookData {
    private String id;
    private String firstCateId;
    private String author;
    private String authorImg;
    private int chapterNum;
    private String ebookCatalogue;
    private String ebookDesc;
    private String ebookImg;
    private String ebookName;
    private String localUrl;
    private String publisher;
    /**
     * The related ids are strings and stay null when the response has no related item;
     * relatedColumnNum is a count, not an id.
     */
    private String relatedAbookId;
    private String relatedVideoId;
    private int relatedColumnNum;
    /**
     * Experts reuse CompanyBean, the same type that organisations and exhibits use.
     */
    private List<CompanyBean> relatedExperts;
    private String sourceType;
    private int viewNum;
    private boolean hasCollect;

    public String getId() {
        return id;
    }

    public String getFirstCateId() {
        return firstCateId;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorImg() {
        return authorImg;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public String getEbookCatalogue() {
        return ebookCatalogue;
    }

    public String getEbookDesc() {
        return ebookDesc;
    }

    public String getEbookImg() {
        return ebookImg;
    }

    public String getEbookName() {
        return ebookName;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getRelatedAbookId() {
        return relatedAbookId;
    }

    public String getRelatedVideoId() {
        return relatedVideoId;
    }

    public int getRelatedColumnNum() {
        return relatedColumnNum;
    }

    public List<CompanyBean> getRelatedExperts() {
        return relatedExperts;
    }

    public String getSourceType() {
        return sourceType;
    }

    public int getViewNum() {
        return viewNum;
    }

    public boolean isHasCollect() {
        return hasCollect;
    }
}
