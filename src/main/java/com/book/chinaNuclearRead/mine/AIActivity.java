/*
 * Entry screen for the AI tools: it sets the page title, closes on the back icon, and opens either
 * the chat screen or the expert screen from its two rows. No presenter is created, because the
 * screen only navigates.
 */
package com.book.chinaNuclearRead.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;

public class AIActivity extends BaseActivity{

    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @Override
    protected int getLayoutId() {
        return R.layout.act_ai;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        tv_top_title.setText("AI工具");
    }

    /**
     * One handler serves all three ids, and the clicked view's id picks the action; any other id
     * reaches default and does nothing.
     */
    @OnClick({R.id.iv_back,R.id.ll_ai_chat,R.id.ll_ai_info})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back :
                finish();
                break;
            case R.id.ll_ai_chat:
                startActivity(ChatActivity.class);
                break;
            case R.id.ll_ai_info:
                startActivity(AIIntelligentExpertActivity.class);
                break;
            default:
                break;
        }
    }

}
