/*
 * Shows a three-image screen whose title is set in initData. Tapping an image opens
 * JiaDetailsActivity with an int "type" extra of 1, 2 or 3 matching that image, and the back icon
 * closes the screen.
 */
package com.book.chinaNuclearRead.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;

public class Jia2Activity extends BaseActivity {

    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.iv_1)
    ImageView iv_1;

    @Override
    protected int getLayoutId() {
        return R.layout.act_jia_2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        tv_top_title.setText("宣传栏");
    }

    @OnClick({R.id.iv_back, R.id.iv_1, R.id.iv_2, R.id.iv_3})
    void onClick(View v) {
        // A fresh bundle is built on every tap, and the back case leaves it unused.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_1:
                // JiaDetailsActivity maps this value to the picture it shows; for example, tapping
                // iv_2 sends 2, and that screen then displays img_j_2.
                bundle.putInt("type", 1);
                startActivity(JiaDetailsActivity.class, bundle);
                break;
            case R.id.iv_2:
                bundle.putInt("type", 2);
                startActivity(JiaDetailsActivity.class, bundle);
                break;
            case R.id.iv_3:
                bundle.putInt("type", 3);
                startActivity(JiaDetailsActivity.class, bundle);
                break;
        }
    }
}
