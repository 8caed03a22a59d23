/*
 * Callbacks delivering VideoDetailData on success and a plain Object for a follow outcome.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.VideoDetailData;

public interface VideoDetailView extends BaseView {
    void onVideoSuccess(VideoDetailData data);

    void onActFollowSuccess(Object data);
}
