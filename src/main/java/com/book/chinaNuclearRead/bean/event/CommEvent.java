package com.book.chinaNuclearRead.bean.event;

/**
 * EventBus message between screens: a type and one value (tab index, text or switch).
 */
public class CommEvent {
    public String type;
    public int showIndex;
    public String res;
    public boolean isOn;

    public CommEvent(String type, int showIndex) {
        this.type = type;
        this.showIndex = showIndex;
    }

    public CommEvent(String type, String res) {
        this.type = type;
        this.res = res;
    }

    public CommEvent(String type, boolean isOn) {
        this.type = type;
        this.isOn = isOn;
    }
}
