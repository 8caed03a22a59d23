/*
 * Searches articles by title, one page of ten at a time, through the same getArticlePage endpoint
 * and PostListView callbacks as the article list.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.presenter.view.PostListView;

import java.util.HashMap;

/**
 * Articles whose title holds a keyword.
 */
public class SearchArticlePresenter extends BasePresenter<PostListView> {

    public SearchArticlePresenter(PostListView baseView) {
        super(baseView);
    }

    /**
     * 文章搜索
     */
    public void getArticlePage(int page, String articleTitle) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        // articleTitle takes the place of the categoryId that PostListPresenter sends and is the
        // only filter here.
        map.put("articleTitle", articleTitle);
        addDisposable(apiServer.getArticlePage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetArticlePageSuccess((ArticleData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    // Failures reach onGetArticleError while a view is set.
                    baseView.onGetArticleError(msg);
                }
            }
        });
    }
}
