/*
 * Shows a fixed-title menu whose entries each open another screen. One entry passes a "type" value
 * of 4 in its bundle, and the rest start their screens with no extras. The screen makes no
 * requests, so it has no presenter.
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
import com.book.chinaNuclearRead.community.ArticleListActivity;
import com.book.chinaNuclearRead.toolkit.ToolkitListActivity;

public class ZoneActivity extends BaseActivity {

    @BindView(R.id.tv_top_title)
    TextView tv_top_title;

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because nothing on this screen talks to a presenter.
        return null;
    }

    @Override
    protected void initData() {
        tv_top_title.setText("工会专区");
    }


    /**
     * Back closes the screen, and every other id opens a different activity while leaving this one
     * on the back stack.
     */
    @OnClick({R.id.iv_back,R.id.tv_wenku,R.id.tv_activity,R.id.tv_xuanchuan,R.id.tv_zuzhi,R.id.tv_zixun})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_zuzhi:
                Bundle bundle4=new Bundle();
                bundle4.putInt("type",4);
                startActivity(JiaDetailsActivity.class,bundle4);
                break;
            case R.id.tv_xuanchuan:
                startActivity(Jia2Activity.class);
                break;
            case R.id.tv_activity:
                startActivity(JiaActivity.class);
                break;
            case R.id.tv_wenku:
                startActivity(ToolkitListActivity.class);
                break;
            case R.id.tv_zixun:
                startActivity(ArticleListActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_zone;
    }
}
