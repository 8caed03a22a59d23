/*
 * Shows an activity page whose title is set in initData, with ten image tiles and a back icon. The
 * first three tiles each open CommUrlActivity with a fixed web address in the "url" extra. Tiles
 * four to ten only show a toast message and open nothing.
 */
package com.book.chinaNuclearRead.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.hjq.toast.ToastUtils;

public class JiaActivity extends BaseActivity {

    @BindView(R.id.tv_top_title)
    TextView tv_top_title;

    @Override
    protected int getLayoutId() {
        return R.layout.act_jia;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        tv_top_title.setText("活动");
    }

    /**
     * Every listed id must exist in act_jia, because the binding looks each one up as required.
     */
    @OnClick({R.id.iv_back, R.id.iv_img_1, R.id.iv_img_2, R.id.iv_img_3, R.id.iv_img_4, R.id.iv_img_5, R.id.iv_img_6, R.id.iv_img_7, R.id.iv_img_8, R.id.iv_img_9, R.id.iv_img_10})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_img_1:
                // Each case builds its own bundle, so the address passed depends only on which
                // tile was tapped.
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", "https://mp.weixin.qq.com/s/vVQ7KjLNesaoe_IC4sUj2g");
                startActivity(CommUrlActivity.class, bundle1);
                break;
            case R.id.iv_img_2:
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", "https://mp.weixin.qq.com/s/aWAnfdGZZc8l8mOr2HwKyQ");
                startActivity(CommUrlActivity.class, bundle2);
                break;
            case R.id.iv_img_3:
                Bundle bundle3 = new Bundle();
                bundle3.putString("url", "https://mp.weixin.qq.com/s/IwqorbEQixk3iiruaxby5A");
                startActivity(CommUrlActivity.class, bundle3);
                break;
            // These cases fall through to one shared toast. Giving one of these tiles its own page
            // means moving it out of this group into a separate case.
            case R.id.iv_img_4:
            case R.id.iv_img_5:
            case R.id.iv_img_6:
            case R.id.iv_img_7:
            case R.id.iv_img_8:
            case R.id.iv_img_9:
            case R.id.iv_img_10:
                ToastUtils.show("敬请期待！");
                break;
        }
    }
}
