/*
 * Callbacks for follow data or its error message, a downloaded File or its error message, a like
 * event with no payload and a follow outcome as an Object.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.FollowData;

import java.io.File;

public interface MyFollowView extends BaseView {
    void onFollowSuccess(FollowData data);

    void onFileSuccess(File data);         //下载

    void onFollowError(String info);

    void onFileError(String info);

    void onLikeSuccess();

    void onActFollowSuccess(Object data);
}
