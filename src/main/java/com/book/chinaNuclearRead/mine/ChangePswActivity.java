/*
 * One password screen serves three flows, chosen by the intent's "type" extra. initData sets the
 * title and shows only that flow's fields, the buttons check the input, and the presenter sends
 * the request and answers through onChangeSuccess, onSendSmsSuccess or onSendSmsError. The forgot
 * flow first shows a verification popup, and confirming it sends the SMS code; a successful send
 * starts a 60-second countdown that blocks repeat sends. Passwords pass through AES.encrypt before
 * they reach the presenter, and leaving the change flow by the back icon or back key logs the user
 * out.
 */
package com.book.chinaNuclearRead.mine;

import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.presenter.ChangePswPresenter;
import com.book.chinaNuclearRead.presenter.view.ChangePswView;
import com.book.chinaNuclearRead.utils.AES;
import com.book.chinaNuclearRead.utils.KeyBoardUtils;
import com.book.chinaNuclearRead.view.popup.SmsAuthPopup;

import org.greenrobot.eventbus.EventBus;

public class ChangePswActivity extends BaseActivity<ChangePswPresenter> implements ChangePswView {
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_get)
    Button btn_get;
    @BindView(R.id.tv_old_psw)
    TextView tv_old_psw;
    @BindView(R.id.et_old_psw)
    EditText et_old_psw;
    @BindView(R.id.et_new_psw)
    EditText et_new_psw;
    @BindView(R.id.iv_eye_2)
    ImageView iv_eye_2;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.iv_eye_3)
    ImageView iv_eye_3;
    @BindView(R.id.et_confirm_psw)
    EditText et_confirm_psw;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.line_psw)
    View line_psw;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.line_phone)
    View line_phone;
    @BindView(R.id.ll_old)
    LinearLayout ll_old;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    @BindView(R.id.ll_new_1)
    LinearLayout ll_new_1;
    @BindView(R.id.ll_new_2)
    LinearLayout ll_new_2;
    @BindView(R.id.view_code)
    View view_code;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private int type; // 1-修改密码  2-忘记密码  3-安全设置
    /**
     * isCountdown blocks new SMS requests while the countdown runs. The three isShow flags record
     * whether each password field shows plain text, and all start false to match the masked
     * fields.
     */
    private Boolean isCountdown = false, isShowOld = false,isShowNew=false,isShowNew2=false;
    private CountDownTimer timer;
    private SmsAuthPopup smsAuthPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.act_change_psw;
    }

    @Override
    protected ChangePswPresenter createPresenter() {
        return new ChangePswPresenter(this);
    }

    @Override
    protected void initData() {
        // Any value other than 1, 2 or 3 gets the change-password title but the layout of flow 3,
        // because the layout branch below treats every value besides 1 and 2 like 3.
        type = getIntent().getExtras().getInt("type");
        if (3 == type) {
            tv_top_title.setText("安全设置");
        } else {
            tv_top_title.setText(2 == type ? R.string.forget_psw : R.string.change_psw);
        }

        // The popup is built for every type but can only be opened through btn_get. Confirming it
        // closes it and sends a code to the number in et_phone at that moment.
        smsAuthPopup = new SmsAuthPopup(this);
        smsAuthPopup.setOutsideCancel(false);
        smsAuthPopup.setKeyBackCancel(false);
        smsAuthPopup.setOnClickListener(new SmsAuthPopup.OnClickListener() {
            @Override
            public void onAuthClick() {
                smsAuthPopup.dismiss();
                sendValidateSms();
            }
        });
        et_old_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        et_new_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        et_confirm_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Flow 1 needs only the new password pair; goChange takes the user's phone from storage.
        if (1 == type) { // 修改密码
            tv_old_psw.setVisibility(View.GONE);
            line_psw.setVisibility(View.GONE);
            ll_old.setVisibility(View.GONE);
            ll_code.setVisibility(View.GONE);
            view_code.setVisibility(View.GONE);
            tv_phone.setVisibility(View.GONE);
            line_phone.setVisibility(View.GONE);
            et_phone.setVisibility(View.GONE);
        } else if (2 == type) { // 忘记密码
            tv_old_psw.setVisibility(View.GONE);
            line_psw.setVisibility(View.GONE);
            ll_old.setVisibility(View.GONE);
            ll_code.setVisibility(View.VISIBLE);
            view_code.setVisibility(View.VISIBLE);
            tv_phone.setVisibility(View.VISIBLE);
            line_phone.setVisibility(View.VISIBLE);
            et_phone.setVisibility(View.VISIBLE);
            // Only the forgot flow creates the timer, because only it shows the code row.
            // Elsewhere timer stays null, which onSendSmsSuccess and onDestroy check for.
            initTime();
        } else {
            // Flow 3, and any unknown type, asks for the old password instead of a phone and code.
            tv_old_psw.setVisibility(View.VISIBLE);
            line_psw.setVisibility(View.VISIBLE);
            ll_old.setVisibility(View.VISIBLE);
            ll_code.setVisibility(View.GONE);
            view_code.setVisibility(View.GONE);
            tv_phone.setVisibility(View.GONE);
            line_phone.setVisibility(View.GONE);
            et_phone.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_get, R.id.iv_eye, R.id.btn_sure,R.id.iv_eye_2,R.id.iv_eye_3})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back :
                // finish() only schedules the close, so goFinish still runs afterwards and can log
                // out flow 1.
                finish();
                goFinish();
                break;
            case R.id.btn_get://获取验证码
                String phone = et_phone.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    com.hjq.toast.ToastUtils.show(R.string.empty_phone);
                    return;
                }
                KeyBoardUtils.closeKeybord(view);//先隐藏键盘
                smsAuthPopup.setPhone(phone);//显示人机验证框
                smsAuthPopup.show(view);
                break;
            case R.id.iv_eye: // 显示旧密码
                // The assignment flips the flag, and the condition tests its new value. Starting
                // from false, the first tap shows plain text with the open-eye icon and the next
                // tap masks it again; the two cases below work the same way.
                if (isShowOld = !isShowOld) {
                    iv_eye.setImageResource(R.mipmap.logo_open_eye);
                    et_old_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示
                } else {
                    iv_eye.setImageResource(R.mipmap.logo_close_eye);
                    et_old_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation changes.
                et_old_psw.setSelection(et_old_psw.getText().length());
                break;
            case R.id.iv_eye_2: // 显示新密码
                if (isShowNew = !isShowNew) {
                    iv_eye_2.setImageResource(R.mipmap.logo_open_eye);
                    et_new_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示
                } else {
                    iv_eye_2.setImageResource(R.mipmap.logo_close_eye);
                    et_new_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                et_new_psw.setSelection(et_new_psw.getText().length());
                break;
            case R.id.iv_eye_3: // 显示确认密码
                if (isShowNew2 = !isShowNew2) {
                    iv_eye_3.setImageResource(R.mipmap.logo_open_eye);
                    et_confirm_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示
                } else {
                    iv_eye_3.setImageResource(R.mipmap.logo_close_eye);
                    et_confirm_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                et_confirm_psw.setSelection(et_confirm_psw.getText().length());
                break;
            case R.id.btn_sure: // 确认
                goChange();
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and stops. Phone and code
     * are checked only in flow 2, and the old password only in flow 3. Every flow then needs a
     * non-empty new password matching Contents.ISNUMBERORLETTER, a non-empty confirmation, and
     * both being equal. Inputs are trimmed first, so "abc1 " and "abc1" count as equal.
     */
    private void goChange() {
        String phone = et_phone.getText().toString().trim();
        String oldPsw = et_old_psw.getText().toString().trim();
        String newPsw = et_new_psw.getText().toString().trim();
        String confirmPsw = et_confirm_psw.getText().toString().trim();
        String code = et_code.getText().toString().trim();

        if (2 == type && TextUtils.isEmpty(phone)) {
            ToastUtils.showLong(getResources().getString(R.string.empty_phone));
            return;
        }
        if (3 == type && TextUtils.isEmpty(oldPsw)) {
            ToastUtils.showLong("旧密码不能为空！");
            return;
        }
        if (2 == type && TextUtils.isEmpty(code)) {
            ToastUtils.showLong("验证码不能为空！");
            return;
        }
        if (TextUtils.isEmpty(newPsw)) {
            ToastUtils.showLong("新密码不能为空！");
            return;
        }
        if(!RegexUtils.isMatch(Contents.ISNUMBERORLETTER , newPsw)){
            ToastUtils.showLong(getResources().getString(R.string.hint_new_psw));
            return;
        }
        if (TextUtils.isEmpty(confirmPsw)) {
            ToastUtils.showLong("确认密码不能为空！");
            return;
        }
        if (!newPsw.equals(confirmPsw)) { // 两次输入密码不一致
            ToastUtils.showLong("新密码两次不一致！");
            return;
        }
        // Only flow 2 sends the typed phone and code. Flows 1 and 3 use the phone saved under
        // Contents.PHONE, and flow 3 also sends the encrypted old password through the
        // three-argument overload.
        if (2 == type) { // 忘记密码
            mPresenter.forgetPassword2(phone, code, AES.encrypt(newPsw));
        } else if (1 == type) {
            String user_phone = SPUtils.getInstance().getString(Contents.PHONE);
            mPresenter.forgetPassword(user_phone,AES.encrypt(newPsw));
        } else {
            String user_phone = SPUtils.getInstance().getString(Contents.PHONE);
            mPresenter.forgetPassword(user_phone,AES.encrypt(oldPsw), AES.encrypt(newPsw));
        }
    }

    // 获取手机验证码
    private void sendValidateSms() {
        // A confirm while the countdown runs is ignored, with no message.
        if (isCountdown) { // 冷却时间
            return;
        }
        // The phone is read again here, so the number sent is whatever et_phone holds when the
        // popup is confirmed.
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLong("请输入手机号！");
            return;
        }
        mPresenter.sendValidateSms(phone);
    }

    private void initTime() {
        // The timer runs 60000 ms and ticks about every 1000 ms. onTick divides the remaining time
        // by 1000 with integer division, so 42700 ms shows as 42秒.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_get.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                // Restoring the label and clearing isCountdown lets sendValidateSms run again.
                btn_get.setText("获取验证码");
                isCountdown = false;
            }
        };
    }

    @Override
    public void onChangeSuccess(BaseModel<Object> o) {
        ToastUtils.showLong("修改成功！");
        finish();
    }

    @Override
    public void onSendSmsSuccess(Object o) {
        // The countdown starts only once a send succeeds, and timer is null outside flow 2.
        isCountdown = true;
        if (timer != null)
            timer.start();
    }

    @Override
    public void onSendSmsError(String o) {
        ToastUtils.showLong(o);
        // Clearing the flag after a failure lets the user retry at once.
        isCountdown = false;
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, goFinish runs just as it does for the back icon.
        super.onBackPressed();
        goFinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the ticks from updating btn_get after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void goFinish(){
        // Only flow 1 logs out on leaving. It posts Contents.LOGOUT as a sticky EventBus event, so
        // subscribers that register later still receive it, and it removes the saved token.
        if(1 == type){
            EventBus.getDefault().postSticky(Contents.LOGOUT);
            SPUtils.getInstance().remove(Contents.TOKEN);
        }
    }
}
