/*
 * One page of ArticleBean items with totalCount; list is null, not empty, when a response omits
 * it.
 */
package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A page of articles.
 */
public class ArticleData {
    private List<ArticleBean> list;
    private int totalCount;

    public List<ArticleBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
