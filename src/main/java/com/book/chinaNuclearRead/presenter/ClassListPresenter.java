/*
 * Loads a video course's lessons one page at a time. videoId, page and a fixed limit of ten go
 * through getSourcePage, and the data is cast to ClassListData for onSourceSuccess. Failures go to
 * onSourceError while the view is still set.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.ClassListData;
import com.book.chinaNuclearRead.presenter.view.ClassListView;

import java.util.HashMap;

/**
 * Lessons of a video course (video/getSourcePage).
 */
public class ClassListPresenter extends BasePresenter<ClassListView> {

    public ClassListPresenter(ClassListView baseView) {
        super(baseView);
    }

    public void getSourcePage(String videoId, int page) {
        // page goes as an int and limit as the string "10", as in the other paged calls.
        HashMap<String, Object> map = new HashMap<>();
        map.put("videoId", videoId);
        map.put("page", page);
        map.put("limit", "10");
        addDisposable(apiServer.getSourcePage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onSourceSuccess((ClassListData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onSourceError(msg);
                }
            }
        });
    }
}
