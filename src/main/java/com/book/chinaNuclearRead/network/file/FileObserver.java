package com.book.chinaNuclearRead.network.file;

import com.book.chinaNuclearRead.base.mvp.BaseView;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for a file download mapped to the saved file's path: onSuccess gets the path, onError
 * the message of a failed download or save. The view's progress is shown while it runs.
 */
public abstract class FileObserver<T> extends DisposableObserver<T> {
    // Private: anonymous subclasses refer to their host's fields by simple name.
    private BaseView view;

    public FileObserver(BaseView view) {
        this.view = view;
    }

    @Override
    protected void onStart() {
        if (view != null) {
            view.showProgress();
        }
    }

    @Override
    public void onNext(T o) {
        onSuccess(o);
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            view.hideProgress();
        }
        String msg = e.getMessage();
        onError(msg != null ? msg : e.toString());
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.hideProgress();
        }
    }

    public abstract void onSuccess(T o);

    public abstract void onError(String msg);
}
