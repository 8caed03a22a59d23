/*
 * Loads an activity's detail and its paged list of lives, each through addDisposable with a
 * BaseObserver on the view. It also defines the EssayView callbacks the screen implements. The
 * detail call reports to onGetDetailsSuccess or onGetError, and the live list to
 * onGetLivePageSuccess or onGetLiveError, so the two loads can fail separately.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.LiveData;
import com.book.chinaNuclearRead.bean.VoteBean;
import com.book.chinaNuclearRead.bean.WorksData;

import java.util.HashMap;

/**
 * An activity's theme and the lives that belong to it.
 */
public class EssayPresenter extends BasePresenter<EssayPresenter.EssayView> {

    public EssayPresenter(EssayView baseView) {
        super(baseView);
    }

    /**
     * 活动详情
     */
    public void getVoteTheme(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        addDisposable(apiServer.getVoteTheme(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The detail data is cast to VoteBean; anything else throws ClassCastException in
                // onSuccess.
                baseView.onGetDetailsSuccess((VoteBean) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetError(msg);
                }
            }
        });
    }

    /**
     * 活动的直播列表
     */
    public void getLiveSourcePage(int page, String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        // The activity id goes under the plain key "id", alongside page and the fixed limit "10".
        map.put("id", id);
        addDisposable(apiServer.getLiveSourcePage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetLivePageSuccess((LiveData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetLiveError(msg);
                }
            }
        });
    }

    /**
     * Extends BaseView, whose showError the requests here do not use; failures go to the named
     * error callbacks instead.
     */
    public interface EssayView extends BaseView {
        void onGetDetailsSuccess(VoteBean bean);

        void onGetError(String msg);

        void onGetLivePageSuccess(LiveData data);

        void onGetLiveError(String msg);

        void onVoteItemSuccess(WorksData data);

        void onVoteItemError(String msg);

        void onVoteSuccess(String msg);

        void onVoteRankSuccess(WorksData data);

        void onVoteRankError(String msg);
    }
}
