/*
 * Callbacks for a paged VideoData result, a single EbookBean, a VideoBean list, category lists, a
 * downloaded File, and separate error messages for the video request and the file download.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.bean.VideoBean;
import com.book.chinaNuclearRead.bean.VideoData;

import java.io.File;
import java.util.List;

public interface VideoListView extends BaseView {

    void onGetVideoSuccess(VideoData data);                //获取项目列表（分页）

    void onBookDetailSuccess(EbookBean data);

    void onGetVideoListSuccess(List<VideoBean> data);

    void onCategorySuccess(List<CategoryData> data);

    void onGetVideoError(String msg);

    void onFileSuccess(File data);         //下载

    void onFileError(String info);

}
