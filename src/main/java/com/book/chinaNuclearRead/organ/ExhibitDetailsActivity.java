/*
 * Shows one exhibit. initData asks ExhibitDetailsPresenter for the goods with the intent's "id"
 * extra, and onGoodsSuccess fills in the picture, the name and the HTML description when the
 * answer arrives.
 */
package com.book.chinaNuclearRead.organ;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.bean.CompanyBean;
import com.book.chinaNuclearRead.presenter.ExhibitDetailsPresenter;
import com.book.chinaNuclearRead.utils.ImageUtil;

/**
 * Exhibit / product detail (extra id): picture, name and description (companyGoods/get).
 */
public class ExhibitDetailsActivity extends BaseActivity<ExhibitDetailsPresenter> implements ExhibitDetailsPresenter.ExhibitDetailsView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @Override
    protected int getLayoutId() {
        return R.layout.act_exhibit_details;
    }

    @Override
    protected ExhibitDetailsPresenter createPresenter() {
        return new ExhibitDetailsPresenter(this);
    }

    @Override
    protected void initData() {
        tv_top_title.setText("展品详情");
        // The extra is passed through as is, so a missing "id" reaches the presenter as null.
        mPresenter.getCompanyGoods(getIntent().getStringExtra("id"));
    }

    @OnClick({R.id.iv_back})
    void onClick(View v) {
        finish();
    }

    @Override
    public void onGoodsSuccess(CompanyBean data) {
        // A null answer leaves every view as the layout drew it.
        if (data == null) {
            return;
        }
        ImageUtil.loadImage(data.getGoodsImg(), iv_img);
        tv_title.setText(data.getGoodsName());
        // A null or empty description skips Html.fromHtml, so tv_desc keeps whatever text the
        // layout gave it.
        if (!TextUtils.isEmpty(data.getGoodsInfo())) {
            tv_desc.setText(Html.fromHtml(data.getGoodsInfo()));
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // The base class handles the error first; the message is then also shown as a long toast.
        ToastUtils.showLong(msg);
    }
}
