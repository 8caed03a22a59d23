/*
 * Fetches the user's points summary and hands it to the view as SignData; failures go to showError
 * while the view is set.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.SignData;

import java.util.HashMap;

/**
 * My points and the point tasks.
 */
public class IntegralPresenter extends BasePresenter<IntegralPresenter.IntegralView> {

    public IntegralPresenter(IntegralView baseView) {
        super(baseView);
    }

    /**
     * 我的积分
     */
    public void getMyScore() {
        // No parameters are sent; the map stays empty.
        HashMap<String, Object> map = new HashMap<>();
        addDisposable(apiServer.getMyScore(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The payload is cast to SignData before the view sees it. The callback name
                // begins with a capital O, exactly as declared in IntegralView.
                baseView.OnMyScoreSuccess((SignData) o.getData());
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
     * Adds only the score callback to BaseView.
     */
    public interface IntegralView extends BaseView {
        void OnMyScoreSuccess(SignData data);
    }
}
