/*
 * Requests the user's reading statistics for the period named by type and passes them to
 * ReadCountView as ActivityData.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.ActivityData;

import java.util.HashMap;

/**
 * My reading statistics for a period (day, week, month, year).
 */
public class ReadCountPresenter extends BasePresenter<ReadCountPresenter.ReadCountView> {

    public ReadCountPresenter(ReadCountView baseView) {
        super(baseView);
    }

    /**
     * 学习统计
     */
    public void getReadCount(String type) {
        HashMap<String, Object> map = new HashMap<>();
        // type is sent as given, with no paging parameters.
        map.put("type", type);
        addDisposable(apiServer.getReadCount(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // On success the data is cast to ActivityData; errors go to onGetError while a
                // view is set.
                baseView.onGetSuccess((ActivityData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetError(msg);
                }
            }
        });
    }

    public interface ReadCountView extends BaseView {
        void onGetSuccess(ActivityData data);

        void onGetError(String msg);
    }
}
