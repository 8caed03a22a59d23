/*
 * Callbacks for the password change result, kept in its BaseModel wrapper, and for SMS sending
 * success or its error message.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseView;

public interface ChangePswView extends BaseView {
    void onChangeSuccess(BaseModel<Object> model);

    void onSendSmsSuccess(Object data);

    void onSendSmsError(String info);
}
