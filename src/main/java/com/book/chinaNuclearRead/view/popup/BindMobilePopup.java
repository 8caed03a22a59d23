/*
 * Phone-binding form with a phone field, a code field, a get-code button and a submit button. Both
 * buttons trim the inputs, reject empty ones with a toast, and then pass them to the
 * OnRetryClickListener: get-code sends the phone, and submit sends the phone and the code. Nothing
 * here dismisses the popup or changes the get-code label on its own. The caller sets that label
 * through setCode, which may be called from any thread.
 */
package com.book.chinaNuclearRead.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ViewUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.view.BasePopupWindow;
import com.book.chinaNuclearRead.view.PopupAnimUtil;
import com.hd.http.util.TextUtils;
import com.hjq.toast.ToastUtils;

public class BindMobilePopup extends BasePopupWindow {
    private EditText et_phone, et_psw;
    private TextView tv_get;
    private Button btn_login;
    private Context context;
    private OnRetryClickListener onRetryClickListener;

    public BindMobilePopup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onViewCreated() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_psw = (EditText) findViewById(R.id.et_psw);
        tv_get = (TextView) findViewById(R.id.tv_get);
        btn_login = (Button) findViewById(R.id.btn_login);

        tv_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener check comes first, so with no listener set even empty input shows
                // no toast.
                if (onRetryClickListener != null) {
                    String phone = et_phone.getText().toString().trim();
                    // The input is trimmed, so "   " counts as empty. The number's format is not
                    // checked, so "123" is passed on.
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.show("手机号不能为空");
                        return;
                    }
                    onRetryClickListener.onGetCode(phone);

                }
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryClickListener != null) {
                    String phone = et_phone.getText().toString().trim();
                    String psw = et_psw.getText().toString().trim();
                    // The phone is checked before the code, so when both are empty only the phone
                    // message appears.
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.show("手机号不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(psw)) {
                        ToastUtils.show("验证码不能为空");
                        return;
                    }

                    // The popup stays open after submit, so closing it on success is up to the
                    // listener.
                    onRetryClickListener.onBind(phone ,psw);
                }
            }
        });
    }

    /**
     * Sets the get-code button text to any label the caller chooses. runOnUiThread moves the
     * update to the main thread, so timer or network threads can call this.
     */
    public void setCode(final String code) {
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_get.setText(code);
            }
        });
    }

    public void setOnRetryClickListener(OnRetryClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    /**
     * 获取进入动画
     */
    @Override
    protected Animation getEnterAnimation() {
        return PopupAnimUtil.getDefScaleEnterAnim();
    }


    /**
     * 获取退出动画
     */
    @Override
    protected Animation getExitAnimation() {
        return PopupAnimUtil.getDefScaleExitAnim();
    }


    /**
     * 获取PopupWindow的布局ID
     */
    @Override
    protected int getContentView() {
        return R.layout.lay_bind;
    }

    /**
     * onGetCode receives the trimmed phone. onBind receives the trimmed phone and code, both
     * non-empty.
     */
    public interface OnRetryClickListener {
        void onGetCode(String phone);
        void onBind(String phone ,String psw);
    }
}
