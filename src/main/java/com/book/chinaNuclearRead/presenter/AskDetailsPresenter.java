/*
 * Backs the question detail screen for an AskDetailsView. issueGet loads the question as an
 * IssueBean, getIssueReplyPage pages its answers as IssueData, and issueReplySave posts a new
 * answer. Each method builds a map, sends it through its apiServer call via addDisposable, and
 * reports through the matching view callback. Only the answer list has its own error callback; the
 * other two use showError while baseView is set.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.IssueBean;
import com.book.chinaNuclearRead.bean.IssueData;

import java.util.HashMap;

/**
 * A question, its answers and answering it.
 */
public class AskDetailsPresenter extends BasePresenter<AskDetailsPresenter.AskDetailsView> {

    public AskDetailsPresenter(AskDetailsView baseView) {
        super(baseView);
    }

    /**
     * 问题详情
     */
    public void issueGet(String id) {
        HashMap<String, Object> map = new HashMap<>();
        // The detail request uses the key id, while the answer list and the save use issueId for
        // the same question id. The two keys must not be swapped.
        map.put("id", id);
        addDisposable(apiServer.issueGet(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetSuccess((IssueBean) o.getData());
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
     * 回答列表
     */
    public void getIssueReplyPage(String id, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("issueId", id);
        map.put("page", page);
        // For example, getIssueReplyPage(q, 2) sends issueId=q, page=2, limit="10", with limit as
        // a string.
        map.put("limit", "10");
        addDisposable(apiServer.getIssueReplyPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onReplySuccess((IssueData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onReplyError(msg);
                }
            }
        });
    }

    /**
     * 回答问题
     */
    public void issueReplySave(String id, String content) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("issueId", id);
        map.put("content", content);
        // This method does not reload the answer list. Any refresh after onSaveSuccess, which gets
        // the raw data, is up to the view.
        addDisposable(apiServer.issueReplySave(map), new BaseObserver(baseView) {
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

    public interface AskDetailsView extends BaseView {
        void onGetSuccess(IssueBean bean);

        void onReplySuccess(IssueData data);

        void onReplyError(String msg);

        void onSaveSuccess(Object data);
    }
}
