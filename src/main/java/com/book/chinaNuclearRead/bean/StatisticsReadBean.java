/*
 * Holds one ranking row: the item's id, name, author, image, description and its share as text.
 */
package com.book.chinaNuclearRead.bean;

/**
 * A ranking row.
 */
public class StatisticsReadBean {
    private String id;
    private String name;
    private String author;
    private String img;
    private String info;
    /**
     * Kept as a string as received, so it must be parsed before any arithmetic or sorting by
     * value.
     */
    private String percent;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getImg() {
        return img;
    }

    public String getInfo() {
        return info;
    }

    public String getPercent() {
        return percent;
    }
}
