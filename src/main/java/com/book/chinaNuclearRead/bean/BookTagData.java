/*
 * Holds a saved reading position as three int indexes: paragraph, element and character. An absent
 * index reads as 0.
 */
package com.book.chinaNuclearRead.bean;

/**
 * Saved reading position of an e-book (progress/get).
 */
public class BookTagData {
    private int paragraphIndex;
    private int elementIndex;
    private int charIndex;

    public int getParagraphIndex() {
        return paragraphIndex;
    }

    public int getElementIndex() {
        return elementIndex;
    }

    public int getCharIndex() {
        return charIndex;
    }
}
