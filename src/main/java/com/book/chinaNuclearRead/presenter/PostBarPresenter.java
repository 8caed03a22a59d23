/*
 * Loads pages of post bars and follows or unfollows a bar, reporting to PostBarView. A failed page
 * load goes to its own callback, onGetPostBarError, while a failed follow goes to the general
 * showError, so the screen can tell the two failures apart.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.BaData;
import com.book.chinaNuclearRead.presenter.view.PostBarView;

import java.util.HashMap;

/**
 * Paged post bars and following them.
 */
public class PostBarPresenter extends BasePresenter<PostBarView> {

    public PostBarPresenter(PostBarView baseView) {
        super(baseView);
    }

    /**
     * 贴吧列表
     */
    public void getPostBarPage(int page) {
        HashMap<String, Object> map = new HashMap<>();
        // Ten bars per page; limit is sent as a string and page as an Integer.
        map.put("page", page);
        map.put("limit", "10");
        addDisposable(apiServer.getPostBarPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetPostBarSuccess((BaData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    // With no view attached, the list error is dropped.
                    baseView.onGetPostBarError(msg);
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
        // The target type is fixed to ParamContent.POSTBAR, so callers pass only the bar id and
        // the flag.
        map.put("targetType", ParamContent.POSTBAR);
        addDisposable(apiServer.actFollow(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The follow result is passed on uncast.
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
