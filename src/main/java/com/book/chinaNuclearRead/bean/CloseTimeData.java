package com.book.chinaNuclearRead.bean;

/**
 * A row of the sleep-timer list.
 */
public class CloseTimeData {
    public String title;
}
