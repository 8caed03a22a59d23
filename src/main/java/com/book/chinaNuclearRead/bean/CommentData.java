/*
 * One page of CommentBean comments or replies with totalCount; list stays null when absent.
 */
package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A page of comments or replies.
 */
public class CommentData {
    private List<CommentBean> list;
    private int totalCount;

    public List<CommentBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
