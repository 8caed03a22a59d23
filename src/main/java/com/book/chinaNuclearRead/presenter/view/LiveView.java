/*
 * Callbacks that hand an implementor category lists, a paged LiveData result, an error message for
 * the live request and a save outcome as a plain Object.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.LiveData;

import java.util.List;

public interface LiveView extends BaseView {

    void onCategorySuccess(List<CategoryData> data);

    void onGetLivePageSuccess(LiveData data);                //获取直播列表（分页）(最新直播列表)

    void onGetLiveError(String msg);

    void onSaveAppSuccess(Object data);
}
