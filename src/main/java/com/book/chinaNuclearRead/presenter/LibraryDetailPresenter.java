/*
 * Drives the e-book detail screen by loading one book, toggling follow state and downloading a
 * file, then passing each outcome to the LibraryDetailView given to the constructor. Each public
 * method packs its arguments into a parameter map, hands the request to addDisposable or
 * addFileDisposable along with an anonymous observer, and that observer forwards the result to the
 * view. Detail and follow requests go through the shared apiServer and report failures through
 * showError. The download uses a separate file client and reports through onFileError. Its stream
 * turns the response body into a saved file path before the observer sees it.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.network.ApiRetrofit;
import com.book.chinaNuclearRead.network.file.FileObserver;
import com.book.chinaNuclearRead.network.file.FileUtil;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;

import okhttp3.ResponseBody;

public class LibraryDetailPresenter extends BasePresenter<LibraryDetailPresenter.LibraryDetailView> {

    public LibraryDetailPresenter(LibraryDetailPresenter.LibraryDetailView baseView) {
        super(baseView);
    }

    /**
     * 获取电子书详情
     */
    public void getLibrary(String id) {
        // Keys are the parameter names sent with the request; HashMap accepts null, so a null id
        // goes into the map without error.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        addDisposable(apiServer.getLibrary(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The server must return an EbookBean as data, because this cast is unchecked.
                baseView.onBookDetailSuccess((EbookBean) o.getData());
            }

            @Override
            public void onError(String msg) {
                // baseView is the presenter's field, read when the callback runs rather than
                // captured when the request starts.
                if (null != baseView){
                    baseView.showError(msg);
                }
            }
        });

    }


    /**
     * 点赞/取消点赞/收藏/取消收藏
     */
    public void actFollow(String targetId, int flag, int targetType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("targetId", targetId);
        // flag and targetType are autoboxed to Integer here, whereas
        // LiveDetailsPresenter.actFollow sends targetType as a String under the same key.
        map.put("flag", flag);
        map.put("targetType", targetType);
        addDisposable(apiServer.actFollow(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The payload is passed on untyped, so the view decides how to read it.
                baseView.onActFollowSuccess(o.getData());
            }

            @Override
            public void onError(String msg) {
                if (null != baseView){
                    baseView.showError(msg);
                }
            }
        });
    }


    /**
     * 文件下载
     */
    public void downFile(String url, final String destFileDir, final String destFileName) {

        // Downloads use the file client built for this view, not apiServer, and are registered
        // with addFileDisposable rather than addDisposable.
        addFileDisposable(ApiRetrofit.getFileInstance(baseView).getApiService()
                .downloadFile(url).map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        // This runs inside map, so the file is written to destFileDir/destFileName
                        // before the observer is notified, and an exception thrown here enters the
                        // stream as an error.
                        File file = FileUtil.saveFile2(responseBody, destFileDir, destFileName);
                        return file.getPath();
                    }
                }), new FileObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                // The emitted value is the path string returned by apply, rebuilt into a File for
                // the view.
                baseView.onFileSuccess(new File(o.toString()));
            }

            @Override
            public void onError(String msg) {
                if (null != baseView) {
                    baseView.onFileError(msg);
                }
            }
        });
    }


    /**
     * The view's callbacks; showError, used for detail and follow failures, comes from BaseView.
     */
    public interface LibraryDetailView extends BaseView {

        void onBookDetailSuccess(EbookBean ebook);

        void onActFollowSuccess(Object object);

        void onFileSuccess(File file);

        void onFileError(String msg);

    }
}
