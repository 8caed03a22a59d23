/*
 * Callbacks delivering CommentData on success or an error message on failure.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.CommentData;

public interface MyCommentView extends BaseView {
    void onCommentSuccess(CommentData data);

    void onCommentError(String info);
}
