/*
 * Shows points history as three swipeable tabs over a ViewPager, each page a PointsDetailsFragment
 * built with its own argument. The pager adapter pairs mChannels with mFragments by index: tab
 * titles come from mChannels and pages from mFragments. Both lists must therefore keep the same
 * order and size.
 */
package com.book.chinaNuclearRead.mine.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.ChannelPagerAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.Channel;
import com.book.chinaNuclearRead.utils.LayUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明:积分明细
 */

public class PointsDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.ll_tab)
    TabLayout ll_tab;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<Channel> mChannels = new ArrayList<>();
    private ChannelPagerAdapter mChannelPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_tab;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null gives this screen no presenter; nothing in it uses one.
        return null;
    }

    @Override
    protected void initData() {
        tv_top_title.setText("积分明细");
        // Clears the tab indicator drawable, so TabLayout draws no underline under the selected
        // tab.
        ll_tab.setSelectedTabIndicator(null);
        line2.setVisibility(View.VISIBLE);
        line1.setVisibility(View.GONE);
        // Channel titles and ids, in the same order as the fragments added below.
        mChannels.add(new Channel("全部", "1"));
        mChannels.add(new Channel("获得明细", "4"));
        mChannels.add(new Channel("兑换明细", "5"));

        mFragments.add(new PointsDetailsFragment(-1));
        mFragments.add(new PointsDetailsFragment(0));
        mFragments.add(new PointsDetailsFragment(1));
        mChannelPagerAdapter = new ChannelPagerAdapter(mFragments, mChannels, getSupportFragmentManager());
        vp_content.setAdapter(mChannelPagerAdapter);
        // With three pages and a limit of three, each page stays loaded once created, so switching
        // tabs does not rebuild fragments.
        vp_content.setOffscreenPageLimit(mChannels.size());
        LayUtil.setTabView(mContext, ll_tab, vp_content);
        // setupWithViewPager links tab selection with page swipes. The tabs are then filled again
        // from the adapter's titles.
        ll_tab.setupWithViewPager(vp_content);
        ll_tab.setTabsFromPagerAdapter(mChannelPagerAdapter);
    }

    @OnClick(R.id.iv_back)
    void onClick() {
        finish();
    }
}
