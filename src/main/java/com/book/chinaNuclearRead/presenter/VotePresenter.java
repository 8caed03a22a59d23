/*
 * Adds the vote requests of an activity to EssayPresenter: a page of entries, a vote for one
 * entry, the ranking, and one entry's detail. Entries and ranking arrive as WorksData, the detail
 * as VoteBean, and a vote's outcome as the server message. The entry and ranking failures have
 * their own callbacks, a failed detail load goes to onGetError, and a failed vote goes to
 * showError.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.bean.VoteBean;
import com.book.chinaNuclearRead.bean.WorksData;

import java.util.HashMap;

/**
 * The vote requests of an activity (entries, casting a vote, ranking, one entry), on top of the
 * activity detail of EssayPresenter; they feed EssayView's vote callbacks.
 */
public class VotePresenter extends EssayPresenter {

    public VotePresenter(EssayView baseView) {
        super(baseView);
    }

    /**
     * 作品列表
     */
    public void getVoteItemPage(String id, int page) {
        HashMap<String, Object> map = new HashMap<>();
        // The activity id is sent under the key activityId; pages hold ten entries, with limit
        // sent as a string.
        map.put("activityId", id);
        map.put("page", page);
        map.put("limit", "10");
        addDisposable(apiServer.getVoteItemPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onVoteItemSuccess((WorksData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onVoteItemError(msg);
                }
            }
        });
    }

    /**
     * 投票
     */
    public void saveVoteMember(String itemId) {
        HashMap<String, Object> map = new HashMap<>();
        // Only the entry's id is sent.
        map.put("itemId", itemId);
        addDisposable(apiServer.saveVoteMember(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // Success passes getMsg(), the server's message, rather than getData().
                baseView.onVoteSuccess(o.getMsg());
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
     * 排行
     */
    public void getVoteRanking(String id) {
        HashMap<String, Object> map = new HashMap<>();
        // The ranking is fetched for the whole activity, with no page or limit.
        map.put("activityId", id);
        addDisposable(apiServer.getVoteRanking(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onVoteRankSuccess((WorksData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onVoteRankError(msg);
                }
            }
        });
    }

    /**
     * 作品详情
     */
    public void getVoteItem(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The detail comes from the getVoteTheme2 endpoint, looked up by id, and is cast to
        // VoteBean before going to onGetDetailsSuccess.
        addDisposable(apiServer.getVoteTheme2(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetDetailsSuccess((VoteBean) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    // A failed detail load is reported to onGetError while a view is set.
                    baseView.onGetError(msg);
                }
            }
        });
    }
}
