/*
 * Fetches one exhibit by id and casts the reply data to CompanyBean for onGoodsSuccess. Failures
 * go through showError while the view is still set.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.CompanyBean;

import java.util.HashMap;

/**
 * Exhibit detail (companyGoods/get).
 */
public class ExhibitDetailsPresenter extends BasePresenter<ExhibitDetailsPresenter.ExhibitDetailsView> {

    public ExhibitDetailsPresenter(ExhibitDetailsView baseView) {
        super(baseView);
    }

    public void getCompanyGoods(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        addDisposable(apiServer.getCompanyGoods(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGoodsSuccess((CompanyBean) o.getData());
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
     * Declares only the success callback; the showError used on failure is inherited from
     * BaseView.
     */
    public interface ExhibitDetailsView extends BaseView {
        void onGoodsSuccess(CompanyBean data);
    }
}
