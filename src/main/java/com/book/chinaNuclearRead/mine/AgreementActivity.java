/*
 * Shows one help or agreement page, chosen by the intent's "type" extra. initData asks the
 * presenter for that page, and the presenter answers through onConfigSuccess. That callback puts
 * the first item's title in the top bar and its HTML content in the web view.
 */
package com.book.chinaNuclearRead.mine;

import android.os.Build;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.bean.HelpData;
import com.book.chinaNuclearRead.presenter.AgreementPresenter;

import java.util.List;

public class AgreementActivity extends BaseActivity<AgreementPresenter>
        implements AgreementPresenter.AgreementView {
    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.act_agreement;
    }

    @Override
    protected AgreementPresenter createPresenter() {
        return new AgreementPresenter(this);
    }

    @Override
    protected void initData() {
        // The caller must supply the extras bundle; the "type" value goes to the presenter
        // unchanged.
        type = getIntent().getExtras().getString("type");
        mPresenter.getAgreement(type);
    }

    @OnClick({R.id.iv_back})
    void onClick(){
        finish();
    }

    @Override
    public void onConfigSuccess(BaseModel<List<HelpData>> o) {
        // Only the first item is used; a null or empty list leaves the page blank and the title
        // unchanged.
        if (o.getData() != null && o.getData().size() > 0) {
            String content = o.getData().get(0).getContent();
            tv_top_title.setText(o.getData().get(0).getTitle());
            // From Android 10 the HTML is base64-encoded, so loadData takes the bytes without
            // needing URL-style percent escapes for characters outside the safe range.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String newStr = Base64.encodeToString(content.getBytes(), Base64.NO_PADDING);
                web_view.loadData(newStr, "text/html", "base64");
            } else {
                web_view.loadData(content, "text/html; charset=UTF-8", null);
            }
        }
    }
}
