/*
 * Shows a benefits screen whose button asks the presenter for the "yj" gateway address and then
 * loads it in an in-app web view. Depending on an intent flag, a confirmation dialog may come
 * first. initData reads the yjDescFlag extra and sets up the web view and its link handling before
 * any click can arrive. onClick chooses between the dialog path and the direct request. The
 * presenter answers through the TalkDetailsView callbacks: onGetSuccess(String) swaps the button
 * and image panel for the web view, and onHelpListSuccess renders help HTML into that same web
 * view.
 */
package com.book.chinaNuclearRead.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.view.View;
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
import com.book.chinaNuclearRead.view.CustomDialog;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

public class EquityActivity extends BaseActivity<TalkDetailsPresenter> implements TalkDetailsPresenter.TalkDetailsView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.wb_content)
    WebView wb_content;
    @BindView(R.id.btn_go)
    ImageView btn_go;
    @BindView(R.id.rl_img)
    RelativeLayout rl_img;

    /**
     * Last gateway address handed to onGetSuccess(String).
     */
    private String url;
    /**
     * Created on the first confirmation click and reused on every later click.
     */
    private CustomDialog dialog;
    /**
     * Read from the extras in initData, where a missing value becomes an empty string. Only the
     * exact string "1" sends the button through the confirmation dialog.
     */
    private String yjDescFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.act_equity;
    }

    @Override
    protected TalkDetailsPresenter createPresenter() {
        return new TalkDetailsPresenter(this);
    }

    @Override
    protected void initData() {
        tv_top_title.setText("我的权益");
        yjDescFlag = getIntent().getExtras().getString("yjDescFlag", "");

        WebSettings webSettings = wb_content.getSettings();
        // Scripts and DOM storage are on for the gateway page, and caching is off, so each load
        // fetches fresh content.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        // Mixed-content mode exists only from Lollipop, so older devices keep their default.
        // Compatibility mode lets an https page load some http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Pages loaded from file URLs may read neither other file URLs nor any other origin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        wb_content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e(url);
                // Returning false lets the web view handle a null URL itself.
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
    }

    @OnClick({R.id.iv_back, R.id.btn_go})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_go:
                // With the flag set, the user must accept the dialog before the request goes out;
                // otherwise it goes straight out. Either way the presenter is asked for the "yj"
                // gateway, and the answer arrives in onGetSuccess(String).
                if ("1".equals(yjDescFlag)) {
                    if (dialog == null) {
                        dialog = new CustomDialog(mContext, R.layout.dialog_custom_2);
                    }
                    // The dialog is shown before its title, HTML body and button labels are set,
                    // so those setters act on a dialog that is already visible.
                    dialog.show();
                    dialog.setTitle("【重要提醒】");
                    dialog.setMyContent2("<p>\n" +
                            "        您即将开通的就医服务包，所含核心权益包括：专家门诊绿通、专家住院绿通、专家手术绿通及就医陪诊服务。\n" +
                            "      </p >\n" +
                            "      <p>为确保您清晰掌握服务规则、保障自身权益，请注意以下特别提示：</p >\n" +
                            "      <p>\n" +
                            "        1、服务包提交开通申请后，需先进入 30\n" +
                            "        天等待期，等待期结束后方可正式开通使用上述全部权益；\n" +
                            "      </p >\n" +
                            "      <p>\n" +
                            "        2、本服务包内的所有服务均由第三方机构具体提供，服务的履约标准、保障范围及责任划分，均以第三方机构的正式约定为准；\n" +
                            "      </p >\n" +
                            "      <p>\n" +
                            "        3、在服务对接与提供过程中，可能需您配合提供必要的个人及就医相关信息（如就诊人基本信息、病情诊断资料、检查检验报告等）；\n" +
                            "      </p >\n" +
                            "      <p>\n" +
                            "        4、所有服务仅限用于重大疾病相关的就医场景，且不包含与既往症直接相关的服务需求；\n" +
                            "      </p >\n" +
                            "      <p>\n" +
                            "        5、既往症界定范围：除服务开通前已确诊、或已出现明确症状但未确诊的疾病外，若服务开通后新产生的疾病，经医学判定与过往疾病存在关联，亦将被认定为既往症，具体判定标准以医学规则及服务约定为准。\n" +
                            "      </p >");
                    dialog.setNo("再考虑一下");
                    dialog.setYes("确认申请开通");
                    dialog.setOnYesClickListener(new CustomDialog.OnYesClickListener() {
                        @Override
                        public void onYes() {
                            // The request is sent first and the dialog is then dismissed; the
                            // handler does not wait for the response.
                            mPresenter.getGateway("yj");
                            dialog.dismiss();
                        }
                    });
                } else {
                    mPresenter.getGateway("yj");
                }
                break;
        }
    }

    /**
     * This screen leaves these callbacks of the shared view interface empty, so activity or
     * article results and errors change nothing on screen.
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
        wb_content.loadUrl(url);
        // Hiding the entry button and image panel means that, after the first success, the button
        // can no longer be tapped on this screen.
        btn_go.setVisibility(View.GONE);
        rl_img.setVisibility(View.GONE);
        wb_content.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetError(String error) {
    }

    @Override
    public void onHelpListSuccess(List<HelpData> data) {
        // Only the first entry is rendered, wrapped with the shared stylesheet from Contents.css.
        // A null or empty list leaves the web view as it was.
        if (data != null && data.size() > 0) {
            String content = "<html><header>" + Contents.css + "</header>" + data.get(0).getContent() + "</html>";
            // From Android Q the markup is passed as unpadded Base64 with the "base64" encoding,
            // so characters such as '#' or '%' in it are not read as URL syntax. Earlier versions
            // receive the raw markup with a UTF-8 charset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String base64Html = android.util.Base64.encodeToString(content.getBytes(), android.util.Base64.NO_PADDING);
                wb_content.loadData(base64Html, "text/html", "base64");
            } else {
                wb_content.loadData(content, "text/html; charset=UTF-8", null);
            }
        }
    }

}
