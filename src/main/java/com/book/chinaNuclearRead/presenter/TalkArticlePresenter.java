/*
 * Fetches one topic article by id and shows it through PostDetailsView.onPostSuccess, the same
 * callback the post detail screen uses, with the response cast to ArticleBean.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.ArticleBean;
import com.book.chinaNuclearRead.presenter.view.PostDetailsView;

import java.util.HashMap;

/**
 * One article of a 喜讯 topic.
 */
public class TalkArticlePresenter extends BasePresenter<PostDetailsView> {

    public TalkArticlePresenter(PostDetailsView baseView) {
        super(baseView);
    }

    /**
     * 主题文章详情
     */
    public void getTopicArticle(String id) {
        HashMap<String, Object> map = new HashMap<>();
        // Only the id is sent; on failure the message goes to showError while a view is set.
        map.put("id", id);
        addDisposable(apiServer.getTopicArticle(map), new BaseObserver(baseView) {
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
