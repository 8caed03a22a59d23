/*
 * One bean carries e-books, audio books, library documents and topic items, so it has a separate
 * name, image and description group for each kind, and a response fills only the group of its own
 * kind. A reader must pick the group that matches the item, because the other groups stay null.
 * Fields are read-only and default to null, 0 or false.
 */
package com.book.chinaNuclearRead.bean;

/**
 * A resource item: e-book, audio book, library document or topic item.
 */
public class EbookBean {
    private String id;
    private String type;
    private String sourceType;
    /**
     * sourceId, sourceImg and sourceName form one more generic group beside the kind-specific
     * ones.
     */
    private String sourceId;
    private String sourceImg;
    private String sourceName;
    private String audioCategory;
    private String audioDesc;
    private String audioImg;
    private String audioName;
    /**
     * author and authorName both exist; which one a response fills depends on the response, so a
     * caller may have to fall back from one to the other.
     */
    private String author;
    private String authorName;
    private String ebookDesc;
    private String ebookImg;
    private String ebookName;
    private String img;
    private String info;
    private String name;
    /**
     * Library group. libraryPage is a String, not an int, so any numeric use needs parsing first.
     */
    private String libraryImg;
    private String libraryInfo;
    private String libraryName;
    private String libraryType;
    private String libraryUrl;
    private String libraryPage;
    private String publishDate;
    private String publishOrgan;
    /**
     * price is a String, kept as text rather than as a number.
     */
    private String price;
    /**
     * viewNum reads 0 when absent.
     */
    private int viewNum;
    private boolean hasCollect;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceImg() {
        return sourceImg;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getAudioCategory() {
        return audioCategory;
    }

    public String getAudioDesc() {
        return audioDesc;
    }

    public String getAudioImg() {
        return audioImg;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorName() {
        return authorName;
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

    public String getImg() {
        return img;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public String getLibraryImg() {
        return libraryImg;
    }

    public String getLibraryInfo() {
        return libraryInfo;
    }

    public String getLibraryName() {
        return libraryName;
    }

    public String getLibraryType() {
        return libraryType;
    }

    public String getLibraryUrl() {
        return libraryUrl;
    }

    public String getLibraryPage() {
        return libraryPage;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getPublishOrgan() {
        return publishOrgan;
    }

    public String getPrice() {
        return price;
    }

    public int getViewNum() {
        return viewNum;
    }

    public boolean isHasCollect() {
        return hasCollect;
    }
}
