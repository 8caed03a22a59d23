/*
 * Handles sign-in requests for a LoginView: login by password or code, binding a mobile number,
 * sending SMS codes for login or binding, and an SDK login by user id. Each method builds a
 * parameter map, submits the apiServer call through addDisposable, and relays either the whole
 * BaseModel or its data to a dedicated view callback. The SMS methods report failures through
 * onSendSmsError, and the others use showError.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.presenter.view.LoginView;

import java.util.HashMap;

/**
 * 登录
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView baseView) {
        super(baseView);
    }
    /**
     * 登录
     *
     * @param mobile   手机号
     */
    public void goLogin(String mobile, String password, String code) {
        // This map is typed String to String, unlike the Object-valued maps in the other methods.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        // All three keys are always put, including when a value is null or empty.
        map.put("code", code);
        addDisposable(apiServer.goLogin(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The whole BaseModel is passed, not getData(), unlike the SMS and SDK methods.
                baseView.onLoginSuccess(o);
            }
            @Override
            public void onError(String msg) {
                if (null != baseView){
                    baseView.showError(msg);
                }
            }
        });
    }



    /**
     * 绑定手机号
     *
     * @param mobile   手机号
     * @param code     验证码
     */
    public void bindMobile(String mobile, String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        addDisposable(apiServer.bindMobile(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // As with login, the view receives the whole BaseModel.
                baseView.onBindSuccess(o);
            }
            @Override
            public void onError(String msg) {
                if (null != baseView){
                    baseView.showError(msg);
                }
            }
        });
    }















    /**
     * 发送验证码(登录)
     *
     * @param mobile 手机号
     */
    public void sendValidateSms(String mobile) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        // validateType marks the code as a login code, and sendValidateSms2 differs only in this
        // value.
        map.put("validateType", "login");
        addDisposable(apiServer.sendValidateSms(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The data must be a String, because this cast is unchecked.
                baseView.onSendSmsSuccess((String) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (null != baseView){
                    // SMS failures use their own callback so the view can handle them apart from
                    // other errors.
                    baseView.onSendSmsError(msg);
                }
            }
        });
    }


    /**
     * 发送验证码(绑定手机号)
     *
     * @param mobile 手机号
     */
    public void sendValidateSms2(String mobile) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        // The "bindMobile" type asks for a code meant for bindMobile rather than for goLogin.
        map.put("validateType", "bindMobile");
        addDisposable(apiServer.sendValidateSms(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onSendSmsSuccess((String) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (null != baseView){
                    baseView.onSendSmsError(msg);
                }
            }
        });
    }






    /**
     * SDK 登录
     *
     * @param userId   用户ID
     */
    public void login(String userId){
        HashMap<String, Object> map = new HashMap<>();
        // Only userId is sent and no password or code.
        map.put("userId", userId);
        addDisposable(apiServer.login(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The data must be a String, because this cast is unchecked; it is passed to
                // onSDKLoginSuccess.
                baseView.onSDKLoginSuccess((String) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (null != baseView){
                    baseView.showError(msg);
                }
            }
        });
    }

}
