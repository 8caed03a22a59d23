/*
 * Drives the comment screens for an AllCommentView. Each public method fills a HashMap of request
 * parameters, sends it through one apiServer call and routes the result back through a
 * BaseObserver. Comment lists and reply lists share onCommentSuccess and onCommentError, so a view
 * that shows both must track which request it last made. Like, comment and reply report failures
 * through showError instead. Every onError checks baseView for null before calling it.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.CommentData;

import java.util.HashMap;

/**
 * Presenter for the comment screens (AllCommentActivity, DanCommentActivity): comments of a
 * resource, replies of a comment, like, comment and reply.
 */
public class AllCommentPresenter extends BasePresenter<AllCommentPresenter.AllCommentView> {

    public AllCommentPresenter(AllCommentView baseView) {
        super(baseView);
    }

    /**
     * 评论列表
     */
    public void getCommentPage(String sourceId, String sourceType, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sourceId", sourceId);
        map.put("sourceType", sourceType);
        map.put("page", page);
        // The limit is the string "10" and page is a boxed int. For example, getCommentPage(s, t,
        // 1) sends sourceId=s, sourceType=t, page=1, limit="10".
        map.put("limit", "10");
        addDisposable(apiServer.getCommentPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onCommentSuccess((CommentData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onCommentError(msg);
                }
            }
        });
    }

    /**
     * 回复列表
     */
    public void getReplyPage(String commentId, int page) {
        HashMap<String, Object> map = new HashMap<>();
        // Replies are keyed by commentId alone, with no sourceType, yet they come back as the same
        // CommentData type as top-level comments.
        map.put("commentId", commentId);
        map.put("page", page);
        map.put("limit", "10");
        addDisposable(apiServer.getReplyPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onCommentSuccess((CommentData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onCommentError(msg);
                }
            }
        });
    }

    /**
     * 点赞/取消点赞
     */
    public void like(String flag, String targetType, String targetId) {
        HashMap<String, Object> map = new HashMap<>();
        // The flag is forwarded unchanged, so the caller chooses between like and unlike.
        // onLikeSuccess receives no response data, so any updated state must come from the view
        // itself or from a reload.
        map.put("flag", flag);
        map.put("targetType", targetType);
        map.put("targetId", targetId);
        addDisposable(apiServer.actLike(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onLikeSuccess();
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * 评论
     */
    public void saveComment(String sourceId, String sourceType, String content, String quoteId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sourceId", sourceId);
        map.put("sourceType", sourceType);
        map.put("content", content);
        // quoteId is put into the map even when the caller passes null, since HashMap allows null
        // values.
        map.put("quoteId", quoteId);
        addDisposable(apiServer.saveComment(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // onSaveSuccess gets the untyped response data, which the view must cast itself.
                baseView.onSaveSuccess(o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * 回复
     */
    public void actReply(String commentId, String content, String quoteId) {
        HashMap<String, Object> map = new HashMap<>();
        // A reply carries commentId instead of sourceId and sourceType. Both save paths end in the
        // same onSaveSuccess callback, so the view cannot tell which one finished.
        map.put("commentId", commentId);
        map.put("content", content);
        map.put("quoteId", quoteId);
        addDisposable(apiServer.actReply(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onSaveSuccess(o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * Callbacks for the comment screens. showError is not declared here, so the calls to it above
     * resolve to BaseView.
     */
    public interface AllCommentView extends BaseView {
        void onCommentSuccess(CommentData data);

        void onCommentError(String msg);

        void onLikeSuccess();

        void onSaveSuccess(Object o);
    }
}
