/*
 * Opens a book's external page. initData reads id, type and sourceType from the launching intent's
 * extras, configures the WebView and asks the presenter for the address with bookGetUrl; the page
 * is loaded in onDetailsSuccess(String). For two e-book source types it also reports reading time.
 * A delayed message saves 30 seconds each half minute, onSaveSuccess restarts the clock and the
 * timer, and when the activity is finishing onPause sends the seconds since the last save.
 * onDestroy releases the WebView and drops any pending message.
 */
package com.book.chinaNuclearRead.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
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
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 书籍外部链接
 */
public class BookUrlActivity extends BaseActivity<LivePlayPresenter> implements LivePlayPresenter.LivePlayView {
    @BindView(R.id.iv_back)
    ImageView iv_back ;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title ;
    @BindView(R.id.wb_content)
    WebView wb_content ;
    private String id;
    private String type;
    private String sourceType;
    /**
     * Set when e-book reporting starts and reset on every successful save; 0 otherwise.
     */
    private long startTime = 0;
    @Override
    protected LivePlayPresenter createPresenter() {
        return new LivePlayPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_live_play;
    }

    /**
     * Created while the activity is constructed, so it runs on the main thread's looper. It
     * ignores the message code and always reports "30" seconds. Only onSaveSuccess schedules the
     * next message, so periodic reports continue only while saves succeed.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mPresenter.readCountSave(id, sourceType, "30");
        }


    };

    @Override
    protected void initData() {
        tv_top_title.setText("详情");
        id = getIntent().getExtras().getString("id");
        type = getIntent().getExtras().getString("type");
        sourceType = getIntent().getExtras().getString("sourceType");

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
                if (url == null) return false;
                try {
                    if(!url.startsWith("http://") && !url.startsWith("https://") ){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {//防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return true;//没有安装该app时，返回true，表示拦截自定义链接，但不跳转，避免弹出上面的错误页面
                }
                view.loadUrl(url);
                return true;
            }
        });
        // Requests the book's address; a null result closes the screen in onDetailsSuccess.
        mPresenter.bookGetUrl(id,type);
        // Only these two source types start timing; for any other, startTime stays 0 and onPause
        // sends nothing.
        if(ParamContent.CXEBOOK.equals(sourceType)
                ||ParamContent.CXABOOK.equals(sourceType)){
            startTime = System.currentTimeMillis();
            // 30*1000 = 30 000 ms until the first periodic save; handleMessage does not check the
            // code 111.
            mHandler.sendEmptyMessageDelayed(111, 30*1000);
        }
    }

    @OnClick(R.id.iv_back)
    void onClick(){
        finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Closing reports here, since onDestroy disposes the presenter's requests.
        if (isFinishing() && mHandler != null) {
            // Removing the pending periodic message keeps it from firing after the final report
            // below.
            mHandler.removeCallbacksAndMessages(null);
            long thisTime = System.currentTimeMillis();
            // Elapsed whole seconds since the last successful save or the start of reporting, e.g. 95 000 ms gives 95.
            long readTime=  (thisTime-startTime) /1000 ;
            // For example, a last save at t and closing 12 s later sends "12".
            if (startTime != 0) {
                mPresenter.readCountSave(id, sourceType, String.valueOf(readTime));
            }
            // A null handler stops onSaveSuccess from scheduling another save after this final
            // report.
            mHandler =  null;
        }
    }
    protected void onDestroy() {
        // The WebView's children are removed and the view destroyed before the activity's own
        // teardown.
        wb_content.removeAllViews();
        wb_content.destroy();
        // Covers exits that skipped the finishing branch in onPause, so no save fires after
        // destroy.
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler =  null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetailsSuccess(LiveInfo liveData) {

    }

    @Override
    public void onDetailsSuccess(String data) {
        // A null address closes the screen instead of leaving an empty page.
        if(data!=null){
            wb_content.loadUrl(data);
        }else{
            finish();
        }
    }

    @Override
    public void onSaveSuccess(Object data) {
        // Each successful save starts a new measuring window, so the closing report counts only
        // seconds not yet saved.
        startTime =  System.currentTimeMillis();
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(111,30*1000);
        }
    }
}
