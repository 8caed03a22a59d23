/*
 * Displays one help entry supplied by the caller: its title as plain text and its HTML content in
 * a web view, under a header chosen from a type extra. The screen has no presenter and makes no
 * requests, and everything it shows comes from the intent extras read in initData.
 */
package com.book.chinaNuclearRead.mine;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.HelpData;

public class HelpDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_desc)
    WebView tv_desc;

    private HelpData data;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.act_help_details;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, because the screen only shows data it was given.
        return null;
    }

    @Override
    protected void initData() {
        type = getIntent().getExtras().getString("type");
        // "scoreDesc" selects the rules heading; any other or missing type gets the question
        // heading.
        if ("scoreDesc".equals(type)) {
            tv_top_title.setText("规则详情");
        } else {
            tv_top_title.setText("问题详情");
        }
        // The extra must hold a HelpData. Its content is loaded with no base URL, so relative
        // links in it have nothing to resolve against.
        data = (HelpData) getIntent().getExtras().getSerializable("data");
        tv_title.setText(data.getTitle());
        tv_desc.loadDataWithBaseURL(null, data.getContent(), "text/html", "UTF-8", null);
    }

    @OnClick({R.id.iv_back})
    void onClick() {
        finish();
    }

}
