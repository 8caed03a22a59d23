/*
 * Comment input with a text field and a submit button. setHint prepares the popup for a new
 * comment: it sets the hint, clears the text, focuses the field and asks for the soft keyboard.
 * Submit trims the text. Empty text shows a toast and keeps the popup open; otherwise the text
 * goes to the listener and the popup dismisses.
 */
package com.book.chinaNuclearRead.view.popup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.view.BasePopupWindow;
import com.book.chinaNuclearRead.view.PopupAnimUtil;

public class CommentPopup extends BasePopupWindow {
    private Button btn_submit;
    private EditText et_content;
    private Activity context;
    private OnRetryClickListener onRetryClickListener;

    public CommentPopup(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onViewCreated() {
        btn_submit = (Button) findViewById(R.id.btn_submit);
        et_content = (EditText) findViewById(R.id.et_content);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_content.getText().toString().trim();
                // Whitespace-only input counts as empty here. The popup stays open so the user can
                // type.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showLong("请输入评论内容");
                    return;
                }
                // Dismiss still follows when no listener is set, and the text is then dropped.
                if (onRetryClickListener != null) {
                    onRetryClickListener.onReportClick(content);
                }
                dismiss();
            }
        });
    }

    /**
     * Uses et_content, so it must run after onViewCreated. Clearing the text keeps a draft from an
     * earlier comment from carrying over.
     */
    public void setHint(String hint) {
        et_content.setHint(hint);
        et_content.setText("");
        et_content.requestFocus();
        // showSoftInput takes effect only on a focused view, which is why requestFocus comes
        // first.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_content, 0);
    }

    public void setOnRetryClickListener(OnRetryClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    /**
     * 获取进入动画
     */
    @Override
    protected Animation getEnterAnimation() {
        return PopupAnimUtil.getDefTranslateEnterAnim();
    }


    /**
     * 获取退出动画
     */
    @Override
    protected Animation getExitAnimation() {
        return PopupAnimUtil.getDefTranslateExitAnim();
    }


    /**
     * 获取PopupWindow的布局ID
     */
    @Override
    protected int getContentView() {
        return R.layout.lay_comment;
    }

    /**
     * Receives the trimmed, non-empty comment text.
     */
    public interface OnRetryClickListener {
        void onReportClick(String content);
    }
}
