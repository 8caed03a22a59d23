/*
 * One page of IntegralBean points records with totalCount; an absent list stays null rather than
 * empty.
 */
package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * The user's points ledger (score/recored).
 */
public class IntegralData {
    private List<IntegralBean> list;
    private int totalCount;

    public List<IntegralBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
