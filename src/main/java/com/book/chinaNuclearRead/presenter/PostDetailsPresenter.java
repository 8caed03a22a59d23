/*
 * Adds a post detail request to those inherited from ArticleDetailsPresenter; the fetched post
 * reaches PostDetailsView through onPostSuccess.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.bean.ArticleBean;
import com.book.chinaNuclearRead.presenter.view.PostDetailsView;

import java.util.HashMap;

/**
 * A post's detail; comments, likes and following as for an article.
 */
public class PostDetailsPresenter extends ArticleDetailsPresenter {

    public PostDetailsPresenter(PostDetailsView baseView) {
        super(baseView);
    }

    /**
     * 帖子详情
     */
    public void getPost(String id) {
        HashMap<String, Object> map = new HashMap<>();
        // The post is looked up by id alone; the response is cast to ArticleBean, the same bean
        // type the article screens use.
        map.put("id", id);
        addDisposable(apiServer.getPost(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onPostSuccess((ArticleBean) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }
}
