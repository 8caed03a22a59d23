/*
 * Loads paged e-book lists, optionally filtered by a first-level category, and downloads a file to
 * local storage, reporting results to ToolkitView. The list calls take the usual path of a
 * HashMap, an apiServer request, a BaseObserver and addDisposable. The download instead takes a
 * separate file client from ApiRetrofit.getFileInstance and maps the response body to the saved
 * file's path with FileUtil.saveFile2. It then passes that path through addFileDisposable and a
 * FileObserver. List failures go to onGetError and download failures go to onFileError.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.EBookData;
import com.book.chinaNuclearRead.network.ApiRetrofit;
import com.book.chinaNuclearRead.network.file.FileObserver;
import com.book.chinaNuclearRead.network.file.FileUtil;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;

import okhttp3.ResponseBody;

public class ToolkitListPresenter extends BasePresenter<ToolkitListPresenter.ToolkitView> {

    public ToolkitListPresenter(ToolkitView baseView) {
        super(baseView);
    }

    /*** 图书列表
     * note：电子书列表
     * * */
    public void getLibraryPage(int page, String firstCateId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Both overloads fix limit to the String 10. This one adds category1_id from firstCateId,
        // so page 3 sends page=3, limit=10 and that category id.
        map.put("limit", "10");
        map.put("category1_id", firstCateId);
        addDisposable(apiServer.getLibraryPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetListSuccess((EBookData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetError(msg);
                }
            }
        });
    }


    /*** 电子书列表
     * note：电子书列表
     * * */
    public void getLibraryPage(int page) {
        // This is the same request without category1_id, so no category key is sent at all.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit","10");
        addDisposable(apiServer.getLibraryPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetListSuccess((EBookData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetError(msg);
                }
            }
        });
    }


    /*** 下载文件
     * url:文件地址
     * destFileName:文件名称
     * destFileDir:文件保存目录
     * * */
    public void downFile(String url, final String destFileDir, final String destFileName) {
        // This uses the file client built from baseView instead of apiServer, and
        // addFileDisposable instead of addDisposable.
        addFileDisposable(ApiRetrofit.getFileInstance(baseView).getApiService()
                        .downloadFile(url)
                        .map(new Function< ResponseBody, String>() {
                            @Override
                            public String apply(ResponseBody responseBody) throws Exception {
                                // The file is saved inside the Rx map step, so saving finishes
                                // before the observer sees anything. An exception thrown here
                                // becomes a stream error instead of reaching onSuccess, and only
                                // the saved file's path string is emitted.
                                return FileUtil.saveFile2(responseBody, destFileDir, destFileName).getPath();
                            }
                        })
                , new FileObserver(baseView) {
                    @Override
                    public void onSuccess(Object o) {
                        // The path string emitted by the map step is turned back into a File for
                        // the view.
                        baseView.onFileSuccess(new File(o.toString()));
                    }

                    @Override
                    public void onError(String msg) {
                        if (baseView != null) {
                            baseView.onFileError(msg);
                        }
                    }
                });
    }


    /**
     * List and download failures use separate callbacks, so a failed download never reaches
     * onGetError.
     */
    public interface ToolkitView extends BaseView {
        void onGetListSuccess(EBookData data);

        void onFileSuccess(File file);

        void onGetError(String msg);

        void onFileError(String msg);
    }
}
