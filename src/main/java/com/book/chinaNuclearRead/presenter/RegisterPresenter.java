/*
 * Drives account sign-up in two calls. sendValidateSms asks the server to text a code to the
 * mobile number, and register then submits the number, that code and the password. The presenter
 * reports to ChangePswView, so a finished registration arrives at onChangeSuccess.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.presenter.view.ChangePswView;

import java.util.HashMap;

/**
 * Registration: the SMS code for it, then the account (password already AES-encrypted).
 */
public class RegisterPresenter extends BasePresenter<ChangePswView> {

    public RegisterPresenter(ChangePswView baseView) {
        super(baseView);
    }

    /**
     * 注册
     */
    public void register(String mobile, String code, String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        // The password is put into the map unchanged; no encryption happens in this method, so the
        // caller must supply the encoded form.
        map.put("password", password);
        addDisposable(apiServer.register(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The whole BaseModel is passed, not just its data, so the view can also read its
                // message.
                baseView.onChangeSuccess(o);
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
     * 注册验证码
     */
    public void sendValidateSms(String mobile) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        // validateType is fixed to "register"; register is expected to be called afterwards with
        // the code from this SMS.
        map.put("validateType", "register");
        addDisposable(apiServer.sendValidateSms(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onSendSmsSuccess(o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    // SMS failures go to onSendSmsError, separate from registration failures,
                    // which use showError.
                    baseView.onSendSmsError(msg);
                }
            }
        });
    }
}
