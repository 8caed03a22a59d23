/*
 * Shows an agreement text in a WebView with an accept button and a decline button. setContent
 * writes HTML into the WebView that onViewCreated looked up, so onViewCreated must have run before
 * it. Accept only forwards to the listener from setOnRetryClickListener and leaves the popup open.
 * Decline posts Contents.PRISHOW on the default EventBus, asks the app to exit and dismisses the
 * popup.
 */
package com.book.chinaNuclearRead.view.popup;

import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.view.BasePopupWindow;
import com.book.chinaNuclearRead.view.PopupAnimUtil;

import org.greenrobot.eventbus.EventBus;

public class AgreementPopup extends BasePopupWindow {
    private WebView wb_content;
    private TextView tv_title, tv_no, tv_yes;
    private Context context;
    private OnRetryClickListener onRetryClickListener;

    public AgreementPopup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onViewCreated() {
        wb_content = (WebView) findViewById(R.id.wb_content);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_no = (TextView) findViewById(R.id.tv_no);
        tv_yes = (TextView) findViewById(R.id.tv_yes);

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping accept does nothing, and nothing here dismisses
                // the popup, so closing it is up to the listener.
                if (onRetryClickListener != null) {
                    onRetryClickListener.onReportClick();
                }
            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before the app exit is requested.
                EventBus.getDefault().post(Contents.PRISHOW);
                AppUtils.exitApp();
                dismiss();
            }
        });
    }

    public void setContent(String content) {
        // On Q and above, the HTML is Base64-encoded and loaded with the "base64" encoding, so
        // characters such as '#' or '%' in the markup are not read as URL syntax. A null content
        // throws on getBytes in this branch. Older versions get the raw string, with UTF-8
        // declared in the MIME type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String data = Base64.encodeToString(content.getBytes(), Base64.NO_PADDING);
            wb_content.loadData(data, "text/html", "base64");
        } else {
            wb_content.loadData(content, "text/html; charset=UTF-8", null);
        }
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
        return R.layout.lay_agreement;
    }

    /**
     * Callback for the accept button. It fires on every accept tap.
     */
    public interface OnRetryClickListener {
        void onReportClick();
    }
}
