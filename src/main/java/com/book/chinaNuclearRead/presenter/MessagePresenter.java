/*
 * Loads the user's messages ten per page and hands each page to NoticeView as NoticeData. Failures
 * go to onMessageError, not showError, and only while the view is set.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.NoticeData;
import com.book.chinaNuclearRead.presenter.view.NoticeView;

import java.util.HashMap;

/**
 * The current user's messages, one page at a time.
 */
public class MessagePresenter extends BasePresenter<NoticeView> {

    public MessagePresenter(NoticeView baseView) {
        super(baseView);
    }

    /**
     * 站内信
     */
    public void messageGetPage(int page) {
        HashMap<String, Object> map = new HashMap<>();
        // page comes from the caller and limit is fixed at the string "10". With page 2, for
        // example, the request carries page 2 and limit "10".
        map.put("page", page);
        map.put("limit", "10");
        addDisposable(apiServer.messageGetPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The payload is cast to NoticeData before the view sees it.
                baseView.onMessageSuccess((NoticeData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onMessageError(msg);
                }
            }
        });
    }
}
