/*
 * Callbacks through which an implementor of this BaseView receives audio detail data, an EbookBean
 * list, comment data or a comment error message, and the outcomes of save, follow, like and book
 * requests.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.AudioDetailData;
import com.book.chinaNuclearRead.bean.CommentData;
import com.book.chinaNuclearRead.bean.EbookBean;

import java.util.List;

public interface AudioDetailView extends BaseView {
    void onGetAudioSuccess(AudioDetailData audioData);

    /**
     * The payload is a plain Object, so the implementor casts it if it needs the contents.
     */
    void onSaveSuccess(Object data);

    void onActFollowSuccess(Object data);

    void onBookListSuccess(List<EbookBean> data);

    void onCommentSuccess(CommentData postData);

    void onCommentError(String info);

    void onLikeSuccess();

    void onGetBookSuccess(Object data);
}
