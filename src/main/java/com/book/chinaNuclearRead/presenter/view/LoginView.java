/*
 * Callbacks for login and bind results kept in their BaseModel wrappers, SMS and SDK login results
 * as strings, and an error message when SMS sending fails.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.LoginData;

public interface LoginView extends BaseView {
    void onLoginSuccess(BaseModel<LoginData> model);

    void onSendSmsSuccess(String data);

    void onSendSmsError(String info);

    void onSDKLoginSuccess(String data);

    void onBindSuccess(BaseModel<Object> model);

}
