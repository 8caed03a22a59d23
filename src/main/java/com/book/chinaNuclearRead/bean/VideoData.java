/*
 * Holds one page of videos and totalCount, the number of videos across all pages.
 */
package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A page of videos.
 */
public class VideoData {
    private List<VideoBean> list;
    private int totalCount;

    public List<VideoBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
