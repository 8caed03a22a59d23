/*
 * Callbacks delivering ClassListData on success or an error message string on failure.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.ClassListData;

//来源
public interface ClassListView extends BaseView {
    void onSourceSuccess(ClassListData data);

    void onSourceError(String info);
}
