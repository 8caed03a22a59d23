package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A page of search or history hits.
 */
public class SearchData {
    private List<SearchBean> list;
    private int totalCount;

    public List<SearchBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
