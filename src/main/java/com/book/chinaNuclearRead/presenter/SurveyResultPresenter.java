/*
 * Fetches the user's selected survey result by survey id and passes it to its own nested
 * SurveyView, which shares a name but not a type with SurveyPresenter.SurveyView. The request goes
 * through addDisposable with a BaseObserver. On success getData() is cast to SurveyData, and on
 * failure onGetError is called after a null check on baseView.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.SurveyData;

import java.util.HashMap;

public class SurveyResultPresenter extends BasePresenter<SurveyResultPresenter.SurveyView> {

    public SurveyResultPresenter(SurveyView baseView) {
        super(baseView);
    }

    /**
     * 查看用户选择的结果
     */
    public void getUserSelectedResult(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("surveyId", id);
        addDisposable(apiServer.getUserSelectedResult(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetSuccess((SurveyData) o.getData());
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
     * The result is reported through onGetSuccess, whereas SurveyPresenter uses onGetResultSuccess
     * for the same request.
     */
    public interface SurveyView extends BaseView {
        void onGetSuccess(SurveyData data);

        void onGetError(String msg);
    }
}
