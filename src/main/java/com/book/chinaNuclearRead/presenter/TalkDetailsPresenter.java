/*
 * Serves a detail screen with a help list, a gateway string, a topic record and a paged list of
 * that topic's articles, all reported to TalkDetailsView. Each method fills a HashMap, passes the
 * apiServer call and a BaseObserver to addDisposable, and casts getData() for its callback. Two
 * callbacks share the name onGetSuccess and are told apart only by overload: getGateway passes a
 * String and getTopic an ActivityBean, so the cast decides which overload runs. Only the article
 * list reports failures through onGetError, and the other three methods use showError.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.ActivityBean;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.bean.HelpData;

import java.util.HashMap;
import java.util.List;

public class TalkDetailsPresenter extends BasePresenter<TalkDetailsPresenter.TalkDetailsView> {

    public TalkDetailsPresenter(TalkDetailsView baseView) {
        super(baseView);
    }

    /*** 用户帮助列表
     * type
     * * */
    public void helpList( String  type ) {
        HashMap<String, Object> map = new HashMap<>();
        // type is the only parameter, and the reply is cast to a list of HelpData.
        map.put("type", type);
        addDisposable(apiServer.helpList(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onHelpListSuccess((List<HelpData>) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }
    /*** 获取网关
     * type
     * */
    public void getGateway( String  type ) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        addDisposable(apiServer.getGateway(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The cast to String selects onGetSuccess(String). Without the cast no declared
                // overload accepts the Object returned by getData(), so the call would not
                // compile.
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

    /*** 根据id查询主题
     * id ： 活动id
     * */
    public void getTopic(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        addDisposable(apiServer.getTopic(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The cast to ActivityBean selects the onGetSuccess(ActivityBean) overload rather
                // than the String one.
                baseView.onGetSuccess((ActivityBean) o.getData());
            }
            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }


    /*** 主题文章列表
     * topicId
     * page
     * limit
     * */
    public void getTopicArticleList(String id,int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("topicId", id);
        // page is sent as an int but limit as the String 10, so every request asks for ten
        // articles. With pages counted from one, page 2 would cover articles eleven to twenty.
        map.put("page",  page);
        map.put("limit","10");
        addDisposable(apiServer.getTopicArticleList(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetArticleSuccess((ArticleData) o.getData());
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
     * The two onGetSuccess overloads must keep distinct parameter types, or the casts above could
     * no longer choose between them.
     */
    public interface TalkDetailsView extends BaseView {
        void onHelpListSuccess( List<HelpData> list);
        void  onGetError(String msg);
        void onGetSuccess( String url);
        void onGetArticleSuccess( ArticleData url);
        void onGetSuccess( ActivityBean url);
    }
}
