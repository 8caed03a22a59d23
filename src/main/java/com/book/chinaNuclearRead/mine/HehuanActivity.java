/*
 * Shows a video-doctor description in a web view and, when the button is tapped, asks the
 * presenter for the "hh" gateway address and opens it outside the app. initData sets up the web
 * view and its link handling, then requests the "hhDesc" help text, which comes back to
 * onHelpListSuccess and is rendered as HTML. The button's request comes back to
 * onGetSuccess(String). The other presenter callbacks are left empty.
 */
package com.book.chinaNuclearRead.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.bean.ActivityBean;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.bean.HelpData;
import com.book.chinaNuclearRead.presenter.TalkDetailsPresenter;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

public class HehuanActivity extends BaseActivity<TalkDetailsPresenter> implements TalkDetailsPresenter.TalkDetailsView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.wb_content)
    WebView wb_content;
    @BindView(R.id.btn_go)
    Button btn_go;

    /**
     * Last gateway address received, set just before it is opened.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.act_hh;
    }

    @Override
    protected TalkDetailsPresenter createPresenter() {
        return new TalkDetailsPresenter(this);
    }

    @Override
    protected void initData() {
        tv_top_title.setText("视频医生");

        WebSettings webSettings = wb_content.getSettings();
        // Same setup as the benefits screen: scripts and DOM storage on, and no cache.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        // Before Lollipop the mixed-content setting does not exist and is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        wb_content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e(url);
                // A null URL returns false so the web view handles it itself.
                if (url == null) {
                    return false;
                }
                // 非 http(s) 链接交给系统处理
                try {
                    if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });

        // The description is requested only after the web view is configured, so the reply can
        // render straight into it.
        mPresenter.helpList("hhDesc");
    }

    @OnClick({R.id.iv_back, R.id.btn_go})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_go:
                // There is no confirmation step here, and each tap sends a new request.
                mPresenter.getGateway("hh");
                break;
        }
    }

    /**
     * These callbacks are left empty, so activity or article results and errors produce no visible
     * change.
     */
    @Override
    public void onGetSuccess(ActivityBean data) {

    }

    @Override
    public void onGetArticleSuccess(ArticleData data) {
    }

    @Override
    public void onGetSuccess(String url) {
        this.url = url;
        // The address goes to an external handler through a view intent, and the description page
        // stays as it is.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onGetError(String error) {
    }

    @Override
    public void onHelpListSuccess(List<HelpData> data) {
        // Uses only the first help entry, wrapped with the shared CSS; a null or empty list is
        // ignored.
        if (data != null && data.size() > 0) {
            String content = "<html><header>" + Contents.css + "</header>" + data.get(0).getContent() + "</html>";
            // Android Q and later get unpadded Base64, so characters such as '#' or '%' are not
            // treated as URL syntax. Earlier versions receive the raw markup with a UTF-8 charset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String base64Html = android.util.Base64.encodeToString(content.getBytes(), android.util.Base64.NO_PADDING);
                wb_content.loadData(base64Html, "text/html", "base64");
            } else {
                wb_content.loadData(content, "text/html; charset=UTF-8", null);
            }
        }
    }

}
