package com.book.chinaNuclearRead.bean;

import java.io.Serializable;

/**
 * A help or agreement text. Serializable: it travels in a Bundle.
 */
public class HelpData implements Serializable {
    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
