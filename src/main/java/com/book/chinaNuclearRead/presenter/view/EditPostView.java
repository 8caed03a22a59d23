/*
 * Callbacks delivering VoteBean details, an upload result kept in its BaseModel wrapper, and a
 * post result as a plain Object.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.VoteBean;

public interface EditPostView extends BaseView {
    void onGetDetailsSuccess(VoteBean data);

    void onUploadSuccess(BaseModel<String> model);

    void onPostSuccess(Object data);
}
