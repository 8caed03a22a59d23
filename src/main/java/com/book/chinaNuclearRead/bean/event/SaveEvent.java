package com.book.chinaNuclearRead.bean.event;

/**
 * EventBus message from the reader: add (flag 0) or remove (flag 1) a book on the shelf.
 */
public class SaveEvent {
    public String targetId;
    public int flag;
    public String targetType;

    public SaveEvent(String targetId, int flag, String targetType) {
        this.targetId = targetId;
        this.flag = flag;
        this.targetType = targetType;
    }
}
