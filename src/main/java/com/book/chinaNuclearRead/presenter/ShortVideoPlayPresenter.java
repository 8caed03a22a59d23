/*
 * Builds request parameter maps for short-video detail, short-video lists, a topic item list and
 * follow actions, and routes each server reply to ShortVideoPlayView. Every public method follows
 * the same path: it fills a new HashMap, passes the apiServer call made from that map into
 * addDisposable together with a BaseObserver bound to baseView, and on success casts getData() to
 * the type the matching view callback takes. Failures go to showError, which is called only after
 * a null check on baseView. Three of the methods deliver their results through the same
 * onSmallVideoListSuccess callback, so a view that issues more than one of them receives all those
 * lists through one method.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.ExpertListBean;

import java.util.HashMap;
import java.util.List;

public class ShortVideoPlayPresenter extends BasePresenter<ShortVideoPlayPresenter.ShortVideoPlayView> {

     /**
      * The view is handed to the BasePresenter constructor, and the callbacks below report to the
      * inherited baseView.
      */
     public ShortVideoPlayPresenter(ShortVideoPlayView baseView) {
        super(baseView);
    }

    /*** 短视频详情页查询
     * id
     * */
    public void getSmallVideo(String id) {
        HashMap<String, Object> map = new HashMap<>();
        // Looks up one video by id, and the reply is cast to a single ExpertListBean rather than a
        // list.
        map.put("id", id);
        addDisposable(apiServer.getSmallVideo(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                 baseView.onSmallVideoSuccess((ExpertListBean) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /*** 短视频列表查询
     * id
     * */
    public void getListSmallVideo(String id) {
        HashMap<String, Object> map = new HashMap<>();
        // Calls the same endpoint as the two-argument overload, and the overloads differ only in
        // which keys the map carries. This one sends only id.
        map.put("id", id);
        addDisposable(apiServer.getListSmallVideo(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onSmallVideoListSuccess((List< ExpertListBean>) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /*** 短视频列表查询
     * sourceId
     * */
    public void getListSmallVideo(String id,String sourceType) {
        HashMap<String, Object> map = new HashMap<>();
        // This overload sends the argument under sourceId together with sourceType, instead of the
        // id key that the one-argument overload sends.
        map.put("sourceId", id);
        map.put("sourceType", sourceType);
        addDisposable(apiServer.getListSmallVideo(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onSmallVideoListSuccess((List< ExpertListBean>) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /*** 主题列表
     * topicId: 主题ID
     * * */
    public void getItemList4(String sourceId) {
        HashMap<String, Object> map = new HashMap<>();
        // The argument named sourceId is sent under the key topicId, and sourceType is fixed to
        // shortVideo for every call.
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
                    baseView.showError(msg);
                }
            }
        });
    }

    /*** 关注
     * * */
    public void actFollow(String targetId,int flag,String targetType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("targetId", targetId);
        // flag is sent as the int given, with no range check in this presenter. The raw getData()
        // reply is passed on uncast to onActFollowSuccess.
        map.put("flag", flag);
        map.put("targetType", targetType);
        addDisposable(apiServer.actFollow(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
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

    /**
     * These are the callbacks the view implements. showError is not declared here, so it comes
     * from BaseView, and every failure in this presenter uses it.
     */
    public interface ShortVideoPlayView extends BaseView {
        void onSmallVideoSuccess( ExpertListBean video);
        void onSmallVideoListSuccess( List<ExpertListBean>  video);
        void  onActFollowSuccess(Object object);
    }
}
