/*
 * Serves a live playback screen by fetching a playback URL, live details or live source data, and
 * by recording study time and view counts. Every request follows the same pattern: fill a map,
 * make the apiServer call and attach an observer. The overloaded onDetailsSuccess methods are
 * chosen by the cast type, so a String URL and a LiveInfo reach different callbacks. Every failure
 * is routed to showError.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.LiveInfo;

import java.util.HashMap;

/**
 * 直播播放
 */
public class LivePlayPresenter extends BasePresenter<LivePlayPresenter.LivePlayView> {

    public LivePlayPresenter(LivePlayPresenter.LivePlayView baseView) {
        super(baseView);
    }


    /**
     * 获取地址
     */
    public void bookGetUrl(String id, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Both id and type are sent, so the same id can yield different addresses depending on
        // type.
        map.put("type", type);
        addDisposable(apiServer.bookGetUrl(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The cast to String selects onDetailsSuccess(String) at compile time, so the data
                // must be a String.
                baseView.onDetailsSuccess((String) o.getData());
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
     * 直播获取详情
     */
    public void liveGet(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        addDisposable(apiServer.liveGet(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The cast to LiveInfo selects the other onDetailsSuccess overload.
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
     * 直播获取资源
     */
    public void liveGetSource(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        addDisposable(apiServer.liveGetSource(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // liveGetSource delivers through the same onDetailsSuccess(LiveInfo) as liveGet,
                // so the view cannot tell which request answered.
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
     * 记录学习时长
     */
    public void readCountSave(String sourceId, String sourceType, String readTimeTotal) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sourceId", sourceId);
        map.put("sourceType", sourceType);
        // readTimeTotal is passed as a String, so the caller must format the duration.
        map.put("readTimeTotal", readTimeTotal);
        addDisposable(apiServer.readCountSave(map), new BaseObserver(baseView) {
            // A successful save is ignored and only failures reach the view.
            @Override
            public void onSuccess(BaseModel o) {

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
     * 浏览量保存
     */
    public void updateViewNum(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        addDisposable(apiServer.updateViewNum(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The payload is forwarded untyped to onSaveSuccess.
                baseView.onSaveSuccess(o.getData());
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
     * onDetailsSuccess(String) carries the URL from bookGetUrl, and onDetailsSuccess(LiveInfo)
     * carries data from liveGet or liveGetSource.
     */
    public interface LivePlayView extends BaseView {

        void onDetailsSuccess(String msg);

        void onDetailsSuccess(LiveInfo live);

        void onSaveSuccess(Object object);
    }
}
