/*
 * Shows a store page whose address comes from server configuration. initData sets up the WebView
 * and its link client, then calls MainPresenter.getIndexConfig with the key "mall_url". Only
 * onVersionSuccess loads a page, using configs.getMallUrl() when configs is non-null; the other
 * MainView callbacks are empty. Links with other schemes go to other apps as view intents, and web
 * links load in the same view.
 */
package com.book.chinaNuclearRead.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.bean.ConfigData;
import com.book.chinaNuclearRead.bean.EBookData;
import com.book.chinaNuclearRead.bean.HelpData;
import com.book.chinaNuclearRead.bean.OrgConfigData;
import com.book.chinaNuclearRead.presenter.MainPresenter;
import com.book.chinaNuclearRead.presenter.view.MainView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.List;

/**
 * 通用链接
 */
public class CommWebViewActivity extends BaseActivity<MainPresenter> implements MainView {
    @BindView(R.id.iv_back)
    ImageView iv_back ;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title ;
    @BindView(R.id.wb_content)
    WebView wb_content ;
    private String url;
    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_live_play;
    }

    @Override
    protected void initData() {
        tv_top_title.setText("详情");
        // Same settings as the other web screens: JavaScript and DOM storage on, no cache, wide
        // viewport with overview mode.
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
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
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
                // Loads through the activity's wb_content field, the same view this client is
                // attached to, and returns true so the system does not open the link.
                wb_content.loadUrl(url);
                return true;
            }
        });
        // The page stays blank until a configuration reply reaches onVersionSuccess.
        mPresenter.getIndexConfig("mall_url");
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

    @Override
    public void onActFollowSuccess(Object followType) {

    }

    @Override
    public void onConfigSuccess(BaseModel<List<HelpData>> sss) {

    }

    @Override
    public void onVersionSuccess(ConfigData configs) {
        // A null configuration leaves the page blank; nothing is loaded and the screen stays open.
        if(configs!=null){
            wb_content.loadUrl(configs.getMallUrl());
        }

    }

    @Override
    public void onOrgConfigSuccess(BaseModel<OrgConfigData> xx) {

    }

    @Override
    public void onGetAudioPageSuccess(EBookData data) {

    }

    @Override
    public void onFileSuccess(File data) {

    }
}
