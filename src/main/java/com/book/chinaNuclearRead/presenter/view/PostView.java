/*
 * Callbacks for two ArticleData results, from the post and post top requests, each with its own
 * error callback, plus a like event with no payload.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.ArticleData;

public interface PostView extends BaseView {
    void onGetPostSuccess(ArticleData data);

    void onGetPostError(String info);

    void onGetPostTopSuccess(ArticleData data);

    void onGetPostTopError(String info);

    void onLikeSuccess();
}
