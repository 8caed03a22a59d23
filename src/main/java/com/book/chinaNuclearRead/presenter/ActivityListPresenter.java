/*
 * Loads activity lists page by page for an ActivityListView. Both overloads build a request map
 * and pass apiServer.getTopicPage, with a BaseObserver, to addDisposable. On success the response
 * data is cast to ActivityData and handed to onGetSuccess. On failure onGetError gets the message,
 * but only while baseView is not null. The two overloads differ only in whether a type entry is
 * sent.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.ActivityData;

import java.util.HashMap;

/**
 * Paged activities (topic, vote, survey, questionnaire, study, live), of one type or of all.
 */
public class ActivityListPresenter extends BasePresenter<ActivityListPresenter.ActivityListView> {

    public ActivityListPresenter(ActivityListView baseView) {
        super(baseView);
    }

    /**
     * 活动列表（按类型）
     */
    public void getTopicPage(String type, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        // The limit goes in as the string "10" while page goes in as a boxed int. For example,
        // getTopicPage("vote", 2) sends type=vote, page=2, limit="10".
        map.put("limit", "10");
        addDisposable(apiServer.getTopicPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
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

    /**
     * 全部活动
     */
    public void getTopicPage(int page) {
        // With no type key in the map, the request carries only page and limit. This is the sole
        // difference from the typed overload; both share the same callbacks.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        addDisposable(apiServer.getTopicPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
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

    public interface ActivityListView extends BaseView {
        void onGetSuccess(ActivityData data);

        void onGetError(String msg);
    }
}
