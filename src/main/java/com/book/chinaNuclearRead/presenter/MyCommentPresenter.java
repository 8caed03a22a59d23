/*
 * Pages through the user's comments ten per page and hands each page to MyCommentView as
 * CommentData; failures go to onCommentError while the view is set.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.CommentData;
import com.book.chinaNuclearRead.presenter.view.MyCommentView;

import java.util.HashMap;

/**
 * The current user's comments. No source is sent, so the server answers with the user's own.
 */
public class MyCommentPresenter extends BasePresenter<MyCommentView> {

    public MyCommentPresenter(MyCommentView baseView) {
        super(baseView);
    }

    /**
     * 我的评论
     */
    public void getCommentPage(int page) {
        HashMap<String, Object> map = new HashMap<>();
        // Only page and limit are sent. With page 3, for example, the request carries page 3 and
        // limit "10".
        map.put("page", page);
        map.put("limit", "10");
        addDisposable(apiServer.getCommentPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The payload is cast to CommentData before reaching the view.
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
}
