/*
 * Callbacks for one ArticleBean, comment data or a comment error, and like, save and follow
 * outcomes; only the like callback carries no data.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.ArticleBean;
import com.book.chinaNuclearRead.bean.CommentData;

public interface PostDetailsView extends BaseView {
    void onPostSuccess(ArticleBean data);

    void onLikeSuccess();

    void onCommentSuccess(CommentData postData);

    void onCommentError(String info);

    void onSaveSuccess(Object data);

    void onActFollowSuccess(Object data);
}
