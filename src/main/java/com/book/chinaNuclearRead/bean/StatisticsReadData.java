package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * Ranking rows wrapped for the home screens.
 */
public class StatisticsReadData {
    private List<StatisticsReadBean> list;

    public List<StatisticsReadBean> getList() {
        return list;
    }

    public void setList(List<StatisticsReadBean> list) {
        this.list = list;
    }
}
