/*
 * Serves the expert and organisation lists with a paged list, an unpaged list and follow toggling.
 * Each is built as a parameter HashMap and sent through addDisposable with a BaseObserver on the
 * view. Paged failures reach onGetError, while failures of the plain list and follow reach
 * showError.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.CompanyBean;
import com.book.chinaNuclearRead.bean.CompanyData;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter for the expert / organisation lists (ExpertListActivity, OrganMainActivity,
 * ClassifyExpertActivity): paged list, plain list, follow.
 */
public class ExpertListPresenter extends BasePresenter<ExpertListPresenter.ExpertListView> {

    public ExpertListPresenter(ExpertListView baseView) {
        super(baseView);
    }

    /**
     * 专家/机构列表（分页）
     */
    public void getCompanyPage(int page, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Ten per page, with limit as the string "10" and page as an int.
        map.put("limit", "10");
        map.put("type", type);
        addDisposable(apiServer.getCompanyPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onCompanyPageSuccess((CompanyData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetError(msg);
                }
            }
        });
    }

    /**
     * 专家/机构列表
     */
    public void getCompanyList(String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        addDisposable(apiServer.getCompanyList(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The raw List is passed to a List<CompanyBean> parameter by unchecked conversion,
                // so element types are checked only when the view reads each item as a
                // CompanyBean.
                baseView.onCompanyListSuccess((List) o.getData());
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
        // flag is an int and targetType comes from the caller, as in the book detail presenter's
        // follow call.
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

    /**
     * onGetError serves only the paged call; the plain list and follow rely on showError from
     * BaseView.
     */
    public interface ExpertListView extends BaseView {
        void onCompanyPageSuccess(CompanyData data);

        void onCompanyListSuccess(List<CompanyBean> data);

        void onGetError(String msg);

        void onActFollowSuccess(Object o);
    }
}
