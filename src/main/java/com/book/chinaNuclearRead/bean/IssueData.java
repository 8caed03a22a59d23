package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A page of questions or answers.
 */
public class IssueData {
    private List<IssueBean> list;
    private int totalCount;

    public List<IssueBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
