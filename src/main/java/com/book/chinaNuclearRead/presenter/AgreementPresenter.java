/*
 * Fetches agreement text for an AgreementView by sending only a type to apiServer.helpList. Unlike
 * the other presenters, it passes the whole BaseModel to onConfigSuccess instead of unwrapping its
 * data, so the view reads the List<HelpData> itself. Errors go to showError while the view is
 * still set.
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
 * Agreement texts (user / system privacy) from the help list. The view gets the whole model.
 */
public class AgreementPresenter extends BasePresenter<AgreementPresenter.AgreementView> {

    public AgreementPresenter(AgreementView baseView) {
        super(baseView);
    }

    /**
     * 协议
     */
    public void getAgreement(String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        addDisposable(apiServer.helpList(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The raw BaseModel is passed on unchecked. Since generics are erased, a payload
                // that is not a list of HelpData fails only where the view reads it.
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

    public interface AgreementView extends BaseView {
        void onConfigSuccess(BaseModel<List<HelpData>> model);
    }
}
