/*
 * Runs the daily sign-in screen. On start it asks the presenter to sign in. Once onSign reports
 * back, it requests the sign data that onGetSuccess uses to fill the count text, today's banner,
 * the day strip and the reward row. Tapping a reward's get button sends that reward's keyword to
 * the presenter and stores the tapped position in getPos. onReceive then sets that reward's flag
 * and redraws the reward row. Errors from the presenter are shown as a toast.
 */
package com.book.chinaNuclearRead.mine.integral;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.SignAdapter;
import com.book.chinaNuclearRead.adapter.SignRewardAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.bean.SignData;
import com.book.chinaNuclearRead.presenter.SignPresenter;

import java.util.List;

public class MySignActivity extends BaseActivity<SignPresenter> implements SignPresenter.SignView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.lv_calendar)
    RecyclerView lv_calendar;
    private SignAdapter signAdapter;
    @BindView(R.id.rl_today)
    RelativeLayout rl_today;
    @BindView(R.id.lv_reward)
    RecyclerView lv_reward;
    @BindView(R.id.tv_fraction)
    TextView tv_fraction;
    private SignRewardAdapter rewardAdapter;
    /**
     * Rewards from the latest sign data; null until onGetSuccess has run.
     */
    private List<SignData.ScoreTemplatesBean> rewardList;
    /**
     * Position of the most recent get tap. Only one position is held, so onReceive marks whichever
     * row was tapped last.
     */
    private int getPos;


    @Override
    protected int getLayoutId() {
        return R.layout.act_my_sign;
    }

    @Override
    protected SignPresenter createPresenter() {
        return new SignPresenter(this);
    }

    @Override
    protected void initData() {
        signAdapter = new SignAdapter(lv_calendar);
        lv_calendar.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        lv_calendar.setAdapter(signAdapter);
        rewardAdapter = new SignRewardAdapter(lv_reward);
        lv_reward.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        lv_reward.setAdapter(rewardAdapter);
        rewardAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                int viewId = childView.getId();
                // Only the get button reacts; taps on other child views of a reward item do
                // nothing.
                if (viewId == R.id.btn_get) {
                    if (rewardList != null && rewardList.size() >= position) {
                        getPos = position;
                        mPresenter.receive(rewardList.get(position).getKeyword());
                    }
                }
            }
        });
        // Signing comes first. The sign list is fetched only from onSign, after the presenter
        // reports the sign-in.
        mPresenter.sign();
    }

    @OnClick(R.id.iv_back)
    void onClick() {
        finish();
    }

    @Override
    public void onGetSuccess(SignData o) {
        if (o != null) {
            if (o.isHasSign()) {
                rl_today.setVisibility(View.VISIBLE);
            } else {
                rl_today.setVisibility(View.GONE);
            }
            // The string resource is formatted with the sign count and then parsed as HTML, so any
            // markup in the resource styles the text.
            tv_num.setText(Html.fromHtml(getResources().getString(R.string.sing_all_num, o.getSignCount())));
            tv_fraction.setText("平台积分+" + o.getTodaySignScore());
            rewardList = o.getScoreTemplates();
            rewardAdapter.setData(rewardList);
            signAdapter.setData(o.getDays());
        }
    }

    @Override
    public void onGetError(String o) {
        ToastUtils.showLong(o);
    }

    @Override
    public void onSign() {
        mPresenter.getSignList();
    }

    @Override
    public void onReceive() {
        // Updates the local row's flag to "0" instead of reloading, then redraws. It relies on
        // rewardList and getPos from the tap that started the claim.
        rewardList.get(getPos).setSignFlag("0");
        rewardAdapter.notifyDataSetChanged();
    }
}
