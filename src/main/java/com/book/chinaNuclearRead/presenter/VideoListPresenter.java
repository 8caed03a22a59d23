/*
 * Drives a video list screen: it fetches categories, paged video lists, item lists and e-book
 * details, and downloads files to local storage. Most methods fill a HashMap, call an apiServer
 * endpoint and register the request with addDisposable and a BaseObserver bound to the
 * VideoListView. Results split by payload shape: the videoGetPage overloads deliver a VideoData to
 * onGetVideoSuccess, while getItemList, getItemList3 and videoGetPage3 deliver a raw List to
 * onGetVideoListSuccess. Only downFile uses a file-download Retrofit instance, addFileDisposable
 * and a FileObserver.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.bean.VideoData;
import com.book.chinaNuclearRead.network.ApiRetrofit;
import com.book.chinaNuclearRead.network.file.FileObserver;
import com.book.chinaNuclearRead.network.file.FileUtil;
import com.book.chinaNuclearRead.presenter.view.VideoListView;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class VideoListPresenter extends BasePresenter<VideoListView> {
    public VideoListPresenter(VideoListView baseView) {
        super(baseView);
    }

    /**
     * Fetches one e-book by id and casts the payload to EbookBean. Errors go to showError, not to
     * the video error callback.
     */
    public void getLibrary(String ebookId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", ebookId);
        addDisposable(apiServer.getLibrary(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onBookDetailSuccess((EbookBean) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    public void downFile(String fileUrl, String destDir, String fileName) {
        // The download uses the service from ApiRetrofit.getFileInstance(baseView) rather than
        // apiServer, and is registered with addFileDisposable instead of addDisposable.
        addFileDisposable(
                ApiRetrofit.getFileInstance(baseView).getApiService().downloadFile(fileUrl)
                        .map(new Function<ResponseBody, String>() {
                            @Override
                            public String apply(ResponseBody responseBody) throws Exception {
                                // FileUtil.saveFile2 writes the body using destDir and fileName
                                // inside map, so the stream emits the saved file's path string. An
                                // exception thrown here is delivered as an Rx error rather than a
                                // success.
                                return FileUtil.saveFile2(responseBody, destDir, fileName).getPath();
                            }
                        }), new FileObserver(baseView) {
                    @Override
                    public void onSuccess(Object o) {
                        // The emitted value is the path string produced in map, so toString
                        // rebuilds the File that was saved.
                        baseView.onFileSuccess(new File(o.toString()));
                    }

                    @Override
                    public void onError(String msg) {
                        // Download failures go to onFileError, kept apart from the list errors
                        // reported through onGetVideoError and showError.
                        if (baseView != null) {
                            baseView.onFileError(msg);
                        }
                    }
                });
    }

    /**
     * Category lookup sends only the type. The payload is handed on as a raw List with no element
     * type checked.
     */
    public void getCategoryList(String column) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", column);
        addDisposable(apiServer.getCategoryList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onCategorySuccess((List) o.getData());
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
     * Sends column under topicId, hardcodes sourceType as "video" and adds firstCateId and name.
     * The result comes from getItemList2 and is passed on as a raw List.
     */
    public void getItemList(int page, String column, int orderBy, String firstCateId, String name) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("limit", "10");
        hashMap.put("topicId", column);
        hashMap.put("sourceType", "video");
        hashMap.put("firstCateId", firstCateId);
        hashMap.put("name", name);

        addDisposable(apiServer.getItemList2(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetVideoListSuccess((List) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetVideoError(msg);
                }
            }
        });
    }

    /**
     * Uses the same endpoint as getItemList, but the name argument becomes the sourceType value,
     * and no firstCateId or name keys are sent.
     */
    public void getItemList3(int page, String column, String name) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("limit", "10");
        hashMap.put("topicId", column);
        hashMap.put("sourceType", name);

        addDisposable(apiServer.getItemList2(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetVideoListSuccess((List) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetVideoError(msg);
                }
            }
        });
    }

    /**
     * Uses videoGetList instead of videoGetPage and sends no limit key, unlike the other paged
     * calls here. column goes under category1Id and columnId under id.
     */
    public void videoGetPage3(int page, String column, String columnId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("category1Id", column);
        hashMap.put("id", columnId);

        addDisposable(apiServer.videoGetList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetVideoListSuccess((List) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetVideoError(msg);
                }
            }
        });

    }

    /**
     * Filters by first and second category and by recommendType. The result is cast to VideoData
     * for onGetVideoSuccess.
     */
    public void videoGetPage(int page, String column, String type, String carefulList) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("limit", "10");
        hashMap.put("category1Id", column);
        hashMap.put("category2Id", type);
        hashMap.put("recommendType", carefulList);

        addDisposable(apiServer.videoGetPage(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetVideoSuccess((VideoData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetVideoError(msg);
                }
            }
        });
    }

    /**
     * Same as the four-argument overload, plus a videoName search term.
     */
    public void videoGetPage(int page, String column, String type, String carefulList, String videoName) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("limit", "10");
        hashMap.put("category1Id", column);
        hashMap.put("category2Id", type);
        hashMap.put("recommendType", carefulList);
        hashMap.put("videoName", videoName);

        addDisposable(apiServer.videoGetPage(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetVideoSuccess((VideoData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetVideoError(msg);
                }
            }
        });
    }

    /**
     * The type argument is sent under videoName, with column under category1Id; no category2Id or
     * recommendType is included.
     */
    public void videoGetPage2(int page, String column, String type) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("limit", "10");
        hashMap.put("category1Id", column);
        hashMap.put("videoName", type);

        addDisposable(apiServer.videoGetPage(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetVideoSuccess((VideoData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetVideoError(msg);
                }
            }
        });
    }

    /**
     * Besides paging, sends only a sort value, so no category filter applies.
     */
    public void videoGetPage(int page, String type) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("limit", "10");
        hashMap.put("sort", type);

        addDisposable(apiServer.videoGetPage(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetVideoSuccess((VideoData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetVideoError(msg);
                }
            }
        });
    }

    /**
     * Combines a category1Id filter with a sort value taken from the name argument.
     */
    public void videoGetPage(int page, String column, String name) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("limit", "10");
        hashMap.put("category1Id", column);
        hashMap.put("sort", name);

        addDisposable(apiServer.videoGetPage(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetVideoSuccess((VideoData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetVideoError(msg);
                }
            }
        });
    }

    /**
     * Besides paging, filters by sourceId alone. The int third parameter is what selects this
     * overload over videoGetPage(int, String, String).
     */
    public void videoGetPage(int page, String id, int id_type) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("limit", "10");
        hashMap.put("sourceId", id);

        addDisposable(apiServer.videoGetPage(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetVideoSuccess((VideoData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetVideoError(msg);
                }
            }
        });
    }
}
