package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A page of search hits (index/search as indexSearch2).
 */
public class SearchData2 {
    private List<SearchBean> list;
    private int totalCount;

    public List<SearchBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
