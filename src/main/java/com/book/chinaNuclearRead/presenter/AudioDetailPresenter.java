/*
 * Backs the audio book detail and player screen through AudioDetailView. getAudio loads the audio
 * as AudioDetailData, getAssociatedAudios loads related books, getCommentPage pages comments, and
 * saveComment, like and actFollow act on them. Each method builds a parameter map, hands one
 * apiServer call and a BaseObserver to addDisposable, and reports through one view callback. The
 * comment list alone reports failures through onCommentError; the others use showError when
 * baseView is set. Collecting goes through the same apiServer.actFollow call that
 * ArticleDetailsPresenter uses for following, with the target kind passed in targetType.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.AudioDetailData;
import com.book.chinaNuclearRead.bean.CommentData;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.presenter.view.AudioDetailView;

import java.util.HashMap;
import java.util.List;

/**
 * Audio book detail and player: the audio with its tracks, related audios, comments, likes and
 * collecting.
 */
public class AudioDetailPresenter extends BasePresenter<AudioDetailView> {

    public AudioDetailPresenter(AudioDetailView baseView) {
        super(baseView);
    }

    /**
     * 有声书详情
     */
    public void getAudio(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        addDisposable(apiServer.getAudio(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // If the data is not an AudioDetailData, this cast throws ClassCastException
                // inside onSuccess.
                baseView.onGetAudioSuccess((AudioDetailData) o.getData());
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
     * 相关有声书
     */
    public void getAssociatedAudios(String id, String firstCateId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // firstCateId is sent next to id. Both keys are put into the map even when a value is
        // null, since HashMap accepts null.
        map.put("firstCateId", firstCateId);
        addDisposable(apiServer.getAssociatedAudios(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // This is an unchecked cast to List<EbookBean>: related audios reuse the ebook
                // bean type, and elements are checked only when the view reads them.
                baseView.onBookListSuccess((List<EbookBean>) o.getData());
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
        // For example, getCommentPage(id, t, 1) sends sourceId=id, sourceType=t, page=1,
        // limit="10".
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
     * 评论
     */
    public void saveComment(String sourceId, String sourceType, String content) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sourceId", sourceId);
        map.put("sourceType", sourceType);
        // Unlike saveComment in ArticleDetailsPresenter and AllCommentPresenter, this one has no
        // quoteId parameter and sends no quoteId key.
        map.put("content", content);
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
     * 点赞 flag "1" = liked already (unlike), "0" = like
     */
    public void like(String flag, String targetType, String targetId) {
        HashMap<String, Object> map = new HashMap<>();
        // The string flag is forwarded as given. onLikeSuccess carries no data, so the view
        // updates its own like state.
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
     * 收藏 flag 1 = uncollect, 0 = collect
     */
    public void actFollow(String targetId, int flag, String targetType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("targetId", targetId);
        // The flag here is an int, boxed into the map, whereas like takes a string.
        // onActFollowSuccess then gets the raw response data.
        map.put("flag", flag);
        map.put("targetType", targetType);
        addDisposable(apiServer.actFollow(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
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
