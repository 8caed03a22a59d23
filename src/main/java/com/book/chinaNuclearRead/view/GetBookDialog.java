/*
 * Shows a titleless dialog with one text field and two buttons. A tap on send trims the text and,
 * if any remains, passes it to the listener set through setmOnTextSendListener. Sending never
 * dismisses the dialog here, so closing it after a successful request is up to the listener;
 * cancel dismisses at once.
 */
package com.book.chinaNuclearRead.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;

/**
 * Form to request the paper copy of a book: the text entered goes to the listener, which closes
 * the dialog once the request succeeds.
 */
public class GetBookDialog extends Dialog {
    private EditText et_content;
    private OnTextSendListener mOnTextSendListener;

    public GetBookDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because a window feature can no longer be requested
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_book);
        Window window = getWindow();
        if (window != null) {
            // Clears the default window background so that only the layout's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        et_content = findViewById(R.id.et_content);
        TextView tv_send = findViewById(R.id.tv_send);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = et_content.getText().toString().trim();
                // Whitespace-only input trims to empty, so a toast is shown and nothing is sent.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showShort("请输入内容");
                    return;
                }
                // With no listener set, a valid send tap does nothing and the dialog stays open.
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.onTextSend(msg);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The listener is read at click time, so it may be set before or after the dialog is shown.
     */
    public void setmOnTextSendListener(OnTextSendListener listener) {
        mOnTextSendListener = listener;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }
}
