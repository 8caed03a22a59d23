package com.book.chinaNuclearRead.base.mvp;

import com.book.chinaNuclearRead.network.ApiRetrofit;
import com.book.chinaNuclearRead.network.ApiServer;
import com.book.chinaNuclearRead.network.file.FileObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the presenters: holds the view and the API, runs each request on the I/O scheduler,
 * delivers its result on the main thread, and disposes the running requests when the view goes
 * away.
 */
public class BasePresenter<V extends BaseView> {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public V baseView;

    protected ApiServer apiServer = ApiRetrofit.getInstance().getApiService();

    public BasePresenter(V baseView) {
        this.baseView = baseView;
    }

    /**
     * Called by BaseActivity/BaseFragment when their view is destroyed: running requests are
     * disposed, and requests added later are disposed at once, so no callback reaches a dead view.
     */
    public void detachView() {
        compositeDisposable.dispose();
    }

    @SuppressWarnings("unchecked")
    public void addDisposable(Observable<?> observable, BaseObserver observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        compositeDisposable.add(observer);
    }

    /**
     * The observable is a download already mapped to the saved file's path; the save runs in
     * that map, so it stays on the I/O scheduler too.
     */
    @SuppressWarnings("unchecked")
    public void addFileDisposable(Observable<?> observable, FileObserver observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        compositeDisposable.add(observer);
    }
}
