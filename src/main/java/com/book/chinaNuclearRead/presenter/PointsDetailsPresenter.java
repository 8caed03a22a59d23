/*
 * Fetches one page of the user's points records, ten per page, filtered by record type, and hands
 * the result to PointsDetailsView.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.IntegralData;

import java.util.HashMap;

/**
 * Points records: type -1 all, 0 earned, 1 spent.
 */
public class PointsDetailsPresenter extends BasePresenter<PointsDetailsPresenter.PointsDetailsView> {

    public PointsDetailsPresenter(PointsDetailsView baseView) {
        super(baseView);
    }

    /**
     * 积分明细
     */
    public void recored(int type, int page) {
        HashMap<String, Object> map = new HashMap<>();
        // type goes through as given; the values -1, 0 and 1 from the class comment are not
        // checked here.
        map.put("type", type);
        map.put("page", page);
        map.put("limit", "10");
        addDisposable(apiServer.recored(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The response data is cast to IntegralData; a failed request goes to showError
                // instead, while a view is set.
                baseView.onRecordSuccess((IntegralData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    public interface PointsDetailsView extends BaseView {
        void onRecordSuccess(IntegralData data);
    }
}
