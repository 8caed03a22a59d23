/*
 * Fetches a help list of a given type, used as agreement text, and the organisation config. Each
 * method builds a parameter map and hands the API observable with a BaseObserver to addDisposable.
 * The outcome goes to the GetConfigView, and failures reach showError only while the view is set.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.HelpData;
import com.book.chinaNuclearRead.bean.OrgConfigData;

import java.util.HashMap;
import java.util.List;

/**
 * Splash presenter: the agreement text and the organisation config. Both callbacks get the whole
 * model.
 */
public class GetConfigPresenter extends BasePresenter<GetConfigPresenter.GetConfigView> {

    public GetConfigPresenter(GetConfigView baseView) {
        super(baseView);
    }

    /**
     * 协议
     */
    public void getAgreement(String type) {
        // The type picks which help entries the server returns. HelpPresenter.helpList uses the
        // same helpList call, but here the whole model, not just its data, reaches onHelpSuccess.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        addDisposable(apiServer.helpList(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onHelpSuccess(o);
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
     * 机构配置
     */
    public void getOrgConfig() {
        // No parameters are sent; the map stays empty.
        HashMap<String, Object> map = new HashMap<>();
        addDisposable(apiServer.getOrgConfig(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onConfigSuccess(o);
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
     * The view reads the model typed by its payload: OrgConfigData for the config and a HelpData
     * list for the agreement. The presenter passes the raw BaseModel through unchanged.
     */
    public interface GetConfigView extends BaseView {
        void onConfigSuccess(BaseModel<OrgConfigData> model);

        void onHelpSuccess(BaseModel<List<HelpData>> model);
    }
}
