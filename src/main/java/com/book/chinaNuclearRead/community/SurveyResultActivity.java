/*
 * Shows the user's answer sheet for one survey: the score in the tip text and each question as a
 * cell in a six-column grid. initData sends a single request with the "id" extra. The reply fills
 * the grid or shows the empty view, and a failure shows the empty view too.
 */
package com.book.chinaNuclearRead.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.SurveyResultAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.bean.SurveyData;
import com.book.chinaNuclearRead.presenter.SurveyResultPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 答题卡: the user's score and each question right or wrong. Extra: "id" (survey id).
 */
public class SurveyResultActivity extends BaseActivity<SurveyResultPresenter> implements SurveyResultPresenter.SurveyView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    private SurveyResultAdapter adapter;

    @Override
    protected SurveyResultPresenter createPresenter() {
        return new SurveyResultPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_list;
    }

    @Override
    protected void initData() {
        tv_top_title.setText("答题卡");
        // The shared list layout has a right icon, which this screen does not use.
        iv_right.setVisibility(View.GONE);
        // The result comes in one request, so pull-to-refresh and load-more are both off.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        adapter = new SurveyResultAdapter(lv_content);
        // Six columns, so 14 questions fill two full rows and two cells of a third.
        lv_content.setLayoutManager(new GridLayoutManager(mContext, 6));
        lv_content.setAdapter(adapter);
        // Requires the launching intent to carry extras.
        mPresenter.getUserSelectedResult(getIntent().getExtras().getString("id"));
    }

    @OnClick({R.id.iv_back})
    void onClick() {
        finish();
    }

    @Override
    public void onGetSuccess(SurveyData data) {
        // The score is shown only when there is at least one question; a null or empty list shows
        // the empty view instead.
        if (data != null && data.getQuestionList() != null && data.getQuestionList().size() > 0) {
            tv_tip.setText("得分：" + data.getCorrectScore() + "分");
            adapter.setData(data.getQuestionList());
        } else {
            view_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetError(String msg) {
        showToast(msg);
        // An error shows the empty view as well as the message.
        view_empty.setVisibility(View.VISIBLE);
    }
}
