package com.book.chinaNuclearRead.base.mvp;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for API requests. A response with the success code goes to onSuccess; another code
 * goes to the view's onErrorCode and to onError with the server's message; a failed request
 * (network, non-2xx status, unreadable body) goes to onError with the exception's message.
 */
public abstract class BaseObserver<T> extends DisposableObserver<BaseModel<T>> {
    // Private: subclasses are anonymous classes inside presenters and must see the presenter's
    // own baseView field.
    private BaseView view;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    @Override
    public void onNext(BaseModel<T> model) {
        if (model.getCode() == BaseModel.SUCCESS_CODE) {
            onSuccess(model);
        } else {
            if (view != null) {
                view.onErrorCode(model);
            }
            onError(model.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        String msg = e.getMessage();
        onError(msg != null ? msg : e.toString());
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(BaseModel<T> model);

    public abstract void onError(String msg);
}
