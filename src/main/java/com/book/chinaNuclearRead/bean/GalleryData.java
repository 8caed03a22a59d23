/*
 * One page of GalleryBean albums or pictures with totalCount; list is null when a response omits
 * it.
 */
package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A page of albums or pictures.
 */
public class GalleryData {
    private List<GalleryBean> list;
    private int totalCount;

    public List<GalleryBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
