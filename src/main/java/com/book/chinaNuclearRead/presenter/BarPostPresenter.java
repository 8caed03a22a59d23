/*
 * Drives the screen for one post bar. Each public method packs its arguments into a HashMap of
 * request parameters. It then hands the matching apiServer call and a BaseObserver bound to the
 * view to addDisposable, and forwards the reply to a BarPostView callback. Successful replies are
 * unwrapped with getData and cast to the bean the view expects. Failures of the detail and follow
 * calls go to showError, while a failed post page gets its own callback, so the screen can treat
 * it separately.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.bean.BaBean;
import com.book.chinaNuclearRead.presenter.view.BarPostView;

import java.util.HashMap;

/**
 * One post bar: its detail, its posts and following it.
 */
public class BarPostPresenter extends BasePresenter<BarPostView> {

    public BarPostPresenter(BarPostView baseView) {
        super(baseView);
    }

    /**
     * 贴吧详情
     */
    public void getPostBar(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The cast expects getData to hold a BaBean; if it holds anything else, onSuccess throws
        // ClassCastException.
        addDisposable(apiServer.getPostBar(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetPostBarSuccess((BaBean) o.getData());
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
     * 贴吧的帖子列表
     */
    public void getPostPage(String barId, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("postBarId", barId);
        map.put("page", page);
        // The page size is fixed at ten and sent as the string "10", while page goes as an int.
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
     * 关注贴吧 flag 0 关注，1 取消
     */
    public void actFollow(String targetId, int flag) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("targetId", targetId);
        map.put("flag", flag);
        // targetType is fixed to ParamContent.POSTBAR, so this call only follows or unfollows a
        // bar. The book detail presenter's follow call takes the type as an argument instead.
        map.put("targetType", ParamContent.POSTBAR);
        addDisposable(apiServer.actFollow(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onActFollowSuccess(o.getData());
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
