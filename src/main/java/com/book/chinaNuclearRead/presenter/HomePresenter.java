/*
 * Drives the home screen and its e-book, audio, video and live tabs: org config, banners, notices,
 * news, paged lists, follow, the gateway id and topic tags. Every method builds a fresh parameter
 * map and passes the API observable with a BaseObserver to addDisposable. The payload is cast to
 * the bean the HomeFView callback takes, and failures go to showError while the view is set. No
 * state is kept between calls, so responses may arrive in any order; the view tells them apart
 * only by which callback fires, and several methods share one.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.bean.BannerData;
import com.book.chinaNuclearRead.bean.OrgConfigData;
import com.book.chinaNuclearRead.bean.EBookData;
import com.book.chinaNuclearRead.bean.LiveData;
import com.book.chinaNuclearRead.bean.TopicBean;
import com.book.chinaNuclearRead.bean.VideoData;
import com.book.chinaNuclearRead.presenter.view.HomeFView;

import java.util.HashMap;
import java.util.List;

/**
 * Home, organisation and the e-book / audio tabs. Several page queries report to a callback
 * named for another kind: each screen reads the section it fills from the callback noted here.
 */
public class HomePresenter extends BasePresenter<HomeFView> {

    public HomePresenter(HomeFView baseView) {
        super(baseView);
    }

    /**
     * 机构配置 (the current organisation's tools)
     */
    public void getOrgConfig() {
        // No parameters are sent; the organisation config arrives cast to OrgConfigData.
        HashMap<String, Object> map = new HashMap<>();
        addDisposable(apiServer.getOrgConfig(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onOrgConfigSuccess((OrgConfigData) o.getData());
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
     * 轮播图 showType: top, ebook, abook, video
     */
    public void bannerList(String showType) {
        // This map is typed HashMap<String, String> because bannerList takes only string values.
        // showType is the only entry, and the banners come back as a list of BannerData.
        HashMap<String, String> map = new HashMap<>();
        map.put("showType", showType);
        addDisposable(apiServer.bannerList(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onBannerSuccess((List<BannerData>) o.getData());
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
     * 官方通告
     */
    public void getArticlePage() {
        HashMap<String, Object> map = new HashMap<>();
        // The notice query is fixed to the first page of ten. page goes in as the int 1 while
        // limit goes in as the string "10".
        map.put("page", 1);
        map.put("limit", "10");
        // The literal "notice" selects notices. The other getArticlePage overload takes its type
        // from the caller and reports to onGetArticlePageSuccess, so one endpoint fills two
        // sections.
        map.put("type", "notice");
        // Notices feed the scrolling notice view.
        addDisposable(apiServer.getArticlePage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetNoticeSuccess((ArticleData) o.getData());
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
     * 资讯 (type "1")
     */
    public void getArticlePage(int page, int limit, String type) {
        // Overload for paged news: page, limit and type all come from the caller, and page and
        // limit stay ints in the map.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("type", type);
        addDisposable(apiServer.getArticlePage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetArticlePageSuccess((ArticleData) o.getData());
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
     * 直播列表
     */
    public void getLivePage(int page, int limit, String recommendType) {
        // recommendType filters the live list, and page and limit are passed through; the result
        // is cast to LiveData.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("recommendType", recommendType);
        addDisposable(apiServer.getLivePage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetLivePageSuccess((LiveData) o.getData());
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
     * 电子书 hot / new
     */
    public void getEbookPage2(int page, int limit, final String recommendType) {
        // recommendType is final because the anonymous observer reads it later, when the response
        // arrives.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("recommendType", recommendType);
        addDisposable(apiServer.getEbookPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The home screen asks for "hot" and "new" through this one method and shows them
                // in two sections: "new" goes to onGetEbookPageSuccess2, the rest to
                // onGetEbookPageSuccess.
                if ("new".equals(recommendType)) {
                    baseView.onGetEbookPageSuccess2((EBookData) o.getData());
                } else {
                    // Any other value, including "hot" or null, lands here. "new".equals is
                    // null-safe, so a null recommendType does not throw.
                    baseView.onGetEbookPageSuccess((EBookData) o.getData());
                }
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
     * 全部电子书（分页）
     */
    public void getEbookPage(int page) {
        // No recommendType is sent, so this asks for all e-books, ten per page.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        // The e-book tab fills its paged list from onGetAudioPageSuccess.
        addDisposable(apiServer.getEbookPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetAudioPageSuccess((EBookData) o.getData());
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
     * 新书
     */
    public void getEbookPage() {
        // This query is unpaged and sends only recommendType "new". Its result shares
        // onGetEbookPageSuccess2 with the "new" branch of getEbookPage2.
        HashMap<String, Object> map = new HashMap<>();
        map.put("recommendType", "new");
        addDisposable(apiServer.getEbookPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetEbookPageSuccess2((EBookData) o.getData());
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
     * 全部有声书（分页）
     */
    public void getAudioPage(int page) {
        // Audio counterpart of getEbookPage(int): ten per page and no recommendType.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        // The audio tab fills its paged list from onGetEbookPageSuccess.
        addDisposable(apiServer.getAudioPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The audio payload is cast to EBookData, the same bean the e-book queries use.
                baseView.onGetEbookPageSuccess((EBookData) o.getData());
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
     * 有声书 (recommendType "new")
     */
    public void getAudioPage(String recommendType) {
        // This audio query is unpaged and filtered by the caller's recommendType. Its result
        // shares onGetEbookPageSuccess2 with the new e-book queries.
        HashMap<String, Object> map = new HashMap<>();
        map.put("recommendType", recommendType);
        addDisposable(apiServer.getAudioPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetEbookPageSuccess2((EBookData) o.getData());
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
     * 有声书 hot
     */
    public void getAudioPage(int page, int limit, String recommendType) {
        // Paged audio query reporting to onGetAudioPageSuccess, the callback getEbookPage(int)
        // also uses. The three getAudioPage overloads differ only by arguments, yet each reaches a
        // different callback, so choosing an overload chooses the section it fills.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("recommendType", recommendType);
        addDisposable(apiServer.getAudioPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetAudioPageSuccess((EBookData) o.getData());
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
     * 视频
     */
    public void videoGetPage(int page, int limit, String recommendType) {
        // Paged video query with recommendType; the payload is cast to VideoData.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("recommendType", recommendType);
        addDisposable(apiServer.videoGetPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetVideoPageSuccess((VideoData) o.getData());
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
     * 关注 flag 1 = unfollow, 0 = follow
     */
    public void actFollow(String targetId, int flag, String targetType) {
        // flag is autoboxed to an Integer in the map; targetId and targetType go through as given.
        HashMap<String, Object> map = new HashMap<>();
        map.put("targetId", targetId);
        map.put("flag", flag);
        map.put("targetType", targetType);
        addDisposable(apiServer.actFollow(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The payload reaches onActFollowSuccess uncast, so the view decides what it
                // holds.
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
     * 入口 (the answer is a topic id)
     */
    public void getGateway(String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        addDisposable(apiServer.getGateway(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The payload is cast to String; a payload of any other type throws
                // ClassCastException inside onSuccess.
                baseView.onGetSuccess((String) o.getData());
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
     * 专题标签
     */
    public void bookTopicGetList(String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        // type picks which topic tags come back, cast to a list of TopicBean.
        addDisposable(apiServer.bookTopicGetList(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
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
}
