/*
 * Sends the three password flows to one forgetPassword endpoint, told apart only by which keys the
 * map holds. The SMS reset sends mobile, code and password; setting sends mobile and password;
 * changing sends mobile, oldPassword and password. Each public builder funnels into the private
 * forgetPassword(HashMap), so all three report through onChangeSuccess or showError.
 * sendValidateSms requests the code that forgetPassword2 later submits.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.presenter.view.ChangePswView;

import java.util.HashMap;

/**
 * Password set, reset by SMS code, and change. Passwords arrive already encrypted by the screen.
 */
public class ChangePswPresenter extends BasePresenter<ChangePswView> {

    public ChangePswPresenter(ChangePswView baseView) {
        super(baseView);
    }

    /**
     * 忘记密码（短信验证码）
     */
    public void forgetPassword2(String mobile, String code, String password) {
        // This method is named forgetPassword2 because forgetPassword(String, String, String)
        // already exists for the change flow, and Java cannot overload two methods that both take
        // three Strings.
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("password", password);
        forgetPassword(map);
    }

    /**
     * 设置密码
     */
    public void forgetPassword(String mobile, String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        forgetPassword(map);
    }

    /**
     * 修改密码
     */
    public void forgetPassword(String mobile, String oldPassword, String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("oldPassword", oldPassword);
        map.put("password", password);
        forgetPassword(map);
    }

    /**
     * This is the shared sender for all three flows; on success the view gets the whole BaseModel,
     * not its data.
     */
    private void forgetPassword(HashMap<String, Object> map) {
        addDisposable(apiServer.forgetPassword(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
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
     * 发送验证码（忘记密码）
     */
    public void sendValidateSms(String mobile) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        // validateType "forgetPassword" marks the SMS as part of the reset flow. SMS failures go
        // to their own onSendSmsError rather than showError.
        map.put("validateType", "forgetPassword");
        addDisposable(apiServer.sendValidateSms(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onSendSmsSuccess(o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onSendSmsError(msg);
                }
            }
        });
    }
}
