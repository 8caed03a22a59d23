/*
 * Lists the user's follows or collections of a target type, optionally narrowed to a first-level
 * category, handles follow and unfollow, and downloads a file to disk. List queries page by ten
 * and report to onFollowSuccess or onFollowError, and the follow toggle reports its raw payload.
 * The download saves the body through FileUtil.saveFile2 on the file client and reports a File or
 * onFileError. Apart from the follow failure, which uses showError, each error goes to a callback
 * of its own kind, and only while the view is set.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.network.ApiRetrofit;
import com.book.chinaNuclearRead.network.file.FileObserver;
import com.book.chinaNuclearRead.network.file.FileUtil;
import com.book.chinaNuclearRead.bean.FollowData;
import com.book.chinaNuclearRead.presenter.view.MyFollowView;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;

import okhttp3.ResponseBody;

/**
 * The user's follows and collections of a type, unfollow, and the download of a collected book.
 */
public class MyFollowPresenter extends BasePresenter<MyFollowView> {

    public MyFollowPresenter(MyFollowView baseView) {
        super(baseView);
    }

    /**
     * 我的关注/收藏
     */
    public void getMyFollowPage(String targetType, int page) {
        // targetType chooses which kind of followed item is listed, and page steps through the
        // list in blocks of the fixed limit "10".
        HashMap<String, Object> map = new HashMap<>();
        map.put("targetType", targetType);
        map.put("page", page);
        map.put("limit", "10");
        addDisposable(apiServer.getMyFollowPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onFollowSuccess((FollowData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onFollowError(msg);
                }
            }
        });
    }

    /**
     * 我的关注/收藏（按一级分类）
     */
    public void getMyFollowPage(String firstCateId, String targetType, int page) {
        // Same query with a firstCateId filter added. Both overloads report to onFollowSuccess, so
        // the view cannot tell by callback which one answered.
        HashMap<String, Object> map = new HashMap<>();
        map.put("firstCateId", firstCateId);
        map.put("targetType", targetType);
        map.put("page", page);
        map.put("limit", "10");
        addDisposable(apiServer.getMyFollowPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onFollowSuccess((FollowData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onFollowError(msg);
                }
            }
        });
    }

    /**
     * 关注 flag 1 = unfollow, 0 = follow
     */
    public void actFollow(String targetId, int flag, String targetType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("targetId", targetId);
        map.put("flag", flag);
        map.put("targetType", targetType);
        addDisposable(apiServer.actFollow(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The payload reaches onActFollowSuccess uncast.
                baseView.onActFollowSuccess(o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    // A follow failure reaches showError rather than onFollowError, so it surfaces
                    // separately from list errors.
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * 下载
     */
    public void downFile(String fileUrl, final String destDir, final String fileName) {
        // Runs on the ApiRetrofit file client, and the map step saves the body before FileObserver
        // sees anything.
        addFileDisposable(
                ApiRetrofit.getFileInstance(baseView).getApiService().downloadFile(fileUrl)
                        .map(new Function<ResponseBody, String>() {
                            @Override
                            public String apply(ResponseBody responseBody) throws Exception {
                                // saveFile2 writes under destDir as fileName, and its File is
                                // reduced to a path string. An exception while saving ends the
                                // stream as an error instead of a success.
                                return FileUtil.saveFile2(responseBody, destDir, fileName).getPath();
                            }
                        }), new FileObserver(baseView) {
                    @Override
                    public void onSuccess(Object o) {
                        // The emitted path string is turned back into a File for the view.
                        baseView.onFileSuccess(new File(o.toString()));
                    }

                    @Override
                    public void onError(String msg) {
                        if (baseView != null) {
                            // MyFollowView has a dedicated callback for download failures.
                            baseView.onFileError(msg);
                        }
                    }
                });
    }
}
