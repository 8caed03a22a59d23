/*
 * Shows any http or https URL passed in the "url" extra, in a WebView titled 详情, and finishes at
 * once when the extra is missing or has another scheme. Inside the page, links with other schemes
 * are handed to other apps as view intents. Web links load in the same view, and pages whose
 * certificate check fails are not loaded. The back button finishes, and onDestroy releases the
 * WebView.
 */
package com.book.chinaNuclearRead.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 通用链接
 */
public class CommUrlActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back ;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title ;
    @BindView(R.id.wb_content)
    WebView wb_content ;
    private String url;
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_live_play;
    }

    @Override
    protected void initData() {
        tv_top_title.setText("详情");
        url = getIntent().getExtras().getString("url");
        if(url==null){
            // finish does not end initData, so the return is needed; without it the WebView would
            // be set up and told to load a null URL.
            finish();
            return;
        }
        String scheme = Uri.parse(url).getScheme();
        if(!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)){
            finish();
            return;
        }
        wb_content.getSettings().setJavaScriptEnabled(true);
        wb_content.getSettings().setUseWideViewPort(true);
        wb_content.getSettings().setLoadWithOverviewMode(true);
        wb_content.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wb_content.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wb_content.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            wb_content.getSettings().setAllowFileAccessFromFileURLs(false);
        }
        wb_content.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书校验失败时不加载页面
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e(url+"--");
                // Returning false leaves a null URL to the WebView's own handling.
                if (url == null) return false;
                try {
                    // Other schemes become ACTION_VIEW intents; if no app handles one, the
                    // exception is caught below.
                    if(!url.startsWith("http://") && !url.startsWith("https://") ){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {//防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return true;//没有安装该app时，返回true，表示拦截自定义链接，但不跳转，避免弹出上面的错误页面
                }
                // Web links load in place, and returning true keeps the system from opening them
                // elsewhere.
                view.loadUrl(url);
                return true;
            }
        });
        wb_content.loadUrl(url);
    }

    @OnClick(R.id.iv_back)
    void onClick(){
        finish();
    }
    protected void onDestroy() {
        // The activity's teardown runs first, then the WebView's children are removed and the view
        // is destroyed.
        super.onDestroy();
        wb_content.removeAllViews();
        wb_content.destroy();
    }

}
