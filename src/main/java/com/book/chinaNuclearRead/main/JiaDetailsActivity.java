/*
 * Shows one full image chosen by the int "type" extra sent by the caller, with values 1 to 4, and
 * a back icon that closes the screen.
 */
package com.book.chinaNuclearRead.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;

public class JiaDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_img)
    ImageView iv_img;

    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.act_jia_details;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // The launching intent must carry extras. getInt returns 0 for a missing key, and 0 or any
        // value outside 1 to 4 matches no case, so iv_img keeps whatever image the layout set.
        type = getIntent().getExtras().getInt("type");
        switch (type) {
            case 1:
                iv_img.setImageResource(R.mipmap.img_j_1);
                break;
            case 2:
                iv_img.setImageResource(R.mipmap.img_j_2);
                break;
            case 3:
                iv_img.setImageResource(R.mipmap.img_j_3);
                break;
            case 4:
                iv_img.setImageResource(R.mipmap.img_j_4);
                break;
        }
    }

    @OnClick({R.id.iv_back})
    void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
