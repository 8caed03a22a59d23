package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A page of experts, organisations or exhibits.
 */
public class CompanyData {
    private List<CompanyBean> list;
    private int totalCount;

    public List<CompanyBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
