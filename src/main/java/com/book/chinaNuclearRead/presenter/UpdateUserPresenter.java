/*
 * Reads, edits and uploads the current user's profile for an UpdateUserView. getUserIndex fetches
 * the profile, goUpload sends one file as a multipart part, and the setUserIndex overloads post
 * edited fields. Each registers its request with addDisposable and a BaseObserver bound to the
 * view. Success callbacks hand the view the whole BaseModel rather than an unwrapped payload, and
 * every failure reaches the view through showError. Upload and update are separate requests, so
 * carrying an upload result into a later update is left to the view.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.presenter.view.UpdateUserView;
import com.book.chinaNuclearRead.utils.RetrofitUtil;

import java.io.File;
import java.util.HashMap;

import okhttp3.MultipartBody;

public class UpdateUserPresenter extends BasePresenter<UpdateUserView> {
    public UpdateUserPresenter(UpdateUserView baseView) {
        super(baseView);
    }

    /**
     * Sends an empty parameter map, so the request carries no field of its own.
     */
    public void getUserIndex() {
        HashMap<String, String> hashMap = new HashMap<>();
        addDisposable(apiServer.userIndex(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onUserSuccess(o);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    public void goUpload(File file) {
        // Wraps the file as a single multipart part whose form field name is "file".
        MultipartBody.Part part = RetrofitUtil.filesToMultipartBodyParts(file, "file");
        addDisposable(apiServer.upload(part), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The whole BaseModel goes to the view, which is left to read whatever the server
                // returned for the upload.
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

    /**
     * Posts six profile fields in one request. HashMap accepts null values, so a null argument is
     * stored as an entry with a null value rather than left out.
     */
    public void setUserIndex(String userInfo, String name, String userImg, String backImg, String birthday, String gender) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userInfo", userInfo);
        hashMap.put("name", name);
        hashMap.put("userImg", userImg);
        hashMap.put("backImg", backImg);
        hashMap.put("birthday", birthday);
        hashMap.put("gender", gender);
        addDisposable(apiServer.updateInfo(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onUpdateSuccess(o);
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
     * Matches the six-field overload apart from the extra email entry. Both report through
     * onUpdateSuccess, so the view cannot tell which overload succeeded.
     */
    public void setUserIndex(String userInfo, String name, String userImg, String backImg, String birthday, String gender, String email) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userInfo", userInfo);
        hashMap.put("name", name);
        hashMap.put("userImg", userImg);
        hashMap.put("backImg", backImg);
        hashMap.put("birthday", birthday);
        hashMap.put("gender", gender);
        hashMap.put("email", email);
        addDisposable(apiServer.updateInfo(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onUpdateSuccess(o);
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
