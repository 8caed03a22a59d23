/*
 * Loads article lists for a PostListView in two ways. getItemList3 asks apiServer.getItemList3 for
 * a topic's items, with sourceType fixed to "article". getArticlePage asks
 * apiServer.getArticlePage for one source's paged articles. The topic path reports through
 * onGetEbookListSuccess and onGetEbookError with a raw List. The source path reports through
 * onGetArticlePageSuccess and onGetArticleError with an ArticleData.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.presenter.view.PostListView;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter for organ.fragment.ArticleListFragment: a topic's articles, or the articles of one
 * source (expert / organisation).
 */
public class ArticleListPresenter extends BasePresenter<PostListView> {

    public ArticleListPresenter(PostListView baseView) {
        super(baseView);
    }

    /**
     * 专题下的文章
     */
    public void getItemList3(int page, String topicId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        map.put("topicId", topicId);
        // Because sourceType is hard-coded, this call never asks for other item kinds.
        // AudioListPresenter sends ParamContent.ABOOK to a different endpoint for audio.
        map.put("sourceType", "article");
        addDisposable(apiServer.getItemList3(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The raw List cast checks no element types here; the view decides what each item
                // is.
                baseView.onGetEbookListSuccess((List) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetEbookError(msg);
                }
            }
        });
    }

    /**
     * 来源（专家/机构）的文章（分页）
     */
    public void getArticlePage(int page, String sourceId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        map.put("sourceId", sourceId);
        // For example, getArticlePage(3, id) sends page=3, limit="10", sourceId=id. The result is
        // unwrapped as ArticleData rather than a bare list.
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
}
