/*
 * Hosts a verification web page in the com.tencent.smtt WebView. setPhone loads the page with the
 * phone number as a query parameter, so onViewCreated must have configured the view first.
 * Navigation to the same https host stays in the view, and other links are handed to the system.
 * The page talks back through the AndroidInterface bridge: getCode forwards to
 * OnClickListener.onAuthClick, and goClose dismisses the popup.
 */
package com.book.chinaNuclearRead.view.popup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.blankj.utilcode.util.ViewUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.view.BasePopupWindow;
import com.book.chinaNuclearRead.view.PopupAnimUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class SmsAuthPopup extends BasePopupWindow {

    private WebView wb_content;
    private Context context;
    private OnClickListener onClickListener;
    private String phone;

    public SmsAuthPopup(Context context) {
        super(context);
        this.context = context;
    }

    public void setPhone(String phone) {
        this.phone=phone;
        // The number is concatenated into the query string as given.
        wb_content.loadUrl("https://h5.app.example/appVerify?mobile=" + phone);
    }

    @Override
    protected void onViewCreated() {
        wb_content = (WebView) findViewById(R.id.wb_content);
        wb_content.setHorizontalScrollbarOverlay(false);
        wb_content.setVerticalScrollbarOverlay(false);
        wb_content.setScrollContainer(false);
        // JavaScript is required for the page to reach the bridge added below. The wide viewport
        // and overview mode fit the page to the view width, and LOAD_NO_CACHE fetches it fresh
        // each time.
        wb_content.getSettings().setJavaScriptEnabled(true);
        wb_content.getSettings().setUseWideViewPort(true);
        wb_content.getSettings().setLoadWithOverviewMode(true);
        wb_content.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wb_content.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks http resources inside the https page. The next check guards a setting that
            // exists only from Jelly Bean on.
            wb_content.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            wb_content.getSettings().setAllowFileAccessFromFileURLs(false);
        }

        wb_content.setWebViewClient(new WebViewClient() {

            // 重新加载URl
            @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null URL leaves the view's default handling in place.
                if (url == null)
                    return false;
                try {
                    // Let the OS handle links outside the verification page's own site
                    Uri target = Uri.parse(url);
                    // The scheme and host are compared case-insensitively. An http address on the
                    // same host, another host, or a tel: link (whose host is null) all go to an
                    // ACTION_VIEW intent.
                    if (!"https".equalsIgnoreCase(target.getScheme())
                            || !"h5.app.example".equalsIgnoreCase(target.getHost())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse(url));
                        mContext.startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // Any failure, such as no app handling the intent, still consumes the
                    // navigation, so the page stays where it is.
                    return true;
                }
                // Same-site URLs are loaded into this view explicitly and consumed.
                wb_content.loadUrl(url);
                return true;
            }
        });

        final JsInterface jsInterface = new JsInterface(mContext);
        // Page scripts see the bridge as window.AndroidInterface, and only the
        // @JavascriptInterface methods are callable.
        wb_content.addJavascriptInterface(jsInterface, "AndroidInterface");
        //设置 ua
        String userAgent = wb_content.getSettings().getUserAgentString();
        // "Android" is appended with no separator, so the page sees the default user agent ending
        // in "Android".
        wb_content.getSettings().setUserAgentString(userAgent + "Android");
    }

    /**
     * A non-static inner class, so its methods reach the popup's listener and dismiss.
     */
    public class JsInterface {
        private Context mContext;

        public JsInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void getCode() {
            Log.d("点击了", "==========");

            // With no listener set, a call from the page only writes the log line. The page calls on
            // the bridge's own thread, so the listener runs on the main thread.
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (onClickListener != null) {
                        onClickListener.onAuthClick();
                    }
                }
            });
        }

        @JavascriptInterface
        public void goClose() {
            Log.d("点击了关闭", "==========");
            // Lets the page close the popup itself, on the main thread.
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        }
    }

    /**
     * The field is read each time the page calls getCode, so it can be set or swapped after the
     * page has loaded.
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
        return R.layout.lay_sms_auth;
    }

    /**
     * Fired each time the page calls getCode while a listener is set.
     */
    public interface OnClickListener {
        void onAuthClick();
    }
}
