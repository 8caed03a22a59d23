/*
 * Loads the profile for the mine tab, then the recent reading records, and logs out. getUserIndex
 * calls getLastRead inside its success callback, so the records request starts only after the
 * profile arrives and is never sent if the profile fails. Failures go to showError while the view
 * is set.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.presenter.view.MineView;

import java.util.HashMap;
import java.util.List;

/**
 * The "mine" tab: the user's profile and logout. Both callbacks get the whole model.
 */
public class MinePresenter extends BasePresenter<MineView> {

    public MinePresenter(MineView baseView) {
        super(baseView);
    }

    /**
     * 用户信息
     */
    public void getUserIndex() {
        // No parameters are sent; the map is typed HashMap<String, String> to match userIndex.
        HashMap<String, String> map = new HashMap<>();
        addDisposable(apiServer.userIndex(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The profile reaches the view before getLastRead is issued.
                baseView.onUserSuccess(o);
                // The signed-in user's recent reads come with the profile.
                getLastRead();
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
     * 最近学习
     */
    private void getLastRead() {
        // This method is private, so only getUserIndex triggers it. It sends no parameters, and
        // the list arrives cast to List<EbookBean>.
        addDisposable(apiServer.userReadRecords(new HashMap<String, Object>()), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetLastSuccess((List<EbookBean>) o.getData());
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
     * 退出登录
     */
    public void goLogout() {
        // logout takes no map at all; the whole model goes to onLogoutSuccess.
        addDisposable(apiServer.logout(), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onLogoutSuccess(o);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }
}
