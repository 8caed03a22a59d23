/*
 * Callbacks delivering user data and the logout result in their BaseModel wrappers, and an
 * EbookBean list.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.bean.UserData;

import java.util.List;

public interface MineView extends BaseView {
    void onUserSuccess(BaseModel<UserData> model);

    void onLogoutSuccess(BaseModel<Object> model);

    void onGetLastSuccess(List<EbookBean> data);
}
