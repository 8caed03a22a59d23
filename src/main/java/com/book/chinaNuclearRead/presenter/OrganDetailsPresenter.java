/*
 * Three independent requests for the detail screen of one organisation or expert: the record
 * itself, one page of its exhibits, and a follow or unfollow. Each method builds a parameter map
 * and passes the api call and a BaseObserver to addDisposable. The observer forwards the cast
 * response data to the matching OrganDetailsView callback, or forwards the message to showError.
 * The methods use only the view given to the constructor and the inherited apiServer.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.CompanyBean;
import com.book.chinaNuclearRead.bean.CompanyData;

import java.util.HashMap;

/**
 * Presenter for the organisation and expert detail screens: the record, its exhibits, follow.
 */
public class OrganDetailsPresenter extends BasePresenter<OrganDetailsPresenter.OrganDetailsView> {

    /**
     * The view passed here becomes the baseView that every callback below reports to.
     */
    public OrganDetailsPresenter(OrganDetailsView baseView) {
        super(baseView);
    }

    /**
     * 机构/专家详情
     */
    public void getCompany(String id) {
        // HashMap accepts a null id, so nothing here rejects one before the request is made.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        addDisposable(apiServer.getCompany(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The cast assumes the response data is a CompanyBean; data of any other type
                // throws ClassCastException here.
                baseView.onCompanySuccess((CompanyBean) o.getData());
            }

            @Override
            public void onError(String msg) {
                // The error reaches the view only while one is set; with a null view the message
                // is dropped.
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * 展品列表（分页）
     */
    public void companyGoods(int page, String companyId) {
        HashMap<String, Object> map = new HashMap<>();
        // page is sent as an Integer but limit as the string "10", so each call asks for ten
        // exhibits; for example, page 2 asks for the eleventh to twentieth.
        map.put("page", page);
        map.put("limit", "10");
        map.put("companyId", companyId);
        addDisposable(apiServer.companyGoods(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGoodsSuccess((CompanyData) o.getData());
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
     * 关注/取消关注
     */
    public void actFollow(String targetId, int flag, String targetType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("targetId", targetId);
        // flag and targetType are passed through unchanged, so the caller decides whether this
        // follows or unfollows and what kind of target it is.
        map.put("flag", flag);
        map.put("targetType", targetType);
        addDisposable(apiServer.actFollow(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The follow result goes to the view uncast, as a plain Object.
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

    /**
     * Callbacks this presenter drives; showError is inherited from BaseView.
     */
    public interface OrganDetailsView extends BaseView {
        void onCompanySuccess(CompanyBean bean);

        void onGoodsSuccess(CompanyData data);

        void onActFollowSuccess(Object o);
    }
}
