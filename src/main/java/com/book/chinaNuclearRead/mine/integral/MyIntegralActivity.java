/*
 * Shows the user's point total and a list of point tasks, and links to a points-history screen and
 * a help page. initData sets up the header and the task list. onResume asks the presenter for the
 * score every time the screen comes back into view. OnMyScoreSuccess then fills in the total and
 * replaces the task list, so returning from another screen refreshes both. Tapping a child view of
 * a task row opens that task by its keyword.
 */
package com.book.chinaNuclearRead.mine.integral;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.WorkAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.bean.SignData;
import com.book.chinaNuclearRead.mine.HelpListActivity;
import com.book.chinaNuclearRead.presenter.IntegralPresenter;
import com.book.chinaNuclearRead.utils.JumpUtils;

import java.util.List;

/**
 * 类说明:我的积分
 */

public class MyIntegralActivity extends BaseActivity<IntegralPresenter> implements IntegralPresenter.IntegralView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.tv_integral_info)
    TextView tv_integral_info;
    @BindView(R.id.lv_work)
    RecyclerView lv_work;
    /**
     * Task rows from the latest score response. Item taps index into it, and it is null until the
     * first response arrives.
     */
    private List<SignData.ScoreTemplatesBean> list;
    private WorkAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.act_my_integral;
    }

    @Override
    protected IntegralPresenter createPresenter() {
        return new IntegralPresenter(this);
    }

    @Override
    protected void initData() {
        // Header title and right-hand label; the label is made visible because it is the entry to
        // the points-history screen.
        tv_top_title.setText("我的积分");
        tv_right.setText("积分明细");
        tv_right.setVisibility(View.VISIBLE);
        adapter = new WorkAdapter(lv_work);
        lv_work.addItemDecoration(
                BGADivider.newBitmapDivider()
                        .setSizeDp(1)
                        .setColorResource(R.color.color_FAFAFA, false));
        lv_work.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_work.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // The null check ignores taps that arrive before the first score response has
                // filled the list.
                if (list != null && list.size() >= position) {
                    JumpUtils.goTask(MyIntegralActivity.this, list.get(position).getKeyword());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData keeps the total current after the user returns
        // from a task or the detail screen.
        mPresenter.getMyScore();
    }

    @OnClick({R.id.iv_back, R.id.tv_integral_info, R.id.tv_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(PointsDetailsActivity.class);
                break;
            // Opens the help screen with type "scoreDesc" in the bundle.
            case R.id.tv_integral_info:
                Bundle bundle = new Bundle();
                bundle.putString("type", "scoreDesc");
                startActivity(HelpListActivity.class, bundle);
                break;
        }
    }

    @Override
    public void OnMyScoreSuccess(SignData o) {
        // A null response leaves the previous total and task list on screen.
        if (o != null) {
            tv_integral.setText(String.valueOf(o.getScore()));
            list = o.getScoreTemplates();
            adapter.setData(list);
        }
    }

}
