/*
 * Confirmation dialog with an authorize button and a cancel button, opening and closing with scale
 * animations. Both buttons dismiss the popup. Only authorize notifies the OnClickListener, and it
 * does so before dismissing.
 */
package com.book.chinaNuclearRead.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.view.BasePopupWindow;
import com.book.chinaNuclearRead.view.PopupAnimUtil;

public class AuthPopup extends BasePopupWindow {
    private Button btn_auth, btn_cancel;
    private Context context;
    private OnClickListener onClickListener;

    public AuthPopup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onViewCreated() {
        btn_auth = (Button) findViewById(R.id.btn_auth);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);

        btn_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs while the popup is still showing. With a null listener, the
                // tap only closes the dialog.
                if (onClickListener != null) {
                    onClickListener.onAuthClick();
                }
                dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports nothing to the listener.
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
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
        return R.layout.lay_auth;
    }

    /**
     * Fired once per authorize tap.
     */
    public interface OnClickListener {
        void onAuthClick();
    }
}
