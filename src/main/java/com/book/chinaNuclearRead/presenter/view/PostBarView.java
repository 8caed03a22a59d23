/*
 * Callbacks delivering BaData or an error message, plus a follow outcome as a plain Object.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.BaData;

public interface PostBarView extends BaseView {
    void onGetPostBarSuccess(BaData data);

    void onGetPostBarError(String info);

    void onActFollowSuccess(Object data);
}
