/*
 * Pages through the picture library at two levels, both ten per page. getCasePage lists albums,
 * and getPicPage lists the pictures of one album chosen by caseId. Both replies are cast to
 * GalleryData but reach different success callbacks, while a failure from either goes to the
 * shared onGalleryError.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.GalleryData;

import java.util.HashMap;

/**
 * Picture library: albums (eduPicCase/getPage) and the pictures of an album (eduPic/getPage).
 */
public class GalleryPresenter extends BasePresenter<GalleryPresenter.GalleryView> {

    public GalleryPresenter(GalleryView baseView) {
        super(baseView);
    }

    public void getCasePage(int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        addDisposable(apiServer.eduPicCaseGetPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onCaseSuccess((GalleryData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGalleryError(msg);
                }
            }
        });
    }

    public void getPicPage(int page, String caseId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        // Besides paging, caseId is the only filter on the picture request.
        map.put("caseId", caseId);
        addDisposable(apiServer.eduPicGetPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onPicSuccess((GalleryData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGalleryError(msg);
                }
            }
        });
    }

    /**
     * onGalleryError cannot tell an album failure from a picture failure, since both requests
     * report to it.
     */
    public interface GalleryView extends BaseView {
        void onCaseSuccess(GalleryData data);

        void onPicSuccess(GalleryData data);

        void onGalleryError(String msg);
    }
}
