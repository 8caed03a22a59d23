/*
 * Three requests for the global search screen: a keyword search in one kind of source, a page of
 * the user's browsing history of one kind, and a follow toggle. The search and the history both
 * deliver SearchData to onSearchSuccess, so one list can show either. All three send their
 * failures to showError.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.SearchData;
import com.book.chinaNuclearRead.presenter.view.SearchAllView;

import java.util.HashMap;

/**
 * Keyword search in one kind of source, the browsing history of a kind, and follow.
 */
public class SearchAllPresenter extends BasePresenter<SearchAllView> {

    public SearchAllPresenter(SearchAllView baseView) {
        super(baseView);
    }

    /**
     * 搜索
     */
    public void indexSearch(String keyword, String type, int page, int limit) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("type", type);
        map.put("page", page);
        // The caller chooses the page size, and limit is sent as an Integer; for example, page 3
        // with limit 20 asks for results 41 to 60.
        map.put("limit", limit);
        addDisposable(apiServer.indexSearch(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onSearchSuccess((SearchData) o.getData());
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
     * 浏览历史
     */
    public void getMyHistoryPage(String type, int page) {
        HashMap<String, Object> map = new HashMap<>();
        // The history request takes a type as the search does, but no keyword, and its page size
        // is fixed at ten.
        map.put("type", type);
        map.put("page", page);
        map.put("limit", "10");
        addDisposable(apiServer.getMyHistoryPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // History results are cast to the same SearchData as search results.
                baseView.onSearchSuccess((SearchData) o.getData());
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
        HashMap<String, Object> map = new HashMap<>();
        map.put("targetId", targetId);
        // flag is passed through unchecked, so a value other than 0 or 1 goes to the server as is.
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
}
