/*
 * Loads category lists and pages of e-books for a list screen and passes each result to a
 * BookListView. The two getLibraryPage overloads share the same success and error callbacks. The
 * view therefore receives EBookData from browsing and from searching alike and cannot tell them
 * apart by callback. Category loading reports failure through showError, while both page loads use
 * onGetEbookError.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.EBookData;
import com.book.chinaNuclearRead.presenter.view.BookListView;

import java.util.HashMap;
import java.util.List;

public class LibraryListPresenter extends BasePresenter<BookListView> {

    public LibraryListPresenter(BookListView baseView) {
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
     * 电子书列表
     */
    public void getLibraryPage(int page, String firstCateId, String lastCateId, String order) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Page size is fixed at ten and sent as the String "10", while page is sent as an Integer.
        map.put("limit", "10");
        map.put("category1_id", firstCateId);
        map.put("category2_id", lastCateId);
        // The order argument is sent under the recommendFlag key.
        map.put("recommendFlag", order);
        addDisposable(apiServer.getLibraryPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetEbookPageSuccess((EBookData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (null != baseView) {
                    baseView.onGetEbookError(msg);
                }
            }
        });
    }

    /**
     * 电子书搜索列表
     */
    public void getLibraryPage(int page, String libraryName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        map.put("libraryName", libraryName);
        // Search calls getEbookPage rather than getLibraryPage even though the method shares the
        // name. Only page, limit and libraryName are sent, so no category filter applies.
        addDisposable(apiServer.getEbookPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetEbookPageSuccess((EBookData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (null != baseView) {
                    baseView.onGetEbookError(msg);
                }
            }
        });
    }


}
