/*
 * Holds one page of topics and totalCount, the number of topics across all pages.
 */
package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A page of topics.
 */
public class TopicData {
    private List<TopicBean> list;
    private int totalCount;

    public List<TopicBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
