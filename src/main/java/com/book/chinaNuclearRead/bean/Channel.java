package com.book.chinaNuclearRead.bean;

/**
 * A tab: its title and a tag.
 */
public class Channel {
    private String title;
    private String id;

    public Channel(String title, String id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }
}
