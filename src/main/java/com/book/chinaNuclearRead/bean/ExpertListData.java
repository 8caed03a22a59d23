/*
 * One page of ExpertListBean short videos with totalCount; list stays null when a response omits
 * it.
 */
package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A page of short videos.
 */
public class ExpertListData {
    private List<ExpertListBean> list;
    private int totalCount;

    public List<ExpertListBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
