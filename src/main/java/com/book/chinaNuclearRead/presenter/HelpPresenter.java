/*
 * Loads help entries of one type and passes the unwrapped list to the view; a failure reaches
 * showError while the view is set.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.HelpData;

import java.util.HashMap;
import java.util.List;

/**
 * Help center and points rules, by type.
 */
public class HelpPresenter extends BasePresenter<HelpPresenter.HelpView> {

    public HelpPresenter(HelpView baseView) {
        super(baseView);
    }

    /**
     * 帮助列表
     */
    public void helpList(String type) {
        HashMap<String, Object> map = new HashMap<>();
        // The caller's type string goes into the map unchanged and decides which entries the
        // server sends back.
        map.put("type", type);
        addDisposable(apiServer.helpList(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // Unlike GetConfigPresenter, only the data is unwrapped. Because of generic
                // erasure the cast checks only that the payload is a List, so an element of
                // another type would fail when the view reads it, not here.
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

    public interface HelpView extends BaseView {
        void onHelpListSuccess(List<HelpData> list);
    }
}
