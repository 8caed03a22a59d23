/*
 * Shows a live stream's page in a WebView and reports viewing time to the presenter. initData
 * reads id, url and from from the intent, loads the url, requests the title by live or by session,
 * counts one view, and starts a 30-second tick on mHandler. Each tick reports 30 seconds and
 * restarts the clock. When the page is closing, onPause removes the tick and reports the seconds
 * since the last restart. Results come back through the LivePlayView callbacks, and only the
 * LiveInfo one acts.
 */
package com.book.chinaNuclearRead.live;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.LiveInfo;
import com.book.chinaNuclearRead.presenter.LivePlayPresenter;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 直播观看: the live page that StaticUtil.setLiveJump opens; it counts the view and reports the
 * watching time every 30 s and on close.
 */
public class LivePlayActivity extends BaseActivity<LivePlayPresenter> implements LivePlayPresenter.LivePlayView {
    @BindView(R.id.iv_back)
    ImageView iv_back ;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title ;
    @BindView(R.id.wb_content)
    WebView wb_content ;
    private String id;
    /**
     * When the last report was sent (or the page opened), on the elapsed-realtime clock.
     */
    private long startTime;
    @Override
    protected LivePlayPresenter createPresenter() {
        return new LivePlayPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_live_play;
    }

    /**
     * Every message handled here is one tick. It resets startTime first so the closing report
     * counts only time after this tick, then reports a fixed "30" and queues the next tick 30 000
     * ms later. Ticks repeat until message 111 is removed.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            startTime = SystemClock.elapsedRealtime();
            mPresenter.readCountSave(id, ParamContent.LIVE, "30");
            sendEmptyMessageDelayed(111, 30*1000);
        }
    };

    @Override
    protected void initData() {
        tv_top_title.setText("详情");
        // id is the live's id, or a session's id when from is 1 (a course's sessions).
        id = getIntent().getExtras().getString("id");
        String url = getIntent().getExtras().getString("url");
        int from = getIntent().getExtras().getInt("from");

        // Turns on JavaScript, a wide viewport with overview mode, and DOM storage. LOAD_NO_CACHE
        // makes every load come from the network.
        wb_content.getSettings().setJavaScriptEnabled(true);
        wb_content.getSettings().setUseWideViewPort(true);
        wb_content.getSettings().setLoadWithOverviewMode(true);
        wb_content.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wb_content.getSettings().setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21, so the check keeps the call off older
        // releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wb_content.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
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
                if (url == null) return false;
                try {
                    if(!url.startsWith("http://") && !url.startsWith("https://") ){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {//防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });
        wb_content.loadUrl(url);
        // The name for the title comes from the live, or from the session for a course's session.
        if (from == 1) {
            mPresenter.liveGetSource(id);
        } else {
            mPresenter.liveGet(id);
        }
        // Counts one view per opening, separately from the time reports.
        mPresenter.updateViewNum(id);
        // Starts the clock and the first tick. 111 is the message that onPause and onDestroy
        // remove.
        startTime = SystemClock.elapsedRealtime();
        mHandler.sendEmptyMessageDelayed(111, 30*1000);
    }

    @OnClick(R.id.iv_back)
    void onClick(){
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing reports the seconds since the last report here, since onDestroy disposes the
        // presenter's requests.
        if (isFinishing()) {
            mHandler.removeMessages(111);
            // Example: with ticks at 30 s and 60 s and the page closed at 72.4 s, the elapsed time
            // is 12 400 ms, and integer division sends "12".
            mPresenter.readCountSave(id, ParamContent.LIVE, String.valueOf((SystemClock.elapsedRealtime() - startTime) / 1000));
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Removing message 111 here also covers a destroy that did not pass the finishing branch
        // of onPause. removeAllViews then destroy releases the WebView.
        mHandler.removeMessages(111);
        wb_content.removeAllViews();
        wb_content.destroy();
    }

    @Override
    public void onDetailsSuccess(LiveInfo live) {
        if (live != null) {
            tv_top_title.setText(live.getLiveName());
        }
    }

    @Override
    public void onDetailsSuccess(String data) {

    }

    @Override
    public void onSaveSuccess(Object data) {

    }
}
