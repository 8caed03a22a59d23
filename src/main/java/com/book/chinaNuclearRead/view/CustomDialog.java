/*
 * Keeps the texts in fields and pushes them to the views through apply. apply does nothing until
 * onCreate has found the views, so texts set earlier are applied when the dialog is created and
 * later ones immediately. The no button always dismisses, while the yes button only forwards to
 * the listener.
 */
package com.book.chinaNuclearRead.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.book.chinaNuclearRead.R;

/**
 * Confirmation dialog with a message and "no"/"yes" buttons. "No" closes it; "yes" calls the
 * listener, which closes it when it is done. The layout holds tv_content, tv_no, tv_yes and
 * optionally tv_title. The setters may be called before or after show().
 */
public class CustomDialog extends Dialog {
    /**
     * The layout inflated in onCreate; the one-argument constructor uses dialog_custom.
     */
    private final int layoutId;
    private TextView tv_title, tv_content, tv_no, tv_yes;
    private CharSequence title, content, no, yes;
    private OnYesClickListener onYesClickListener;

    public CustomDialog(Context context) {
        this(context, R.layout.dialog_custom);
    }

    public CustomDialog(Context context, @LayoutRes int layout) {
        super(context);
        this.layoutId = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content is set, which is why it comes
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_no = findViewById(R.id.tv_no);
        tv_yes = findViewById(R.id.tv_yes);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the yes button does nothing and the dialog stays open.
                if (onYesClickListener != null) {
                    onYesClickListener.onYes();
                }
            }
        });
        apply();
    }

    private void apply() {
        // tv_content serves as the marker that onCreate has run; before that, only the fields
        // change.
        if (tv_content == null) return;
        // A null text leaves the layout's default in place. tv_title is checked as well because
        // the layout may lack it.
        if (title != null && tv_title != null) tv_title.setText(title);
        if (content != null) tv_content.setText(content);
        if (no != null) tv_no.setText(no);
        if (yes != null) tv_yes.setText(yes);
    }

    public void setMyContent(String text) {
        content = text;
        apply();
    }

    /** Content given as HTML (paragraphs). */
    public void setMyContent2(String html) {
        // Html.fromHtml turns the markup into styled text. A null argument clears the stored
        // content, but the view keeps its previous text because apply skips null.
        content = html == null ? null : Html.fromHtml(html);
        apply();
    }

    public void setTitle(String text) {
        title = text;
        apply();
    }

    public void setNo(String text) {
        no = text;
        apply();
    }

    public void setYes(String text) {
        yes = text;
        apply();
    }

    public void setOnYesClickListener(OnYesClickListener listener) {
        onYesClickListener = listener;
    }

    public interface OnYesClickListener {
        void onYes();
    }
}
