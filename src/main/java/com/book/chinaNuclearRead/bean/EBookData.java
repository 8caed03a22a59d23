package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A page of e-books, audio books or library documents.
 */
public class EBookData {
    private List<EbookBean> list;
    private int totalCount;

    public List<EbookBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
