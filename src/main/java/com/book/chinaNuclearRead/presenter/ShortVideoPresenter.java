/*
 * Requests paged short-video data for a source, and paged topic items, and reports both to
 * ShortVideoView. Each method fills a HashMap with the page number and its keys, passes the
 * apiServer call and a BaseObserver to addDisposable, and on success casts getData() to the type
 * the view expects. Unlike ShortVideoPlayPresenter, failures go to onSmallVideoError rather than
 * showError, after a null check on baseView.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.ExpertListBean;
import com.book.chinaNuclearRead.bean.ExpertListData;

import java.util.HashMap;
import java.util.List;

public class ShortVideoPresenter extends BasePresenter<ShortVideoPresenter.ShortVideoView> {

     public ShortVideoPresenter(ShortVideoView baseView) {
        super(baseView);
    }

    /*** 短视频列表
     * page:页数
     * sourceId
     * sourceType
     * */
    public void getSmallVideoList(int page, String sourceId,String sourceType) {
        HashMap<String, Object> map = new HashMap<>();
        // page is passed through unchanged, and this presenter applies no paging base or bounds
        // check. The reply is cast to the wrapper type ExpertListData, while getItemList4 below
        // receives a bare List.
        map.put("page", page);
        map.put("sourceId", sourceId);
        map.put("sourceType", sourceType);
        addDisposable(apiServer.getSmallVideoList(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onSmallVideoSuccess((ExpertListData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onSmallVideoError(msg);
                }
            }
        });
    }

    /*** 主题列表
     * topicId: 主题ID
     * * */
    public void getItemList4(int page, String sourceId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The sourceId argument is sent as topicId, with sourceType fixed to shortVideo.
        map.put("topicId", sourceId);
        map.put("sourceType", "shortVideo");
        addDisposable(apiServer.getItemList4(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onSmallVideoListSuccess((List<ExpertListBean>) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onSmallVideoError(msg);
                }
            }
        });
    }

    /**
     * Both request methods report failures through onSmallVideoError, so this view needs no
     * showError handling for them.
     */
    public interface ShortVideoView extends BaseView {
        void onSmallVideoSuccess( ExpertListData videoList);
        void onSmallVideoError(String msg);
        void onSmallVideoListSuccess( List<ExpertListBean>  video);
    }
}
