/*
 * Loads a video's details, records viewing time and toggles a follow state for a VideoDetailView.
 * Each method builds a small parameter map, calls one apiServer endpoint and registers the request
 * with addDisposable and a BaseObserver. getVideo and getVideoSource both end in onVideoSuccess.
 * Every error path reports through showError after a null check on the view.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.VideoDetailData;
import com.book.chinaNuclearRead.presenter.view.VideoDetailView;

import java.util.HashMap;

public class VideoDetailPresenter extends BasePresenter<VideoDetailView> {
    public VideoDetailPresenter(VideoDetailView baseView) {
        super(baseView);
    }

    /**
     * Reports read time for a source, sending id, type and time as sourceId, sourceType and
     * readTimeTotal; time is passed as a String.
     */
    public void readCountSave(String id, String type, String time) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("sourceId", id);
        hashMap.put("sourceType", type);
        hashMap.put("readTimeTotal", time);
        addDisposable(apiServer.readCountSave(hashMap), new BaseObserver(baseView) {
            // A successful save triggers no view callback, so only a failure is visible to the
            // user.
            @Override
            public void onSuccess(BaseModel o) {

            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * getVideo and getVideoSource send the same single id key and feed the same onVideoSuccess
     * callback, so the view handles their results identically.
     */
    public void getVideo(String videoId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", videoId);
        addDisposable(apiServer.getVideo(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The payload is cast to VideoDetailData; any other payload type throws
                // ClassCastException here.
                baseView.onVideoSuccess((VideoDetailData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    public void getVideoSource(String videoId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", videoId);
        addDisposable(apiServer.getVideoSource(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onVideoSuccess((VideoDetailData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * flag is sent as an Integer under "flag", together with targetId and targetType.
     */
    public void actFollow(String id, int flag, String actType) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("targetId", id);
        hashMap.put("flag", flag);
        hashMap.put("targetType", actType);
        addDisposable(apiServer.actFollow(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The payload is passed on uncast, so the view must know its type.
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
