/*
 * One server page of bookmarks: the entries, the total count across all pages, and whether a later
 * page exists.
 */
package com.appbase.reader.presenter.bean;

import com.appbase.reader.greendao.entuty.BookSign;

import java.util.ArrayList;
import java.util.List;

/** One page of a book's bookmarks. */
public class EbookTagData {
    /**
     * Starts as an empty list rather than null.
     */
    private List<BookSign> list = new ArrayList<>();
    private int totalCount;
    private boolean hasNextPage;

    public List<BookSign> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
