/*
 * Signs a user up in two steps: request an SMS code, then submit phone, code and password. Tapping
 * get-code shows a human-check popup. Passing the check sends a code to the phone captured at that
 * tap. Only the server's success starts a 60-second countdown, and taps during it are ignored. The
 * register button checks its fields in order, shows the first failure as a toast, and closes the
 * screen when the server accepts.
 */
package com.book.chinaNuclearRead.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.presenter.RegisterPresenter;
import com.book.chinaNuclearRead.presenter.view.ChangePswView;
import com.book.chinaNuclearRead.utils.AES;
import com.book.chinaNuclearRead.utils.KeyBoardUtils;
import com.book.chinaNuclearRead.view.popup.SmsAuthPopup;

/**
 * Registration: phone, SMS code (after the human check of SmsAuthPopup), password (sent
 * AES-encrypted as at login) and the agreement box.
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements ChangePswView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get)
    TextView tv_get;
    @BindView(R.id.et_psw)
    EditText et_psw;
    @BindView(R.id.check_box)
    CheckBox check_box;
    @BindView(R.id.btn_register)
    Button btn_register;

    /**
     * Cannot be closed by tapping outside or pressing back, so only passing the check dismisses
     * it.
     */
    private SmsAuthPopup smsAuthPopup;
    private CountDownTimer timer;
    /**
     * True from a successful SMS send until the timer finishes. While true, get-code taps do not
     * reopen the popup.
     */
    private boolean isCountdown;
    /**
     * The phone captured when get-code was tapped, used later by the popup callback.
     */
    private String phone;

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_register;
    }

    @Override
    protected void initData() {
        smsAuthPopup = new SmsAuthPopup(this);
        smsAuthPopup.setOutsideCancel(false);
        smsAuthPopup.setKeyBackCancel(false);
        smsAuthPopup.setOnClickListener(new SmsAuthPopup.OnClickListener() {
            @Override
            public void onAuthClick() {
                smsAuthPopup.dismiss();
                mPresenter.sendValidateSms(phone);
            }
        });
        // Runs 60,000 ms in steps of 1,000 ms.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, rounded down: 59,400 ms shows 59.
                tv_get.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                tv_get.setText("获取验证码");
                // Lets the user request a new code again.
                isCountdown = false;
            }
        };
    }

    @OnClick({R.id.iv_back, R.id.tv_get, R.id.tv_user_agree, R.id.tv_privacy, R.id.btn_register})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get:
                phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    // Taps during the countdown do nothing and show no message.
                    ToastUtils.showLong(R.string.empty_phone);
                } else if (!isCountdown) {
                    KeyBoardUtils.closeKeybord(view);
                    smsAuthPopup.setPhone(phone);
                    smsAuthPopup.show(view);
                }
                break;
            case R.id.tv_user_agree:
            case R.id.tv_privacy: {
                Bundle bundle = new Bundle();
                // tv_user_agree opens the userPrivacy agreement and tv_privacy opens
                // systemPrivacy.
                bundle.putString("type", view.getId() == R.id.tv_user_agree ? "userPrivacy" : "systemPrivacy");
                startActivity(AgreementActivity.class, bundle);
                break;
            }
            case R.id.btn_register: {
                // Reads the phone field again here, rather than using the phone the code was sent
                // to.
                String mobile = et_phone.getText().toString().trim();
                String code = et_code.getText().toString().trim();
                String psw = et_psw.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showLong(R.string.empty_phone);
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showLong("验证码不能为空！");
                } else if (TextUtils.isEmpty(psw)) {
                    ToastUtils.showLong("密码不能为空！");
                } else if (!check_box.isChecked()) {
                    ToastUtils.showLong("请阅读并遵守协议方可注册");
                } else {
                    // The trimmed password is encrypted before it reaches the presenter, so the
                    // plain text is not passed on.
                    mPresenter.register(mobile, code, AES.encrypt(psw));
                }
                break;
            }
        }
    }

    @Override
    public void onChangeSuccess(BaseModel<Object> model) {
        ToastUtils.showLong("注册成功！");
        finish();
    }

    @Override
    public void onSendSmsSuccess(Object data) {
        // The countdown starts only once the server has sent the code.
        isCountdown = true;
        timer.start();
    }

    @Override
    public void onSendSmsError(String info) {
        // No countdown starts, so the user can request a code again at once.
        ToastUtils.showLong(info);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        ToastUtils.showLong(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they no longer update tv_get after the activity is gone.
        timer.cancel();
    }
}
