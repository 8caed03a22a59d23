/*
 * Callbacks for post content as ArticleData and BaBean, an error message when the ArticleData
 * request fails, an Object follow outcome and a like event.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.bean.BaBean;

public interface BarPostView extends BaseView {
    void onGetPostSuccess(ArticleData data);              //子贴列表

    void onGetPostError(String info);

    void onGetPostBarSuccess(BaBean data);               //父贴内容

    void onActFollowSuccess(Object data);

    void onLikeSuccess();                 //点赞
}
