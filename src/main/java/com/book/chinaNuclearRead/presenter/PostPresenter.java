/*
 * Fetches posts from the getPostPage endpoint in two ways: the regular list, one page of ten at a
 * time, and a single request for the pinned posts. Each request has its own success and error
 * callbacks on PostView, so both can load on the same screen without one result overwriting the
 * other.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.presenter.view.PostView;

import java.util.HashMap;

/**
 * The posts of all bars: the pinned ones and the paged list.
 */
public class PostPresenter extends BasePresenter<PostView> {

    public PostPresenter(PostView baseView) {
        super(baseView);
    }

    /**
     * 帖子列表
     */
    public void getPostPage(int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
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

    /**
     * 置顶帖子
     */
    public void getPostTopPage() {
        HashMap<String, Object> map = new HashMap<>();
        // The pinned query is fixed at page 1, limit "3" and topFlag "1", so it asks for at most
        // three pinned posts and never pages; a fourth pinned post is not requested.
        map.put("page", 1);
        map.put("limit", "3");
        map.put("topFlag", "1");
        addDisposable(apiServer.getPostPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetPostTopSuccess((ArticleData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetPostTopError(msg);
                }
            }
        });
    }
}
