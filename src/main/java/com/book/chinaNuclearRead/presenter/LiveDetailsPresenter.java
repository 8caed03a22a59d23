/*
 * Fetches one live session's details and toggles its follow state, forwarding results to a
 * LiveDetailsView. Both requests go through the shared apiServer and report failures through
 * showError.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.LiveInfo;

import java.util.HashMap;

/**
 * 直播详情
 */
public class LiveDetailsPresenter extends BasePresenter<LiveDetailsPresenter.LiveDetailsView> {

    public LiveDetailsPresenter(LiveDetailsPresenter.LiveDetailsView baseView) {
        super(baseView);
    }


    /**
     * 直播获取详情
     */
    public void liveGet(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        addDisposable(apiServer.liveGet(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The data must be a LiveInfo, because this cast is unchecked.
                baseView.onDetailsSuccess((LiveInfo) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (null != baseView){
                    baseView.showError(msg);
                }
            }
        });
    }



    /**
     * 点赞/取消点赞/收藏/取消收藏
     */
    public void actFollow(String targetId, int flag, String targetType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("targetId", targetId);
        map.put("flag", flag);
        // targetType is a String here, unlike the int that LibraryDetailPresenter.actFollow sends
        // under the same key.
        map.put("targetType", targetType);
        addDisposable(apiServer.actFollow(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The follow result is passed on untyped for the view to interpret.
                baseView.onActFollowSuccess(o.getData());
            }

            @Override
            public void onError(String msg) {
                if (null != baseView){
                    baseView.showError(msg);
                }
            }
        });
    }






    /**
     * showError, used for both failures, comes from BaseView.
     */
    public interface LiveDetailsView extends BaseView {

        void onDetailsSuccess(LiveInfo live);

        void onActFollowSuccess(Object object);

    }
}
