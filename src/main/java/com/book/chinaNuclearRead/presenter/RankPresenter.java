/*
 * Two ranking requests, one over resources and one over organisations, both built from the same
 * type and sourceType parameters. Both responses are cast to a list of StatisticsReadBean and
 * delivered to the same onGetSuccess(List) callback, and both failures go to onGetError. The view
 * therefore has to track which request it started last in order to label the list.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.StatisticsReadBean;
import com.book.chinaNuclearRead.bean.StatisticsReadData;

import java.util.HashMap;
import java.util.List;

/**
 * Reading rankings of sources and of organisations. Both endpoints return a list, so one handler
 * serves both.
 */
public class RankPresenter extends BasePresenter<RankPresenter.RankView> {

    public RankPresenter(RankView baseView) {
        super(baseView);
    }

    /**
     * 资源排行
     */
    public void statisticsRead(String type, String sourceType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        // type and sourceType go through unchecked.
        map.put("sourceType", sourceType);
        addDisposable(apiServer.statisticsRead(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The cast to List<StatisticsReadBean> is unchecked: only the outer List is
                // verified at runtime, so a wrong element type fails later, when the view reads an
                // element.
                baseView.onGetSuccess((List<StatisticsReadBean>) o.getData());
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
     * 企业排行
     */
    public void statisticsGroupRead(String type, String sourceType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("sourceType", sourceType);
        // The parameters are identical to those of statisticsRead; only the endpoint differs.
        addDisposable(apiServer.statisticsGroupRead(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetSuccess((List<StatisticsReadBean>) o.getData());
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
        void onGetSuccess(List<StatisticsReadBean> list);

        void onGetSuccess(StatisticsReadData data);

        void onGetError(String msg);
    }
}
