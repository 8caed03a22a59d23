/*
 * Callbacks delivering NoticeData or an error message, plus a save outcome as a plain Object.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.NoticeData;

public interface NoticeView extends BaseView {
    void onMessageSuccess(NoticeData data);

    void onMessageError(String info);

    void onSaveSuccess(Object data);
}
