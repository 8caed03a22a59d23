/*
 * Lets the user write a titled rich-text post for a bar given in the intent's "id" extra, add
 * images, and submit it. Toolbar buttons apply bold, italic or a heading level to the RichEditor,
 * and the picture button opens a gallery or camera dialog. A picked image goes from takeSuccess to
 * EditPostPresenter.goUpload, and onUploadSuccess inserts the returned address into the HTML.
 * Publishing checks that the title and HTML are non-empty, then calls savePost; onPostSuccess
 * shows a toast and closes. Permission checks, saved state and activity results are relayed to
 * TakePhoto so its pick or capture can complete.
 */
package com.book.chinaNuclearRead.community;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.bean.VoteBean;
import com.book.chinaNuclearRead.presenter.EditPostPresenter;
import com.book.chinaNuclearRead.presenter.view.EditPostView;

import java.io.File;

import jp.wasabeef.richeditor.RichEditor;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

public class EditPostActivity extends BaseActivity<EditPostPresenter> implements EditPostView, TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_content)
    RichEditor et_content;

    @BindView(R.id.iv_insert_image)
    ImageView iv_insert_image;

    @BindView(R.id.iv_bold)
    ImageView iv_bold;
    @BindView(R.id.iv_italic)
    ImageView iv_italic;

    @BindView(R.id.iv_h1)
    ImageView iv_h1;
    @BindView(R.id.iv_h2)
    ImageView iv_h2;
    @BindView(R.id.iv_h3)
    ImageView iv_h3;

    private AlertDialog alertDialog;
    private TakePhoto takePhoto;
    /**
     * Pending TakePhoto call saved when permission is still awaited, so onRequestPermissionsResult
     * can resume it.
     */
    private InvokeParam invokeParam;
    /**
     * Camera output location, set each time a dialog item is chosen.
     */
    private Uri imageUri;
    /**
     * Bar id from the intent extra "id", sent with the saved post.
     */
    private String barId;

    @Override
    protected int getLayoutId() {
        return R.layout.act_edit_post;
    }

    @Override
    protected EditPostPresenter createPresenter() {
        return new EditPostPresenter(this);
    }

    @Override
    protected void initData() {
        barId = getIntent().getExtras().getString("id");

        tv_top_title.setText(R.string.txt_post);
        tv_right.setText("发布");
        tv_right.setVisibility(View.VISIBLE);

        et_content.setPlaceholder("请输入内容...");

        initTakePhoto();
        initImgDialog();
    }

    public void initTakePhoto() {
        takePhoto = getTakePhoto();
    }

    /**
     * Created lazily and wrapped by TakePhotoInvocationHandler, which runs the permission check in
     * invoke before each TakePhotoImpl call; callbacks return to this activity as the result and
     * invoke listener.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private void initImgDialog(){
        // Index 0 is the gallery and index 1 the camera, matching the branches in onClick.
        String[] items = new String[]{"本地相册", "照相机"};
        alertDialog = new AlertDialog.Builder(this)
                .setTitle("选择图片")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // A fresh timestamped file is prepared for every choice, though only the
                        // camera branch uses it.
                        imageUri = getImageCropUri();
                        if (i == 0)
                            takePhoto.onPickFromGallery();
                        else if (i == 1)
                            takePhoto.onPickFromCapture(imageUri);
                    }
                })
                .create();
    }

    @OnClick({R.id.iv_back,
            R.id.iv_insert_image,
            R.id.iv_bold, R.id.iv_italic,
            R.id.iv_h1, R.id.iv_h2, R.id.iv_h3,
            R.id.tv_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_insert_image:
                alertDialog.show();
                break;
            case R.id.iv_bold:
                et_content.setBold();
                break;
            case R.id.iv_italic:
                et_content.setItalic();
                break;
            case R.id.iv_h1:
                et_content.setHeading(1);
                break;
            case R.id.iv_h2:
                et_content.setHeading(2);
                break;
            case R.id.iv_h3:
                et_content.setHeading(3);
                break;
            case R.id.tv_right:
                // Logs the editor's HTML before it is checked.
                LogUtils.e(et_content.getHtml());
                // The title is trimmed, so a title of only spaces counts as empty; the content
                // HTML is not trimmed.
                String title = et_title.getText().toString().trim();
                String content = et_content.getHtml();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showLong("标题不能为空！");
                    return;
                }

                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showLong("内容不能为空！");
                    return;
                }
                // Sends the bar id, title and HTML to the presenter; onPostSuccess or showError
                // reports the result.
                mPresenter.savePost(barId, title, content);
                break;
        }
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Asks PermissionManager whether the requested TakePhoto method may run now.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            // Only a WAIT result is kept, since only then does a permission answer still have to
            // arrive.
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the answer and the saved call back to TakePhoto so it can continue or report
        // failure.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto store its pending state so a capture in progress survives activity
        // recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards gallery and camera results to TakePhoto, which then calls takeSuccess, takeFail
        // or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪保存路径
     */
    private Uri getImageCropUri() {
        File file;
        // Above API 29 the file goes under the app's private files directory; otherwise under
        // shared external storage. Either way it is named by the current milliseconds inside a
        // temp folder.
        if (Build.VERSION.SDK_INT > 29)
            file = new File(mContext.getFilesDir().getAbsolutePath(), "/temp/" + System.currentTimeMillis() + ".jpg");
        else
            file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");

        // Creates the temp folder if needed so the camera can write into it.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The original image path is uploaded, not a compressed or cropped copy.
        TImage image = result.getImage();
        File file = new File(image.getOriginalPath());
        mPresenter.goUpload(file);
    }

    @Override
    public void onGetDetailsSuccess(VoteBean data) {

    }

    @Override
    public void onUploadSuccess(BaseModel<String> data) {
        // Inserts the uploaded image's address. The alt text closes the alt attribute with a quote
        // and adds a style that limits the image to the editor's width.
        et_content.insertImage(data.getData(), "img \" style=\"max-width:100%;");
    }

    @Override
    public void onPostSuccess(Object object) {
        ToastUtils.showLong("提交成功，待平台审核！");
        finish();
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void showError(String errorMsg) {
        // Adds a long toast to the base error handling so upload and save errors are shown.
        super.showError(errorMsg);
        ToastUtils.showLong(errorMsg);
    }
}
