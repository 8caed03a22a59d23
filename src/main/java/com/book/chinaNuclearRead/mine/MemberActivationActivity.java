/*
 * Runs the membership activation screen: one button asks the presenter for an activation code, and
 * a second button sends the trimmed text of the code field back to the presenter. Results come
 * back through the ChangePswView callbacks. A successful code request writes the code into the
 * input field and sets isCountdown, which blocks further code requests. A failed request clears
 * the flag again, and a successful activation closes the screen.
 */
package com.book.chinaNuclearRead.mine;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.presenter.MemberActivationPresenter;
import com.book.chinaNuclearRead.presenter.view.ChangePswView;
import com.hd.http.util.TextUtils;
import com.hjq.toast.ToastUtils;

/**
 * The presenter comes from createPresenter, and the views bound below must exist in
 * act_member_activation.
 */
public class MemberActivationActivity extends BaseActivity<MemberActivationPresenter> implements ChangePswView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.btn_get)
    Button btn_get;
    @BindView(R.id.btn_go)
    Button btn_go;
    @BindView(R.id.et_code)
    EditText et_code;

    private CountDownTimer timer;
    /**
     * Shared between onClick and the presenter callbacks: it is set by onSendSmsSuccess, and
     * onSendSmsError and the timer's onFinish clear it.
     */
    private Boolean isCountdown=false;
    @Override
    protected MemberActivationPresenter createPresenter() {
        return new MemberActivationPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_member_activation;
    }

    @Override
    protected void initData() {
        tv_top_title.setText("会员激活");
    }

    private void initTime(){
        timer=new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_get.setText(millisUntilFinished/1000+"秒");
            }

            @Override
            public void onFinish() {
                btn_get.setText("获取激活码");
                isCountdown=false;
            }
        };
    }

    @OnClick({R.id.iv_back, R.id.btn_get, R.id.btn_go})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_get:
                if(isCountdown){//已获取激活码时不可再次点击
                    return;
                }
                mPresenter.appReceive();
                break;
            case R.id.btn_go:
                // The trim means input made only of spaces counts as empty, so it shows the toast
                // and nothing is sent to the presenter.
                String code = et_code.getText().toString().trim();
                if(TextUtils.isEmpty(code)){
                    ToastUtils.show("激活码不能为空！");
                    return;
                }
                mPresenter.codeAct(code);
                break;
        }
    }

    @Override
    public void onChangeSuccess(BaseModel<Object> o) {
        finish();
    }

    @Override
    public void onSendSmsSuccess(Object o) {
        isCountdown=true;
        // The presenter's reply is cast straight to String, so anything else reaching here throws
        // ClassCastException.
        String code=(String) o;
        et_code.setText(code);
    }

    @Override
    public void onSendSmsError(String o) {
        // Shows the presenter's error text and clears the flag so the get-code button works again.
        ToastUtils.show(o);
        isCountdown=false;
    }
}
