/*
 * Asks the server for the personal reading ranking of the period given by type and passes the
 * result to RankView as WorksData.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.WorksData;

import java.util.HashMap;

/**
 * Personal ranking by reading time for a period.
 */
public class Rank1Presenter extends BasePresenter<Rank1Presenter.RankView> {

    public Rank1Presenter(RankView baseView) {
        super(baseView);
    }

    /**
     * 个人排行
     */
    public void getReadCountDay(String type) {
        HashMap<String, Object> map = new HashMap<>();
        // type is the only parameter; no page or limit is sent, so this call does no paging.
        map.put("type", type);
        addDisposable(apiServer.getReadCountDay(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The data is cast to WorksData; failures go to onGetError rather than to
                // showError.
                baseView.onGetSuccess((WorksData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetError(msg);
                }
            }
        });
    }

    public interface RankView extends BaseView {
        void onGetSuccess(WorksData data);

        void onGetError(String msg);
    }
}
