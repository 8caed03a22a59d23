/*
 * Callbacks for book detail: BookData, a downloaded File or its error message, comment data or a
 * comment error, like, save and follow outcomes, an EbookBean list, and ebook reading results.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.BookData;
import com.book.chinaNuclearRead.bean.BookTagData;
import com.book.chinaNuclearRead.bean.CommentData;
import com.book.chinaNuclearRead.bean.EbookBean;

import java.io.File;
import java.util.List;

public interface BookDetailView extends BaseView {
    void onBookDetailSuccess(BookData data);   //详情

    void onFileSuccess(File data);         //下载

    void onFileError(String info);

    void onCommentSuccess(CommentData postData);

    void onCommentError(String info);

    void onLikeSuccess();

    void onGetBookSuccess(Object data);

    void onSaveSuccess(Object data);

    void onActFollowSuccess(Object data);

    void onBookListSuccess(List<EbookBean> data);


    /**
     * Unlike the other callbacks in this interface, this one takes the BaseModel wrapper instead
     * of the unwrapped data.
     */
    void onGetEbookSuccess(BaseModel<BookTagData> model);   //阅读电子书

    void onSaveEbookSuccess(String data);
}
