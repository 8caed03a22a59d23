/*
 * Holds one response of two kinds: a page of activities in list and totalCount, or reading
 * statistics in the time totals, the per-kind counts and the two report lists. Fields are private
 * with no setters or filling constructor, so only deserialization sets them, and anything a
 * response lacks stays null or 0.
 */
package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A page of activities. readCount/read fills the reading statistics instead.
 */
public class ActivityData {
    private List<ActivityBean> list;
    private int totalCount;
    private String timeTotal;
    private String ebookTimeTotal;
    private String abookTimeTotal;
    private String videoSourceTimeTotal;
    private int ebookCount;
    private int abookCount;
    private int videoSourceCount;
    /**
     * The X and Y report lists are two separate lists, and nothing here checks that their lengths
     * match, so code that pairs them by index must check this itself.
     */
    private List<String> userReportXList;
    private List<Integer> userReportYList;

    public List<ActivityBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getTimeTotal() {
        return timeTotal;
    }

    public String getEbookTimeTotal() {
        return ebookTimeTotal;
    }

    public String getAbookTimeTotal() {
        return abookTimeTotal;
    }

    public String getVideoSourceTimeTotal() {
        return videoSourceTimeTotal;
    }

    public int getEbookCount() {
        return ebookCount;
    }

    public int getAbookCount() {
        return abookCount;
    }

    public int getVideoSourceCount() {
        return videoSourceCount;
    }

    public List<String> getUserReportXList() {
        return userReportXList;
    }

    public List<Integer> getUserReportYList() {
        return userReportYList;
    }
}
