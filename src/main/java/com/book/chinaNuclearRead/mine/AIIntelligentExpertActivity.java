/*
 * Expert screen reached from the AI tools page: it sets its title and closes on the back icon. No
 * presenter is created.
 */
package com.book.chinaNuclearRead.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;

public class AIIntelligentExpertActivity extends BaseActivity{

    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @Override
    protected int getLayoutId() {
        return R.layout.act_intelligent_expert;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        tv_top_title.setText("智能专家");
    }

    /**
     * The clicked view's id decides the action; ids without a case end in default.
     */
    @OnClick({R.id.iv_back,R.id.iv_img})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back :
                finish();
                break;
            default:
                break;
        }
    }
}
