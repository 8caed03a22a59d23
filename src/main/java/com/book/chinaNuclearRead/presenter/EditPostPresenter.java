/*
 * Supports the post editor. goUpload sends one image file as a multipart part, and savePost
 * submits the bar id, title and content. Failures of both go to showError.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.presenter.view.EditPostView;
import com.book.chinaNuclearRead.utils.RetrofitUtil;

import java.io.File;
import java.util.HashMap;

import okhttp3.MultipartBody;

/**
 * Writing a post: image upload (the view gets the whole model, whose data is the image URL) and
 * saving the post.
 */
public class EditPostPresenter extends BasePresenter<EditPostView> {

    public EditPostPresenter(EditPostView baseView) {
        super(baseView);
    }

    /**
     * 发帖
     */
    public void savePost(String barId, String title, String content) {
        // savePost has no image parameter, so any uploaded image can reach the post only through
        // title or content.
        HashMap<String, Object> map = new HashMap<>();
        map.put("postBarId", barId);
        map.put("title", title);
        map.put("content", content);
        addDisposable(apiServer.savePost(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onPostSuccess(o.getData());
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
     * 上传图片
     */
    public void goUpload(File file) {
        // The part is built under the form field name "file"; renaming it changes what the upload
        // endpoint receives.
        MultipartBody.Part part = RetrofitUtil.filesToMultipartBodyParts(file, "file");
        addDisposable(apiServer.upload(part), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onUploadSuccess(o);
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
