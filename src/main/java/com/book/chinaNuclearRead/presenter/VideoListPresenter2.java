/*
 * Backs the video home tab with four requests. bookTopicGetList loads the topic tags. The three
 * video requests all call videoGetPage with ten items per page and differ in recommendType: none
 * for all videos, a caller-supplied value for the hot row, and "new" for the latest row. Each
 * reports to its own success callback, so the rows fill independently. All three share
 * onGetVideoError, so an error does not say which row failed.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.BannerData;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.TopicBean;
import com.book.chinaNuclearRead.bean.VideoData;

import java.util.HashMap;
import java.util.List;

/**
 * Video home tab: topic tags, the paged list of all videos, and the hot and new rows. Each
 * request reports to its own success callback.
 */
public class VideoListPresenter2 extends BasePresenter<VideoListPresenter2.VideoListView2> {

    public VideoListPresenter2(VideoListView2 baseView) {
        super(baseView);
    }

    /**
     * 专题标签
     */
    public void bookTopicGetList(String type) {
        // The tag request takes only a type, with no paging.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        addDisposable(apiServer.bookTopicGetList(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The cast is unchecked: only the List is verified, not that its elements are
                // TopicBean.
                baseView.onGetTopicSuccess((List<TopicBean>) o.getData());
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
     * 全部视频（分页）
     */
    public void videoGetPage(int page) {
        HashMap<String, Object> map = new HashMap<>();
        // No recommendType key is put; that absence is what separates this request from the two
        // below.
        map.put("page", page);
        map.put("limit", "10");
        addDisposable(apiServer.videoGetPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetVideoSuccess((VideoData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetVideoError(msg);
                }
            }
        });
    }

    /**
     * 推荐视频（热门）
     */
    public void videoGetPage(int page, String recommendType) {
        // This overload differs from videoGetPage(int) by the extra recommendType and by reporting
        // to onGetVideoSuccess2, so the two lists never arrive in the same callback.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        // recommendType is whatever the caller passes; newVideoGetPage fixes it to "new" instead.
        map.put("recommendType", recommendType);
        addDisposable(apiServer.videoGetPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetVideoSuccess2((VideoData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetVideoError(msg);
                }
            }
        });
    }

    /**
     * 最新视频
     */
    public void newVideoGetPage(int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        // With recommendType fixed to "new", this sends the same request as videoGetPage(page,
        // "new"), but the result goes to onGetNewVideoSuccess.
        map.put("recommendType", "new");
        addDisposable(apiServer.videoGetPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetNewVideoSuccess((VideoData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    // Errors from all three video requests end up in onGetVideoError.
                    baseView.onGetVideoError(msg);
                }
            }
        });
    }

    /**
     * The tag and video requests in this class report to onGetTopicSuccess, onGetVideoSuccess,
     * onGetVideoSuccess2 and onGetNewVideoSuccess.
     */
    public interface VideoListView2 extends BaseView {
        void onCategorySuccess(List<CategoryData> data);

        void onBannerSuccess(List<BannerData> data);

        void onGetTopicSuccess(List<TopicBean> data);

        void onGetVideoSuccess(VideoData data);

        void onGetVideoSuccess2(VideoData data);

        void onGetNewVideoSuccess(VideoData data);

        void onGetVideoError(String msg);
    }
}
