/*
 * Serves the e-book list screens with three requests: the category list, a filtered page of
 * e-books, and the items of a topic. Each is sent as a parameter HashMap through addDisposable
 * with a BaseObserver on the view. Category failures go to showError, and both list calls share
 * onGetEbookError. A successful page arrives as EBookData, while a topic's items arrive as a plain
 * List.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.EBookData;
import com.book.chinaNuclearRead.presenter.view.BookListView;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter for the e-book lists (BookListActivity/Fragment, BookList2Fragment, NewBooksActivity):
 * categories, a filtered page, and a topic's e-books.
 */
public class BookListPresenter extends BasePresenter<BookListView> {

    public BookListPresenter(BookListView baseView) {
        super(baseView);
    }

    /**
     * 分类
     */
    public void getCategoryList(String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        addDisposable(apiServer.getCategoryList(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // This is a raw List cast, so element types are not checked here, only when the
                // view reads them.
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
     * 电子书列表（分页）
     */
    public void getEbookPage(int page, String firstCateId, String lastCateId, String recommendType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        // The arguments are renamed in the request: firstCateId is sent as category1_id and
        // lastCateId as category2_id. A null category stays in the map as a null value, since
        // HashMap allows it.
        map.put("category1_id", firstCateId);
        map.put("category2_id", lastCateId);
        map.put("recommendType", recommendType);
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

    /**
     * 专题下的资源列表
     */
    public void getItemList(int page, String topicId, String sourceType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        map.put("topicId", topicId);
        map.put("sourceType", sourceType);
        addDisposable(apiServer.getItemList(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // Unlike getEbookPage, the reply here is a bare List with no page wrapper, and it
                // goes to onGetEbookListSuccess.
                baseView.onGetEbookListSuccess((List) o.getData());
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
