/*
 * One page of course episodes as SourceListBean items, the same type AudioDetailData uses for its
 * episodes, plus totalCount.
 */
package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A page of course episodes (video/getSourcePage).
 */
public class ClassListData {
    private List<SourceListBean> list;
    private int totalCount;

    public List<SourceListBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
