/*
 * Feeds the community overview with two independent requests. One fetches a single first page of
 * post bars sized by the caller, and the other fetches pages of posts filtered by recommendType
 * "hot". Bar failures go to showError and post failures to onGetPostError, so a failed post page
 * can be handled apart from the bar list.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.bean.BaData;
import com.book.chinaNuclearRead.presenter.view.ComprehensiveView;

import java.util.HashMap;

/**
 * The community overview: recommended bars and hot posts.
 */
public class ComprehensivePresenter extends BasePresenter<ComprehensiveView> {

    public ComprehensivePresenter(ComprehensiveView baseView) {
        super(baseView);
    }

    /**
     * 推荐贴吧
     */
    public void getPostBarPage(int limit) {
        HashMap<String, Object> map = new HashMap<>();
        // page is pinned to 1 and limit is the caller's int, so getPostBarPage(6) sends page 1
        // with limit 6.
        map.put("page", 1);
        map.put("limit", limit);
        addDisposable(apiServer.getPostBarPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetPostBarSuccess((BaData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * 热门帖子
     */
    public void getPostPage(int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        // This uses the same getPostPage endpoint as a single bar's post list, but filters by
        // recommendType instead of postBarId.
        map.put("recommendType", "hot");
        addDisposable(apiServer.getPostPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetPostSuccess((ArticleData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetPostError(msg);
                }
            }
        });
    }
}
