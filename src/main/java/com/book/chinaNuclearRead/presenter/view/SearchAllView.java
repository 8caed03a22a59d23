/*
 * Callbacks for search results in two types, SearchData and SearchData2, through one overloaded
 * method name, plus a follow outcome as a plain Object.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.SearchData;
import com.book.chinaNuclearRead.bean.SearchData2;

public interface SearchAllView extends BaseView {
    void onSearchSuccess(SearchData data);

    void onSearchSuccess(SearchData2 data);

    void onActFollowSuccess(Object data);
}
