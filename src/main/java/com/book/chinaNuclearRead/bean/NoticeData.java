package com.book.chinaNuclearRead.bean;

/**
 * A page of messages (message/getPage).
 */
public class NoticeData {
}
