/*
 * Shows a web store page in a WebView under a title bar with a back button that finishes. initData
 * turns on JavaScript and DOM storage, disables the cache and enables the wide viewport. It
 * installs a client that hands non-web links to other apps and loads web links in place, then
 * loads a fixed start page. The title bar is visible only while the page's current URL contains
 * "/home?". Of the presenter callbacks only onGetSuccess(String) acts, loading the URL it is
 * given; the others are empty.
 */
package com.book.chinaNuclearRead.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.bean.ActivityBean;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.bean.HelpData;
import com.book.chinaNuclearRead.presenter.TalkDetailsPresenter;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

/**
 * 书店
 */
public class BookStoreActivity extends BaseActivity<TalkDetailsPresenter> implements TalkDetailsPresenter.TalkDetailsView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.wb_content)
    WebView wb_content;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @Override
    protected TalkDetailsPresenter createPresenter() {
        return new TalkDetailsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_empty;
    }

    @Override
    protected void initData() {
        tv_top_title.setText("网上书店");
        wb_content.getSettings().setJavaScriptEnabled(true);
        wb_content.getSettings().setUseWideViewPort(true);
        wb_content.getSettings().setLoadWithOverviewMode(true);
        wb_content.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wb_content.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources such as images
            // instead of blocking all of them.
            wb_content.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            wb_content.getSettings().setAllowFileAccessFromFileURLs(false);
        }
        wb_content.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e(url);
                    // Returning false leaves a null URL to the WebView's own handling.
                    if (url == null) return false;
                    try {
                        // Any scheme other than http or https, for example "tel:", is sent out as
                        // an ACTION_VIEW intent; if no app handles it, startActivity throws and
                        // the catch below swallows it.
                        if(!url.startsWith("http://") && !url.startsWith("https://") ){
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {//防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                        return true;//没有安装该app时，返回true，表示拦截自定义链接，但不跳转，避免弹出上面的错误页面
                    }
                    // Web links load in this same view, and returning true keeps the system from
                    // opening them elsewhere.
                    view.loadUrl(url);
                    return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                LogUtils.e(url+"---"+view.getUrl());
                // Tests the page URL, not the loading resource's URL, on every resource load; a
                // page at ".../home?x=1" shows the title bar and any other page hides it.
                if(view.getUrl().contains("/home?")){
                    rl_title.setVisibility(View.VISIBLE);
                }else{
                    rl_title.setVisibility(View.GONE);
                }
                super.onLoadResource(view, url);
            }
        });

        wb_content.loadUrl("http://shop.example/index.htm");
    }
    @OnClick({R.id.iv_back})
    void onClick() {
        finish();
    }

    @Override
    public void onGetSuccess(ActivityBean data) {

    }

    @Override
    public void onGetSuccess(String data) {
        wb_content.loadUrl(data);
    }

    @Override
    public void onHelpListSuccess(List<HelpData> data) {

    }

    @Override
    public void onGetArticleSuccess(ArticleData data) {

    }

    @Override
    public void onGetError(String err) {

    }

}
