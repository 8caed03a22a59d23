/*
 * Hosts a full-screen WebView whose start address comes from the presenter. initData sets the
 * title, configures the WebView and installs its client, then calls getGateway; the
 * onGetSuccess(String) callback loads the returned string as a URL. The client keeps http and
 * https navigation inside the WebView and hands other schemes to outside apps. It shows the title
 * bar only while the current page URL contains /home?. The other view callbacks are empty, so
 * errors and activity, article and help results are ignored.
 */
package com.book.chinaNuclearRead;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.bean.ActivityBean;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.bean.HelpData;
import com.book.chinaNuclearRead.presenter.TalkDetailsPresenter;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

public class EmptyActivity extends BaseActivity<TalkDetailsPresenter> implements TalkDetailsPresenter.TalkDetailsView {

    @BindView(R.id.wb_content)
    WebView wb_content;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @Override
    protected TalkDetailsPresenter createPresenter() {
        // The presenter gets this activity as its view, so its results come back through the onGet
        // callbacks below.
        return new TalkDetailsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_empty;
    }


    @Override
    public void onGetSuccess(ActivityBean bean) {

    }

    @Override
    protected void initData() {
        // The title is set once, and onLoadResource later shows or hides the bar that holds it.
        tv_top_title.setText("期刊");

        wb_content.getSettings().setJavaScriptEnabled(true);
        wb_content.getSettings().setUseWideViewPort(true);
        wb_content.getSettings().setLoadWithOverviewMode(true);
        wb_content.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wb_content.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wb_content.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            wb_content.getSettings().setAllowFileAccessFromFileURLs(false);
        }

        // The client is installed before getGateway is called, so the first page and every link
        // followed pass through these checks.
        wb_content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                LogUtils.e(url);
                // A null URL returns false, which leaves the load to the WebView itself.
                if (null == url) {
                    return false;
                }
                try {
                    // Non-http(s) schemes are handed to other apps
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                // http and https URLs are loaded into this same WebView and true is returned, so
                // navigation stays on this screen.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                LogUtils.e(s + "---" + webView.getUrl());
                // The title bar is only shown on the home page
                if (webView.getUrl().contains("/home?")){
                    rl_title.setVisibility(View.VISIBLE);
                }else {
                    rl_title.setVisibility(View.GONE);
                }
                super.onLoadResource(webView, s);
            }

        });
        // The page address is expected back through onGetSuccess(String), which loads it.
        mPresenter.getGateway("");
    }

    @OnClick(R.id.iv_back)
    void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The guard covers a destroy that happens when the WebView field was never bound.
        if (wb_content != null) {
            wb_content.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onGetError(String msg) {

    }

    @Override
    public void onGetSuccess(String msg) {
        // The success message goes straight to loadUrl, so it must be a full address the WebView
        // can open.
        wb_content.loadUrl(msg);
    }

    @Override
    public void onGetArticleSuccess(ArticleData msg) {

    }

    @Override
    public void onHelpListSuccess(List<HelpData> list) {
    }
}
