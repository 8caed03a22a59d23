/*
 * Requests pages of articles from the getArticlePage endpoint, ten at a time, either narrowed to
 * one category or unfiltered. Both methods report to the same PostListView callbacks, so the view
 * cannot tell which of the two produced a page.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.presenter.view.PostListView;

import java.util.HashMap;

/**
 * Paged articles, of one category or of all.
 */
public class PostListPresenter extends BasePresenter<PostListView> {

    public PostListPresenter(PostListView baseView) {
        super(baseView);
    }

    /**
     * 文章列表（按分类）
     */
    public void getArticlePage(int page, String categoryId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        // categoryId is put even when it is null, so the key is present with a null value rather
        // than absent.
        map.put("categoryId", categoryId);
        addDisposable(apiServer.getArticlePage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetArticlePageSuccess((ArticleData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetArticleError(msg);
                }
            }
        });
    }

    /**
     * 文章列表
     */
    public void getArticlePage2(int page) {
        HashMap<String, Object> map = new HashMap<>();
        // This request differs from getArticlePage(int, String) only by leaving out the categoryId
        // key.
        map.put("page", page);
        map.put("limit", "10");
        addDisposable(apiServer.getArticlePage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetArticlePageSuccess((ArticleData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    // Errors from both methods reach onGetArticleError while a view is set.
                    baseView.onGetArticleError(msg);
                }
            }
        });
    }
}
