/*
 * Holds one page of live sessions: the LiveBean entries of this page and totalCount, the number of
 * sessions across all pages.
 */
package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A page of live sessions.
 */
public class LiveData {
    private List<LiveBean> list;
    private int totalCount;

    public List<LiveBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
