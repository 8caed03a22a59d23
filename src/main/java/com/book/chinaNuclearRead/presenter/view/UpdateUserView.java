/*
 * Callbacks delivering user data, an upload result and an update result, each still wrapped in
 * BaseModel.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.UserData;

public interface UpdateUserView extends BaseView {
    void onUserSuccess(BaseModel<UserData> model);

    void onUploadSuccess(BaseModel<String> model);

    void onUpdateSuccess(BaseModel<Object> model);
}
