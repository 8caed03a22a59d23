/*
 * Shows one fixed web page inside a fragment. After view binding, initData hides the back arrow,
 * configures the WebView and loads a hard-coded address, and onDestroy tears the WebView down.
 */
package com.book;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;

import butterknife.BindView;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseFragment;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.tencent.smtt.sdk.WebView;

public class EmptyFragment extends BaseFragment {

    @BindView(R.id.wb_content)
    WebView wb_content;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this fragment makes no presenter calls.
        return null;
    }


    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_empty;
    }

    @Override
    protected void initData() {
        // The shared act_empty layout includes a back arrow; it is hidden here and nothing in this
        // class shows it again.
        iv_back.setVisibility(View.GONE);

        wb_content.getSettings().setJavaScriptEnabled(true);
        wb_content.getSettings().setUseWideViewPort(true);
        wb_content.getSettings().setLoadWithOverviewMode(true);
        wb_content.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wb_content.getSettings().setDomStorageEnabled(true);
        // Mixed-content mode exists only from API 21, so the call is guarded; compatibility mode
        // lets the WebView decide per resource type whether http content loads on an https page.
        if (Build.VERSION.SDK_INT >= 21) {
            wb_content.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // setAllowFileAccessFromFileURLs exists only from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= 16) {
            wb_content.getSettings().setAllowFileAccessFromFileURLs(false);
        }

        wb_content.loadUrl("http://reader.example:30671");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy so the WebView is released empty; here
        // super.onDestroy runs first.
        wb_content.removeAllViews();
        wb_content.destroy();
    }


}
