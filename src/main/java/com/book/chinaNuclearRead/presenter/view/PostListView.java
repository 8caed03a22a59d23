/*
 * Callbacks for an ArticleBean list, a paged ArticleData result and a banner list, with two
 * separate error callbacks each carrying a message.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.ArticleBean;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.bean.BannerData;

import java.util.List;

public interface PostListView extends BaseView {
    void onGetEbookListSuccess(List<ArticleBean> data);         //帖列表

    void onGetArticlePageSuccess(ArticleData data);         //订阅文章

    void onGetArticleError(String info);

    void onGetEbookError(String info);

    void onBannerSuccess(List<BannerData> data);
}
