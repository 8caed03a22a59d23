/*
 * Callbacks for posts as ArticleData, bar data as BaData, an error message for the post request
 * and a like event with no payload.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.bean.BaData;

public interface ComprehensiveView extends BaseView {
    void onGetPostSuccess(ArticleData data);

    void onGetPostError(String info);

    void onGetPostBarSuccess(BaData data);

    void onLikeSuccess();
}
