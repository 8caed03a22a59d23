/*
 * Submits one feedback or contribution entry made of type, phone and content. Success goes to
 * onSuccessSave and failure to showError.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;

import java.util.HashMap;

/**
 * Feedback (type 0) and contribution (type 1).
 */
public class FeedbackPresenter extends BasePresenter<FeedbackPresenter.FeedbackView> {

    public FeedbackPresenter(FeedbackView baseView) {
        super(baseView);
    }

    /**
     * 意见反馈
     */
    public void feedbackSave(int type, String phone, String content) {
        HashMap<String, Object> map = new HashMap<>();
        // type is passed through as an int without any range check, so whatever value the caller
        // gives reaches the request.
        map.put("type", type);
        map.put("phone", phone);
        map.put("content", content);
        addDisposable(apiServer.feedbackSave(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The reply data is dropped, since onSuccessSave takes no argument.
                baseView.onSuccessSave();
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    public interface FeedbackView extends BaseView {
        void onSuccessSave();
    }
}
