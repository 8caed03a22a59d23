/*
 * Loads the list of hot search words and hands it to SearchAll2View.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;

import java.util.HashMap;
import java.util.List;

/**
 * Hot search words of the global search screen.
 */
public class SearchAll2Presenter extends BasePresenter<SearchAll2Presenter.SearchAll2View> {

    public SearchAll2Presenter(SearchAll2View baseView) {
        super(baseView);
    }

    /**
     * 热门搜索
     */
    public void searchHotword() {
        // No parameters are needed, so an empty map is sent.
        HashMap<String, String> map = new HashMap<>();
        addDisposable(apiServer.searchHotword(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The cast to List<String> is unchecked: only the List is verified, so a
                // non-string element fails only when the view reads it.
                baseView.onHotwordSuccess((List<String>) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    public interface SearchAll2View extends BaseView {
        void onHotwordSuccess(List<String> list);
    }
}
