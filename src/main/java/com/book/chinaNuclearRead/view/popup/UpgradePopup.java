/*
 * Finds its four text views in onViewCreated and wires the two buttons there. The setters for
 * title, content and the cancel flag use those views, so that hook must have run first. The update
 * button only forwards onReportClick and leaves the popup open. Cancel forwards onCancel and then
 * dismisses, even with no listener. A forced update, which has no cancel button, therefore stays
 * up until the caller closes it.
 */
package com.book.chinaNuclearRead.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.view.BasePopupWindow;
import com.book.chinaNuclearRead.view.PopupAnimUtil;

/**
 * App update prompt: version, change log, an update button and, for optional updates, a cancel
 * button. The caller downloads on update and closes the popup itself; cancel closes it.
 */
public class UpgradePopup extends BasePopupWindow {
    private TextView tv_title, tv_content, tv_update, tv_cancel;
    private OnRetryClickListener onRetryClickListener;

    public UpgradePopup(Context context) {
        super(context);
    }

    @Override
    protected void onViewCreated() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_update = (TextView) findViewById(R.id.tv_update);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryClickListener != null) {
                    onRetryClickListener.onReportClick();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryClickListener != null) {
                    onRetryClickListener.onCancel();
                }
                dismiss();
            }
        });
    }

    /** "0" is an optional update and offers cancel; any other flag is a forced update. */
    public void setNoShow(String autoUpdateFlag) {
        // The literal is compared against the flag, so a null flag counts as forced and hides
        // cancel.
        tv_cancel.setVisibility("0".equals(autoUpdateFlag) ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setContent(String content) {
        tv_content.setText(content);
    }

    public void setOnRetryClickListener(OnRetryClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    @Override
    protected Animation getEnterAnimation() {
        // Both animations scale the popup from its centre over 250 ms.
        return PopupAnimUtil.getDefScaleEnterAnim();
    }

    @Override
    protected Animation getExitAnimation() {
        return PopupAnimUtil.getDefScaleExitAnim();
    }

    @Override
    protected int getContentView() {
        return R.layout.lay_upgrade;
    }

    public interface OnRetryClickListener {
        void onReportClick();

        void onCancel();
    }
}
