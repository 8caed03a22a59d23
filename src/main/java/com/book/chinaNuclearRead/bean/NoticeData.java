/*
 * Holds one page of messages and totalCount, the number of messages across all pages.
 */
package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A page of messages (message/getPage).
 */
public class NoticeData {
    private List<NoticeBean> list;
    private int totalCount;

    public List<NoticeBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
