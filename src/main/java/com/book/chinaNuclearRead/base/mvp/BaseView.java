package com.book.chinaNuclearRead.base.mvp;

/**
 * What every screen offers its presenter: loading and error display, business error codes and
 * file download progress.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    // A response that came back with a code other than BaseModel.SUCCESS_CODE.
    void onErrorCode(BaseModel model);

    // File downloads (ApiRetrofit.getFileInstance / FileObserver).
    void showProgress();

    void hideProgress();

    void onProgress(int progress);
}
