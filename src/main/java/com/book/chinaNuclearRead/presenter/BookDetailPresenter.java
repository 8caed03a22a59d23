/*
 * Backs the e-book detail screen. Every network method builds a parameter HashMap, hands the
 * apiServer call with a BaseObserver on the view to addDisposable, and routes the reply to one
 * BookDetailView callback. Most replies are unwrapped with getData and cast, but getEbookTag
 * passes the whole BaseModel. Saving a comment and replying to one both report through
 * onSaveSuccess. The book file download instead goes through ApiRetrofit.getFileInstance with a
 * FileObserver, and turns the response body into a saved file path before the view receives a
 * File.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.BookData;
import com.book.chinaNuclearRead.bean.CommentData;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.network.ApiRetrofit;
import com.book.chinaNuclearRead.network.file.FileObserver;
import com.book.chinaNuclearRead.network.file.FileUtil;
import com.book.chinaNuclearRead.presenter.view.BookDetailView;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * E-book detail: the book, comments, likes, follows, related books, the reading position, a
 * paper-copy request and the book file download.
 */
public class BookDetailPresenter extends BasePresenter<BookDetailView> {

    public BookDetailPresenter(BookDetailView baseView) {
        super(baseView);
    }

    /**
     * 电子书详情
     */
    public void getEbook(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        addDisposable(apiServer.getEbook(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The cast expects BookData; any other type in getData throws ClassCastException
                // here.
                baseView.onBookDetailSuccess((BookData) o.getData());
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
     * 评论列表
     */
    public void getCommentPage(String sourceId, String sourceType, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sourceId", sourceId);
        map.put("sourceType", sourceType);
        map.put("page", page);
        // Comments come ten per page, with limit sent as the string "10" and page as an int.
        map.put("limit", "10");
        addDisposable(apiServer.getCommentPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onCommentSuccess((CommentData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onCommentError(msg);
                }
            }
        });
    }

    /**
     * 点赞 flag "1" = liked already (unlike), "0" = like
     */
    public void like(String flag, String targetType, String targetId) {
        // flag is passed through as a String, unchanged and unchecked. onLikeSuccess takes no
        // argument, so no reply data from the like call reaches the screen.
        HashMap<String, Object> map = new HashMap<>();
        map.put("flag", flag);
        map.put("targetType", targetType);
        map.put("targetId", targetId);
        addDisposable(apiServer.actLike(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onLikeSuccess();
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
     * 评论
     */
    public void saveComment(String sourceId, String sourceType, String content, String quoteId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sourceId", sourceId);
        map.put("sourceType", sourceType);
        map.put("content", content);
        // HashMap accepts null, so a null quoteId stays in the map as a null value.
        map.put("quoteId", quoteId);
        addDisposable(apiServer.saveComment(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // saveComment and actReply both end in onSaveSuccess with the raw data, so the
                // view cannot tell from this callback which of the two finished.
                baseView.onSaveSuccess(o.getData());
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
     * 回复评论
     */
    public void actReply(String commentId, String content, String quoteId) {
        HashMap<String, Object> map = new HashMap<>();
        // A reply is keyed by commentId and carries no sourceId or sourceType, unlike saveComment.
        map.put("commentId", commentId);
        map.put("content", content);
        map.put("quoteId", quoteId);
        addDisposable(apiServer.actReply(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onSaveSuccess(o.getData());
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
     * 关注 flag 1 = unfollow, 0 = follow
     */
    public void actFollow(String targetId, int flag, String targetType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("targetId", targetId);
        // flag goes as an int here, while like sends its flag as a String.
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

    /**
     * 关注（阅读器插件来源的书，同一接口）
     */
    public void actFollow2(String targetId, int flag, String targetType) {
        // Delegates unchanged, so both follow entry points hit the same endpoint and report to
        // onActFollowSuccess.
        actFollow(targetId, flag, targetType);
    }

    /**
     * 相关电子书
     */
    public void getAssociatedEbooks(String id, String firstCateId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("firstCateId", firstCateId);
        addDisposable(apiServer.getAssociatedEbooks(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // This is an unchecked cast to List<EbookBean>: only the list itself is checked at
                // run time. An element of another type fails later, when the view reads it as an
                // EbookBean.
                baseView.onBookListSuccess((List<EbookBean>) o.getData());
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
     * 阅读进度 (saved by the reader with keys sourceId and type)
     */
    public void getEbookTag(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sourceId", id);
        // type is fixed to ParamContent.EBOOK, so only e-book reading positions are requested.
        map.put("type", ParamContent.EBOOK);
        addDisposable(apiServer.getEbookTag(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The whole BaseModel is passed rather than getData, which leaves the unwrapping
                // to the view.
                baseView.onGetEbookSuccess(o);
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
     * 申请纸书
     */
    public void paperBookSave(String sourceId, String sourceType, String content, String title) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sourceId", sourceId);
        map.put("sourceType", sourceType);
        map.put("content", content);
        map.put("title", title);
        addDisposable(apiServer.paperBookSave(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The paper-copy request reports through onGetBookSuccess with the raw data.
                baseView.onGetBookSuccess(o.getData());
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
     * 下载电子书
     */
    public void downFile(String fileUrl, final String destDir, final String fileName) {
        // downloadFile goes through the file instance rather than apiServer. The map step saves
        // the body through FileUtil.saveFile2 with destDir and fileName before anything reaches
        // the observer.
        addFileDisposable(
                ApiRetrofit.getFileInstance(baseView).getApiService().downloadFile(fileUrl)
                        .map(new Function<ResponseBody, String>() {
                            @Override
                            public String apply(ResponseBody responseBody) throws Exception {
                                // Only the saved file's path string moves down the stream. If
                                // saveFile2 throws, RxJava turns the exception into an error event
                                // for the observer instead of a success.
                                return FileUtil.saveFile2(responseBody, destDir, fileName).getPath();
                            }
                        }), new FileObserver(baseView) {
                    @Override
                    public void onSuccess(Object o) {
                        // Rebuilds a File from the path string produced by the map step, so o is
                        // expected to be that String.
                        baseView.onFileSuccess(new File(o.toString()));
                    }

                    @Override
                    public void onError(String msg) {
                        // Download failures go to onFileError rather than showError, so the screen
                        // can handle a failed file on its own.
                        if (baseView != null) {
                            baseView.onFileError(msg);
                        }
                    }
                });
    }
}
