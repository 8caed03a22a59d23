/*
 * Callbacks that hand an implementor category lists, a paged EBookData result or an unpaged
 * EbookBean list, plus an error callback with a message.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.EBookData;
import com.book.chinaNuclearRead.bean.EbookBean;

import java.util.List;

public interface BookListView extends BaseView {

    void onCategorySuccess(List<CategoryData> data);

    void onGetEbookPageSuccess(EBookData data);                //分页

    void onGetEbookListSuccess(List<EbookBean> data);         //列表

    void onGetEbookError(String msg);
}
