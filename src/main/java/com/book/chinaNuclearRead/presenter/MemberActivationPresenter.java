/*
 * Requests an activation code and submits one, reusing ChangePswView's callbacks. The received
 * code arrives through onSendSmsSuccess and a successful activation through onChangeSuccess.
 * Either failure goes to onSendSmsError rather than showError, and only while the view is set.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.presenter.view.ChangePswView;

import java.util.HashMap;

/**
 * Member activation: asks the server for a code and activates with a code. The server decides
 * both; nothing is checked here.
 */
public class MemberActivationPresenter extends BasePresenter<ChangePswView> {

    public MemberActivationPresenter(ChangePswView baseView) {
        super(baseView);
    }

    /**
     * 获取激活码
     */
    public void appReceive() {
        // No parameters are sent; the payload reaches the view uncast.
        HashMap<String, Object> map = new HashMap<>();
        addDisposable(apiServer.appReceive(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onSendSmsSuccess(o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    // This is the same failure callback that codeAct uses.
                    baseView.onSendSmsError(msg);
                }
            }
        });
    }

    /**
     * 会员激活
     */
    public void codeAct(String code) {
        HashMap<String, Object> map = new HashMap<>();
        // codeAct does not depend on appReceive having run first; the caller may submit any code.
        map.put("code", code);
        addDisposable(apiServer.codeAct(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The whole model, not its data, reaches onChangeSuccess, so the view unwraps it
                // itself.
                baseView.onChangeSuccess(o);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    // The screen shows a refusal only through this callback.
                    baseView.onSendSmsError(msg);
                }
            }
        });
    }
}
