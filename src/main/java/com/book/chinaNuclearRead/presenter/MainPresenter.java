/*
 * Serves the main screens: reads config, downloads an installation package to disk, and follows or
 * unfollows a target. The config and follow calls go through apiServer with a BaseObserver. The
 * download uses the file client from ApiRetrofit.getFileInstance, maps the response body to a
 * saved file path with FileUtil.saveFile2, and registers through addFileDisposable with a
 * FileObserver. Every failure reaches showError while the view is set.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.network.ApiRetrofit;
import com.book.chinaNuclearRead.network.file.FileObserver;
import com.book.chinaNuclearRead.network.file.FileUtil;
import com.book.chinaNuclearRead.bean.ConfigData;
import com.book.chinaNuclearRead.presenter.view.MainView;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;

import okhttp3.ResponseBody;

/**
 * Main screens: app config (version, mall URL), the update download, and follows from the reader.
 */
public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView baseView) {
        super(baseView);
    }

    /**
     * 版本配置
     */
    public void getIndexConfig() {
        // No parameters are sent. The result goes to onVersionSuccess just like the keyed overload
        // below, so the view cannot tell the two apart by callback.
        HashMap<String, String> map = new HashMap<>();
        addDisposable(apiServer.getIndexConfig(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onVersionSuccess((ConfigData) o.getData());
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
     * 配置（按 key，如 "mall_url"）
     */
    public void getIndexConfig(String type) {
        HashMap<String, String> map = new HashMap<>();
        // type names which config entry to read, for example "mall_url". The result still arrives
        // at onVersionSuccess cast to ConfigData.
        map.put("type", type);
        addDisposable(apiServer.getIndexConfig(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onVersionSuccess((ConfigData) o.getData());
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
     * 下载安装包 (MainView has no file error callback)
     */
    public void downFile(String fileUrl, final String destDir, final String fileName) {
        // The download runs on the file client rather than apiServer. The map step runs before the
        // observer, so by onSuccess the body has already been written and only its path remains.
        addFileDisposable(
                ApiRetrofit.getFileInstance(baseView).getApiService().downloadFile(fileUrl)
                        .map(new Function<ResponseBody, String>() {
                            @Override
                            public String apply(ResponseBody responseBody) throws Exception {
                                // saveFile2 writes the body under destDir as fileName and returns
                                // a File, and getPath turns it into the String passed downstream.
                                // If saving throws, RxJava's map turns the exception into a stream
                                // error instead of a success.
                                return FileUtil.saveFile2(responseBody, destDir, fileName).getPath();
                            }
                        }), new FileObserver(baseView) {
                    @Override
                    public void onSuccess(Object o) {
                        // The map step emitted a String, so o.toString() is the saved path, which
                        // is wrapped back into a File.
                        baseView.onFileSuccess(new File(o.toString()));
                    }

                    @Override
                    public void onError(String msg) {
                        // MainView receives download failures through the general showError.
                        if (baseView != null) {
                            baseView.showError(msg);
                        }
                    }
                });
    }

    /**
     * 关注 flag 1 = unfollow, 0 = follow
     */
    public void actFollow(String targetId, int flag, String targetType) {
        // Same follow request as HomePresenter.actFollow; the raw payload goes to
        // onActFollowSuccess.
        HashMap<String, Object> map = new HashMap<>();
        map.put("targetId", targetId);
        map.put("flag", flag);
        map.put("targetType", targetType);
        addDisposable(apiServer.actFollow(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onActFollowSuccess(o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }
}
