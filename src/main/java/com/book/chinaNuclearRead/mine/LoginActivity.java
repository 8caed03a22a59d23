package com.book.chinaNuclearRead.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.bean.LoginData;
import com.book.chinaNuclearRead.presenter.LoginPresenter;
import com.book.chinaNuclearRead.presenter.view.LoginView;
import com.book.chinaNuclearRead.utils.AES;
import com.book.chinaNuclearRead.utils.KeyBoardUtils;
import com.book.chinaNuclearRead.view.popup.BindMobilePopup;
import com.book.chinaNuclearRead.view.popup.SmsAuthPopup;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Signs a user in by phone, with either an SMS code or a password, and switches between the two
 * modes on one form. A code request goes through an authorization popup and then the presenter. A
 * successful send starts a shared 60-second timer, whose label shows on the form or on the
 * phone-binding popup depending on codeType. On login success the session values are saved to
 * SPUtils. The user is then either asked to bind a phone in BindMobilePopup, or a sticky LOGIN
 * event is posted and the screen closes, possibly opening the password-change screen first.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_psw)
    EditText et_psw;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.check_box)
    CheckBox check_box;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    @BindView(R.id.tv_get)
    TextView tv_get;
    @BindView(R.id.tv_login_type)
    TextView tv_login_type;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_agree)
    LinearLayout ll_agree;

    /**
     * Created once in initTime and reused for every send; it is cancelled and nulled in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Last number read from the form by the tv_get or btn_login click; on login success it is
     * written to SPUtils as the user's phone.
     */
    private String phone;
    private SmsAuthPopup smsAuthPopup;
    private BindMobilePopup popup;
    /**
     * Records which popup asked for the code: 1 for the SMS authorization flow on the form, 2 for
     * the phone-binding popup. The timer reads it to decide where the countdown shows.
     */
    private int codeType;
    /**
     * Kept from onLoginSuccess so that onBindSuccess can finish the login with the same data.
     */
    private LoginData loginData;
    private int loginType = 1;//1验证码，2密码
    /**
     * True from a successful send until the timer finishes or a send error arrives; while it is
     * set, sendValidateSms returns early.
     */
    private Boolean isCountdown = false;
    /**
     * Whether the password is shown as plain text; it is reset to false whenever password mode is
     * entered.
     */
    private Boolean isShowOld = false;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initData() {
        tv_right.setText("注册");
        tv_right.setTextColor(getResources().getColor(R.color.mainColor));
        tv_right.setVisibility(View.GONE);
        popup = new BindMobilePopup(this);
        // Neither popup can be closed by an outside tap or the back key.
        popup.setOutsideCancel(false);
        popup.setKeyBackCancel(false);
        popup.setOnRetryClickListener(new BindMobilePopup.OnRetryClickListener() {
            @Override
            public void onGetCode(String p_mobile) {
                // Set before the request so that the timer, started on success, counts down inside
                // the binding popup.
                codeType = 2;
                mPresenter.sendValidateSms2(p_mobile);
            }

            @Override
            public void onBind(String p_mobile, String code) {
                mPresenter.bindMobile(p_mobile,code);
            }
        });

        smsAuthPopup = new SmsAuthPopup(this);
        smsAuthPopup.setOutsideCancel(false);
        smsAuthPopup.setKeyBackCancel(false);
        smsAuthPopup.setOnClickListener(new SmsAuthPopup.OnClickListener() {
            @Override
            public void onAuthClick() {
                smsAuthPopup.dismiss();
                // Codes requested from the form count down on tv_get instead.
                codeType = 1;
                sendValidateSms();
            }
        });

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String str = "我已阅读并同意《用户协议》和《隐私政策》";
        spannableStringBuilder.append(str);
        // In the 20-character text, indexes 7 to 13 (end exclusive) cover the first bracketed
        // title 《用户协议》 and indexes 14 to 20 cover 《隐私政策》. Each span opens AgreementActivity with
        // its own type.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "userPrivacy");
                startActivity(AgreementActivity.class,bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#00428E"));
                ds.setUnderlineText(false);
            }
        },7,13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "systemPrivacy");
                startActivity(AgreementActivity.class,bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#00428E"));
                ds.setUnderlineText(false);
            }
        },14,20, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tv_agree.setText(spannableStringBuilder);
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());//设置该句后下面highlightcolor才有效
        tv_agree.setText(spannableStringBuilder);
        // A transparent highlight hides the tap background on the linked titles.
        tv_agree.setHighlightColor(Color.TRANSPARENT);

        initTime();
        setLoginType();
    }

    /**
     * Applies loginType to the form. Each switch clears the shared input field, which holds a code
     * in one mode and a password in the other.
     */
    private void setLoginType(){
        if(1 == loginType){//验证码登录
            tv_tip.setText("验证码登录");
            et_psw.setText("");
            // Code mode uses numeric input, hides the eye toggle and the forget link, and shows
            // the get-code label.
            et_psw.setInputType(InputType.TYPE_CLASS_NUMBER);
            et_psw.setHint(mContext.getResources().getString(R.string.hint_code));
            iv_eye.setVisibility(View.GONE);
            tv_get.setVisibility(View.VISIBLE);
            tv_forget.setVisibility(View.INVISIBLE);
            tv_login_type.setText("密码登录");
        }else{
            tv_tip.setText("密码登录");
            et_psw.setText("");
            et_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            et_psw.setHint(mContext.getResources().getString(R.string.hint_psw));
            // Password mode always starts masked, so the eye flag and icon are reset to match the
            // password input type.
            isShowOld = false;
            iv_eye.setImageResource(R.mipmap.logo_close_eye);
            iv_eye.setVisibility(View.VISIBLE);
            tv_get.setVisibility(View.GONE);
            tv_forget.setVisibility(View.VISIBLE);
            tv_login_type.setText("验证码登录");
        }
    }

    private void initTime(){
        // Runs for 60 seconds with one tick per second. Each tick shows the whole seconds left by
        // integer division; for example, 45500 ms left shows 45秒.
        timer = new CountDownTimer(60*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // codeType is read on every tick, so changing it during a countdown moves the
                // display to the other label.
                if( 2 == codeType){
                    if(popup != null) {
                        popup.setCode(millisUntilFinished / 1000 + "秒");
                    }
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_get.setText(millisUntilFinished / 1000 + "秒");
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                if( 2 == codeType){
                    if(popup != null) {
                        popup.setCode("获取验证码");
                    }
                }else {
                    tv_get.setText("获取验证码");
                }
                // Clearing the flag lets sendValidateSms send again.
                isCountdown = false;
            }
        };
    }

    @OnClick({R.id.iv_back,R.id.btn_login, R.id.iv_eye,R.id.tv_get,R.id.tv_right,R.id.tv_login_type,R.id.tv_forget})
     void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get:
                // This click only opens the authorization popup. The send happens after its
                // confirm, in sendValidateSms, which reads the phone field again.
                phone = et_phone.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.show(R.string.empty_phone);
                } else {
                    KeyBoardUtils.closeKeybord(view);
                    smsAuthPopup.setPhone(phone);
                    smsAuthPopup.show(view);
                }
                break;
            case R.id.btn_login:
                phone = et_phone.getText().toString().trim();
                String psw = et_psw.getText().toString().trim();
                // Checks run in order: phone, then code or password, then the agreement box. The
                // first failure shows a toast and nothing is sent.
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.show(R.string.empty_phone);
                } else if (StringUtils.isEmpty(psw)) {
                    ToastUtils.show(1 == loginType? "验证码不能为空！":"密码不能为空！");
                } else {
                    if (check_box.isChecked()) {
                        if(1 == loginType) {//验证码
                            // In code mode the entered digits go in the third argument with an
                            // empty second. In password mode the AES helper's output goes in the
                            // second argument and the third is empty.
                            mPresenter.goLogin(phone, "", psw);
                        }else{//密码
                            mPresenter.goLogin(phone, AES.encrypt(psw), "");
                        }
                    } else {
                        ToastUtils.show("请阅读并遵守协议方可登录");
                    }
                }
                break;
            case R.id.iv_eye:
                isShowOld = !isShowOld;
                if(isShowOld){
                    iv_eye.setImageResource(R.mipmap.logo_open_eye);
                    et_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    iv_eye.setImageResource(R.mipmap.logo_close_eye);
                    et_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation changes.
                et_psw.setSelection(et_psw.getText().length());
                break;
            case R.id.tv_login_type:
                if(1 == loginType){
                    loginType = 2;
                }else{
                    loginType = 1;
                }
                setLoginType();
                break;
            case R.id.tv_right://注册
                startActivity(RegisterActivity.class);
                break;
            case R.id.tv_forget://忘记密码
                Bundle bundle = new Bundle();
                // Type 2 is the forgot-password entry; onLogin opens the same screen with type 1.
                bundle.putInt("type",2);
                startActivity(ChangePswActivity.class,bundle);
                break;
        }
    }

    //手机验证
    private void sendValidateSms() {
        // A running countdown blocks a new request. The binding popup's request in onGetCode goes
        // straight to the presenter without this check.
        if(isCountdown){
            return;
        }
        String mobile = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("请输入手机号！");
            return;
        }
        mPresenter.sendValidateSms(mobile);
    }

    //首次登陆或需修改密码时跳转修改密码
    private void onLogin(LoginData data){
        // Either flag opens the password-change screen, and this screen finishes in both cases.
        if (data.isIsInitPwd() || data.isUpdatePwdFlag()) {
            Bundle bundle = new Bundle();
            bundle.putInt("type",1);
            startActivity(ChangePswActivity.class,bundle);
        }

        finish();
    }

    //登录
    @Override
    public void onLoginSuccess(BaseModel<LoginData> result) {
        // Session values are stored before the binding check, so they are already saved when the
        // bind popup appears.
        loginData = result.getData();
        SPUtils.getInstance().put(Contents.TOKEN, loginData.getToken());
        SPUtils.getInstance().put(Contents.USERID, loginData.getUserId());
        SPUtils.getInstance().put(Contents.PHONE, phone);
        SPUtils.getInstance().put(Contents.ORGKEY, loginData.getOrgKey());
        SPUtils.getInstance().put(Contents.ORGNAME, loginData.getOrgName());
        SPUtils.getInstance().put(Contents.ORGLOGO, loginData.getOrgLogo());

        //未绑定手机号
        if(loginData.isBindMobileFlag()){
            popup.show(ll_root);
            return;
        }

        // Posted as sticky, so subscribers that register later still receive the LOGIN event.
        EventBus.getDefault().postSticky(Contents.LOGIN);
        onLogin(loginData);
    }


    @Override
    public void onBindSuccess(BaseModel<Object> result) {
        EventBus.getDefault().postSticky(Contents.LOGIN);
        onLogin(loginData);
    }

    @Override
    public void onSDKLoginSuccess(String token) {
        // Replaces only the stored token; no other session value changes and no navigation
        // happens.
        SPUtils.getInstance().put(Contents.TOKEN, token);
    }

    @Override
    public void onSendSmsSuccess(String msg) {
        // The countdown starts only after the send succeeds. On error the flag is cleared so the
        // user can retry at once.
        isCountdown = true;
        if(timer != null) {
            timer.start();
        }
    }

    @Override
    public void onSendSmsError(String msg) {
        ToastUtils.show(msg);
        isCountdown = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the views of a destroyed screen.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_login;
    }
}
