package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A page of the user's follows.
 */
public class FollowData {
    private List<FollowBean> list;
    private int totalCount;

    public List<FollowBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
