/*
 * Callbacks for help config and org config, both kept in their BaseModel wrappers, version
 * ConfigData, a downloaded File, a paged EBookData result and a follow outcome as a plain Object.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.ConfigData;
import com.book.chinaNuclearRead.bean.EBookData;
import com.book.chinaNuclearRead.bean.HelpData;
import com.book.chinaNuclearRead.bean.OrgConfigData;

import java.io.File;
import java.util.List;

public interface MainView extends BaseView {
    /**
     * The HelpData list sits inside the wrapper, so the implementor unwraps it itself.
     */
    void onConfigSuccess(BaseModel<List<HelpData>> model);

    void onOrgConfigSuccess(BaseModel<OrgConfigData> model);

    void onVersionSuccess(ConfigData data);

    void onFileSuccess(File data);         //下载

    void onGetAudioPageSuccess(EBookData data);

    void onActFollowSuccess(Object data);
}
