/*
 * Pages through the posts of the given user ten per page and hands each page to MyPostView as
 * ArticleData; failures go to onGetPostError while the view is set.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.presenter.view.MyPostView;

import java.util.HashMap;

/**
 * The posts written by one user, one page at a time.
 */
public class MyPostPresenter extends BasePresenter<MyPostView> {

    public MyPostPresenter(MyPostView baseView) {
        super(baseView);
    }

    /**
     * 我的帖子
     */
    public void getPostPage(String userId, int page) {
        HashMap<String, Object> map = new HashMap<>();
        // userId picks whose posts are listed and is sent unchanged, so the presenter serves the
        // post list of whichever user the caller names.
        map.put("userId", userId);
        map.put("page", page);
        map.put("limit", "10");
        addDisposable(apiServer.getPostPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The payload is cast to ArticleData, the bean HomePresenter also uses for notices
                // and news.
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
