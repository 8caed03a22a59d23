/*
 * Loads sign-in records, performs a sign-in and sends a receive request by keyword, forwarding
 * each outcome to SignView. Each method sends a HashMap through an apiServer call, which is passed
 * with a BaseObserver to addDisposable. getSignList and sign send an empty map, so their requests
 * carry no parameters from this class, and the presenter keeps no state between calls.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.SignData;

import java.util.HashMap;

public class SignPresenter extends BasePresenter<SignPresenter.SignView> {

    public SignPresenter(SignView baseView) {
        super(baseView);
    }

    /*** 签到列表
     * * */
    public void getSignList() {
        // The map stays empty, so no parameters are sent. The reply is cast to SignData for
        // onGetSuccess.
        HashMap<String, Object> map = new HashMap<>();
        addDisposable(apiServer.getSignList(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetSuccess((SignData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetError(msg);
                }
            }
        });
    }


    /*** 签到
     * * */
    public void sign(  ) {
        HashMap<String, Object> map = new HashMap<>();
        addDisposable(apiServer.sign(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // onSign takes no argument, so whatever data the reply holds is not passed to the
                // view.
                baseView.onSign( );
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onSign();
                }
            }
        });
    }
    /*** 领取
    * keyword
     * * */
    public void receive(String keyword  ) {
        HashMap<String, Object> map = new HashMap<>();
        // keyword is the only parameter. Success calls onReceive with no data, and failure goes to
        // showError rather than onGetError.
        map.put("keyword", keyword);
        addDisposable(apiServer.receive(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onReceive( );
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
     * Only getSignList calls onGetError, and sign and receive report through the other callbacks.
     */
    public interface SignView extends BaseView {
        void onGetSuccess(SignData data);
        void onGetError(String msg);
        void onSign();

        void onReceive();
    }
}
