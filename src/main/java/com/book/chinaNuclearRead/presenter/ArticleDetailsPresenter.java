/*
 * Serves the article detail screen through the shared PostDetailsView. getArticle loads the
 * article itself, getCommentPage pages its comments, and like, saveComment, actReply and actFollow
 * act on comments and the author. Each method builds a parameter map, passes one apiServer call
 * and a BaseObserver to addDisposable, and reports back through one view callback. Only the
 * comment list has its own error callback, onCommentError; other failures go to showError, each
 * guarded by a null check on baseView. The comment, like and reply methods send the same keys as
 * their counterparts in AllCommentPresenter.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.ArticleBean;
import com.book.chinaNuclearRead.bean.CommentData;
import com.book.chinaNuclearRead.presenter.view.PostDetailsView;

import java.util.HashMap;

/**
 * Article detail: the article, its comments, comment likes, comment and reply, and following the
 * author.
 */
public class ArticleDetailsPresenter extends BasePresenter<PostDetailsView> {

    public ArticleDetailsPresenter(PostDetailsView baseView) {
        super(baseView);
    }

    /**
     * 文章详情
     */
    public void getArticle(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        addDisposable(apiServer.getArticle(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The data is cast to ArticleBean for onPostSuccess. A payload of any other type
                // throws ClassCastException at this cast.
                baseView.onPostSuccess((ArticleBean) o.getData());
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
     * 评论列表
     */
    public void getCommentPage(String sourceId, String sourceType, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sourceId", sourceId);
        map.put("sourceType", sourceType);
        map.put("page", page);
        // For example, getCommentPage(id, "article", 1) sends sourceId=id, sourceType=article,
        // page=1, limit="10".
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
     * 点赞 flag "1" = liked already (unlike), "0" = like
     */
    public void like(String flag, String targetType, String targetId) {
        // The flag is passed straight through as a string. actFollow below, by contrast, takes an
        // int flag that is stored as an Integer.
        HashMap<String, Object> map = new HashMap<>();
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
        // quoteId is stored even when null, since HashMap accepts null values.
        map.put("quoteId", quoteId);
        addDisposable(apiServer.saveComment(map), new BaseObserver(baseView) {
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
     * 回复评论
     */
    public void actReply(String commentId, String content, String quoteId) {
        HashMap<String, Object> map = new HashMap<>();
        // A reply is keyed by commentId only, with no sourceId or sourceType.
        map.put("commentId", commentId);
        map.put("content", content);
        map.put("quoteId", quoteId);
        addDisposable(apiServer.actReply(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // Both saveComment and actReply land in onSaveSuccess with untyped data, so the
                // callback alone does not tell the view which one completed.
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
     * 关注 flag 1 = unfollow, 0 = follow
     */
    public void actFollow(String targetId, int flag, String targetType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("targetId", targetId);
        // The int flag is boxed into the map. targetType is sent alongside it, and
        // AudioDetailPresenter calls the same apiServer.actFollow for collecting.
        map.put("flag", flag);
        map.put("targetType", targetType);
        addDisposable(apiServer.actFollow(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // onActFollowSuccess receives the raw data, which the view casts as needed.
                baseView.onActFollowSuccess(o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }
}
