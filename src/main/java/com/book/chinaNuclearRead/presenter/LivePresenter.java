/*
 * Loads categories and pages of live streams for list and search screens, and records an app-side
 * entry for a live, sending each result to a LiveView. The five getLivePage overloads and
 * getLivePage2 all call apiServer.getLivePage and differ only in the filter keys they put into the
 * map. All of them report through onGetLivePageSuccess and onGetLiveError. Category loading and
 * actSaveApp report failures through showError instead.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.LiveData;
import com.book.chinaNuclearRead.presenter.view.LiveView;

import java.util.HashMap;
import java.util.List;

public class LivePresenter extends BasePresenter<LiveView> {

    public LivePresenter(LiveView baseView) {
        super(baseView);
    }

    /**
     * 分类
     *
     * @param type 类型
     */
    public void getCategoryList(String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        addDisposable(apiServer.getCategoryList(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // Raw List cast, so the element type is not checked here.
                baseView.onCategorySuccess((List) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (null != baseView) {
                    baseView.showError(msg);
                }
            }
        });

    }


    /**
     * 获取直播列表
     */
    public void getLivePage(int page, int limit, String recommendType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Only this overload lets the caller choose the page size, sent as an Integer. The others
        // fix it at the String "10".
        map.put("limit", limit);
        map.put("recommendType", recommendType);
        addDisposable(apiServer.getLivePage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The data must be a LiveData, because this cast is unchecked.
                baseView.onGetLivePageSuccess((LiveData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (null != baseView) {
                    baseView.onGetLiveError(msg);
                }
            }
        });
    }


    /**
     * 直播 - 直播列表
     */
    public void getLivePage(int page, String liveName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        // liveType is fixed at "0", so this search covers that type only; getLivePage2 lets the
        // caller choose it.
        map.put("liveType", "0");
        map.put("liveName", liveName);
        addDisposable(apiServer.getLivePage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetLivePageSuccess((LiveData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (null != baseView) {
                    baseView.onGetLiveError(msg);
                }
            }
        });
    }

    /**
     * 直播列表
     */
    public void getLivePage(int page, String status, String courseType, String category1Id, String category2Id) {
        // This overload filters by status, course type and both category levels, and puts no
        // recommendFlag or liveName key.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        map.put("status", status);
        map.put("courseType", courseType);
        map.put("category1Id", category1Id);
        map.put("category2Id", category2Id);
        addDisposable(apiServer.getLivePage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetLivePageSuccess((LiveData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (null != baseView) {
                    baseView.onGetLiveError(msg);
                }
            }
        });
    }


    /**
     * 直播列表
     */
    public void getLivePage(int page, String status, String courseType, String category1Id, String category2Id, String recommendFlag, String liveName) {
        // This overload sends the same keys as the five-argument one, plus recommendFlag and
        // liveName. Null arguments still create entries with null values.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        map.put("status", status);
        map.put("courseType", courseType);
        map.put("category1Id", category1Id);
        map.put("category2Id", category2Id);
        map.put("recommendFlag", recommendFlag);
        map.put("liveName", liveName);
        addDisposable(apiServer.getLivePage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetLivePageSuccess((LiveData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (null != baseView) {
                    baseView.onGetLiveError(msg);
                }
            }
        });
    }

    /**
     * 直播 - 直播信息搜索
     */
    public void getLivePage2(int page, String liveName, String videoType, String category1Id, String category2Id) {
        // This method needs a distinct name because (int, String, String, String, String) is
        // already taken by a getLivePage overload, and Java would reject a second method with that
        // signature.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        map.put("liveName", liveName);
        // The videoType argument is stored under the liveType key.
        map.put("liveType", videoType);
        map.put("category1Id", category1Id);
        map.put("category2Id", category2Id);
        addDisposable(apiServer.getLivePage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetLivePageSuccess((LiveData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (null != baseView) {
                    baseView.onGetLiveError(msg);
                }
            }
        });
    }


    /**
     * 直播 - 根据企业获取直播信息列表
     */
    public void getLivePage(int page, String companyId, int liveType) {
        // The trailing int gives this overload its own signature, (int, String, int), separate
        // from the String-only variants.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        // companyId is sent under the sourceId key, and liveType is sent as an Integer rather than
        // a String.
        map.put("sourceId", companyId);
        map.put("liveType", liveType);
        addDisposable(apiServer.getLivePage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetLivePageSuccess((LiveData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (null != baseView) {
                    baseView.onGetLiveError(msg);
                }
            }
        });
    }


    /**
     * 保存APP端记录
     */
    public void actSaveApp(String liveId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("liveId", liveId);
        addDisposable(apiServer.actSaveApp(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The payload is forwarded untyped to onSaveAppSuccess.
                baseView.onSaveAppSuccess(o.getData());
            }

            @Override
            public void onError(String msg) {
                if (null != baseView) {
                    baseView.showError(msg);
                }
            }
        });
    }

}
