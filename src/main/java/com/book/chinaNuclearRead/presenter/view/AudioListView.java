/*
 * Callbacks that hand an implementor category lists, a paged EBookData result or a plain EbookBean
 * list, with one error callback carrying a message string.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.EBookData;
import com.book.chinaNuclearRead.bean.EbookBean;

import java.util.List;

public interface AudioListView extends BaseView {

    void onCategorySuccess(List<CategoryData> data);

    void onGetAudioPageSuccess(EBookData data);                //获取项目列表（分页）

    void onGetAudioListSuccess(List<EbookBean> data);

    void onGetAudioError(String msg);

}
