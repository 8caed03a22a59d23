/*
 * Callbacks for posts as ArticleData, an error message for that request, and a like event with no
 * payload.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.ArticleData;

public interface MyPostView extends BaseView {
    void onGetPostSuccess(ArticleData data);

    void onGetPostError(String info);

    void onLikeSuccess();
}
