package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A page of vote items, or a ranking with the user's own row.
 */
public class WorksData {
    private List<WorksBean> list;
    private int totalCount;
    private WorksBean myRanking;
    private List<WorksBean> rankingList;

    public List<WorksBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public WorksBean getMyRanking() {
        return myRanking;
    }

    public List<WorksBean> getRankingList() {
        return rankingList;
    }
}
