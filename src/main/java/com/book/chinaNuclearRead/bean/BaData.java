/*
 * One page of BaBean forums plus totalCount; an absent list stays null.
 */
package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A page of forums.
 */
public class BaData {
    private List<BaBean> list;
    private int totalCount;

    public List<BaBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
