/*
 * Loads the current profile into the form when the screen is created. Tapping the avatar lets the
 * user pick a new one from the gallery, which is uploaded at once; the save button then sends
 * every field in one update call. The photo picker is a proxy over TakePhotoImpl that routes each
 * call through invoke for a permission check, and activity results and saved state must be
 * forwarded to it for picking to finish. An upload answer replaces userImg, so a save sends
 * whichever avatar URL came last, loaded or uploaded. A successful save posts a sticky UPDATEINFO
 * event and closes the screen.
 */
package com.book.chinaNuclearRead.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.bean.UserData;
import com.book.chinaNuclearRead.presenter.UpdateUserPresenter;
import com.book.chinaNuclearRead.presenter.view.UpdateUserView;
import com.book.chinaNuclearRead.utils.ImageUtil;

import java.io.File;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.greenrobot.eventbus.EventBus;

/**
 * Edit profile: avatar (picked from the gallery and uploaded), name, intro, birthday, gender and
 * email. Saving posts UPDATEINFO so the Mine tab reloads the user.
 */
public class EditUserActivity extends BaseActivity<UpdateUserPresenter> implements UpdateUserView, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_info)
    EditText et_info;
    @BindView(R.id.et_birthday)
    EditText et_birthday;
    @BindView(R.id.rb_man)
    RadioButton rb_man;
    @BindView(R.id.rb_woman)
    RadioButton rb_woman;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.btn_sure)
    Button btn_sure;

    /**
     * Created once by getTakePhoto. initData calls that first, so the avatar click and the
     * forwarding overrides find it already set.
     */
    private TakePhoto takePhoto;
    /**
     * Set only while a permission request is pending, so onRequestPermissionsResult can resume the
     * picker call that asked for it.
     */
    private InvokeParam invokeParam;
    /**
     * The avatar URL: the loaded one, or the one the last upload returned.
     */
    private String userImg;

    @Override
    protected UpdateUserPresenter createPresenter() {
        return new UpdateUserPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_edit_user;
    }

    @Override
    protected void initData() {
        getTakePhoto();
        // Its answer arrives in onUserSuccess, which fills the form.
        mPresenter.getUserIndex();
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The invocation handler wraps the implementation, so each picker call first passes
            // through invoke, with this activity as the listener.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @OnClick({R.id.iv_back, R.id.iv_head, R.id.btn_sure})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_head:
                // The chosen image comes back through onActivityResult to takeSuccess, which
                // starts the upload.
                takePhoto.onPickFromGallery();
                break;
            case R.id.btn_sure:
                String name = et_name.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showLong("昵称不能为空！");
                    return;
                }
                // With neither button checked the value is null, which the save treats like any
                // other empty field.
                String gender = rb_man.isChecked() ? "男" : rb_woman.isChecked() ? "女" : null;
                // Fields left empty are sent as null, which leaves them as they are.
                mPresenter.setUserIndex(text(et_info), name, userImg, null, text(et_birthday), gender, text(et_email));
                break;
        }
    }

    private String text(EditText et) {
        String s = et.getText().toString().trim();
        return TextUtils.isEmpty(s) ? null : s;
    }

    @Override
    public void onUserSuccess(BaseModel<UserData> model) {
        UserData data = model.getData();
        // With no data the form keeps its empty fields.
        if (data != null) {
            userImg = data.getUserImg();
            ImageUtil.loadImageUser(userImg, iv_head);
            et_name.setText(data.getName());
            et_info.setText(data.getUserInfo());
            et_birthday.setText(data.getBirthday());
            // Both buttons are set from the same value, so a gender that matches neither leaves
            // both unchecked.
            rb_man.setChecked("男".equals(data.getGender()));
            rb_woman.setChecked("女".equals(data.getGender()));
            et_email.setText(data.getEmail());
        }
    }

    @Override
    public void onUploadSuccess(BaseModel<String> model) {
        // Replaces the avatar URL that the next save will send. The new image is shown before
        // anything is saved.
        userImg = model.getData();
        ImageUtil.loadImageUser(userImg, iv_head);
    }

    @Override
    public void onUpdateSuccess(BaseModel<Object> model) {
        ToastUtils.showLong("修改成功！");
        // The event is sticky, so a subscriber that registers after this screen closes still
        // receives it.
        EventBus.getDefault().postSticky(Contents.UPDATEINFO);
        finish();
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uploads the original file that the picker returned.
        mPresenter.goUpload(new File(result.getImage().getOriginalPath()));
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means the system permission dialog is pending. The parameter is kept so the call
        // can be replayed once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes or drops the stored picker call, depending on what the user granted.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets the picker write its state before the activity bundle is saved.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the gallery result to the picker first. It reports back through takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Shows the server message as a toast, in addition to whatever the base class does.
        ToastUtils.showLong(msg);
    }
}
