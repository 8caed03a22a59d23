/*
 * Builds paged topic-list requests and passes the decoded page to a TopicListView. Each public
 * method fills a HashMap with a different set of query keys and calls the same
 * apiServer.bookTopicGetPage endpoint. It then registers the stream with addDisposable, paired
 * with a BaseObserver bound to the view. All overloads report through onGetPageSuccess and
 * onGetError, so a view that issues several kinds of request cannot tell from the callback which
 * one answered. The caller always supplies the page number.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.TopicData;

import java.util.HashMap;

public class TopicListPresenter extends BasePresenter<TopicListPresenter.TopicListView> {
    public TopicListPresenter(TopicListView baseView) {
        super(baseView);
    }

    /**
     * Requests one page of topics with the type fixed to "column", so the caller chooses only the
     * page index.
     */
    public void bookTopicGetPage(int page) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", page);
        // The page size goes in as the String "10" while page goes in as an Integer, which is why
        // the map is typed HashMap<String, Object>. Every overload here uses the same size of ten.
        hashMap.put("limit", "10");
        hashMap.put("type", "column");
        // addDisposable pairs the request with this observer, whose onSuccess and onError are the
        // only places the view hears about the result.
        addDisposable(apiServer.bookTopicGetPage(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The cast assumes the response payload is a TopicData; a payload of any other
                // type makes this line throw ClassCastException.
                baseView.onGetPageSuccess((TopicData) o.getData());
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
     * Searches by topic name with no type key, so only page, limit and topicName are sent.
     */
    public void bookTopicGetPage2(int page, String topicName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        map.put("topicName", topicName);

        addDisposable(apiServer.bookTopicGetPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetPageSuccess((TopicData) o.getData());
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
     * Combines a caller-chosen type with a topic-name filter. With column set to "column", it
     * sends the same type as bookTopicGetPage(int) plus the name.
     */
    public void bookTopicGetPage2(int page, String column, String topicName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        map.put("type", column);
        map.put("topicName", topicName);

        addDisposable(apiServer.bookTopicGetPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetPageSuccess((TopicData) o.getData());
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
     * Same as bookTopicGetPage(int) except that the type value comes from the caller instead of
     * being fixed.
     */
    public void bookTopicGetPage3(int page, String column) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        map.put("type", column);

        addDisposable(apiServer.bookTopicGetPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetPageSuccess((TopicData) o.getData());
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
     * Filters by type and by a source identifier; columnId is sent under the key sourceId.
     */
    public void bookTopicGetPage(int page, String column, String columnId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        map.put("type", column);
        map.put("sourceId", columnId);

        addDisposable(apiServer.bookTopicGetPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetPageSuccess((TopicData) o.getData());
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
     * onGetPageSuccess receives the cast payload; onGetError receives the message string from the
     * observer.
     */
    public interface TopicListView extends BaseView {
        void onGetPageSuccess(TopicData topicData);
        void onGetError(String msg);
    }
}
