/*
 * Sends a book's bookmark page requests and bookmark deletions to the server and reports the
 * results to an EbookTagView. Both public calls build a JSON body map and hand the server's
 * Observable to request. request runs the call off the main thread and delivers the answer on the
 * main thread. A response whose code equals SUCCESS_CODE reaches that call's own callback. Any
 * other code goes to onErrorCode and then showError, and a failed request goes to showError only.
 */
package com.appbase.reader.presenter;

import com.appbase.reader.network.EbookTagServer;
import com.appbase.reader.network.mvp.BaseModel;
import com.appbase.reader.presenter.bean.EbookTagData;
import com.book.chinaNuclearRead.network.ApiRetrofit;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/** Loads a book's bookmarks page by page from the server and deletes them there. */
public class EbookTagPresenter {
    // The server's success code (the app's envelope defines it).
    private static final int SUCCESS_CODE = com.book.chinaNuclearRead.base.mvp.BaseModel.SUCCESS_CODE;

    private final EbookTagView view;
    private final EbookTagServer server = ApiRetrofit.getInstance().create(EbookTagServer.class);

    public EbookTagPresenter(EbookTagView view) {
        this.view = view;
    }

    /**
     * page is sent as a number, limit as the text "10", and sourceId as the given book id.
     */
    public void getEbookTagPage(int page, String bookId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        map.put("sourceId", bookId);
        request(server.getEbookTagPage(map), new Result<EbookTagData>() {
            @Override
            public void onSuccess(EbookTagData data) {
                view.onGetDataSuccess(data);
            }
        });
    }

    public void deleteEbookTag(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        request(server.deleteEbookTag(map), new Result<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.onDeleteSuccess();
            }
        });
    }

    /**
     * Subscribes on Schedulers.io for the network call and observes on the Android main thread, so
     * every view callback below runs where it may touch views.
     */
    private <T> void request(Observable<BaseModel<T>> observable, final Result<T> result) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseModel<T>>() {
                    @Override
                    public void onNext(BaseModel<T> model) {
                        if (model.getCode() == SUCCESS_CODE) {
                            result.onSuccess(model.getData());
                        } else {
                            view.onErrorCode(model);
                            view.showError(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A Throwable's message can be null, so the text falls back to toString,
                        // which at least names the exception class.
                        String msg = e.getMessage();
                        view.showError(msg != null ? msg : e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Carries only the success path; the error handling for every call is shared in request.
     */
    private interface Result<T> {
        void onSuccess(T data);
    }

    public interface EbookTagView {
        void showLoading();

        void hideLoading();

        void showError(String msg);

        void showProgress();

        void hideProgress();

        void onProgress(int progress);

        void onErrorCode(BaseModel model);

        void onGetDataSuccess(EbookTagData result);

        void onSaveSuccess();

        void onDeleteSuccess();
    }
}
