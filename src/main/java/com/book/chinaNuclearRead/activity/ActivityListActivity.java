/*
 * Shows a titled screen with a scrollable tab strip above a ViewPager whose three pages are list
 * fragments, one per channel. initData fills two lists in the same order, the channel names with
 * their codes and the fragments built with indices 0 to 2, and hands both to one pager adapter. It
 * then sets that adapter on the pager and ties the tab strip to the pager. This screen has no
 * presenter, and the back arrow closes it.
 */
package com.book.chinaNuclearRead.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.activity.fragment.ActivityListFragment;
import com.book.chinaNuclearRead.adapter.ChannelPagerAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.Channel;
import com.book.chinaNuclearRead.utils.LayUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityListActivity extends BaseActivity{

    @BindView(R.id.iv_back)
    ImageView iv_back;//返回

    @BindView(R.id.tv_top_title)
    TextView tv_top_title;//标题

    @BindView(R.id.ll_tab)
    TabLayout ll_tab;//tab栏

    @BindView(R.id.vp_content)
    ViewPager vp_content;//内容页

    private List<Fragment> mFragments = new ArrayList<>();
    private List<Channel> mChannels = new ArrayList<>();
    private ChannelPagerAdapter mChannelPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_tab;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen, and nothing here calls one.
        return null;
    }

    @Override
    protected void initData() {
        tv_top_title.setText("话题列表");
        ll_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // A null drawable removes the underline under the selected tab.
        ll_tab.setSelectedTabIndicator(null);
        //添加频道栏目
        mChannels.add(new Channel("话题","1"));
        // Channels and fragments go to the adapter as two lists, so the entry at each index must
        // stay paired: the channel with code "1" goes with fragment 0, "4" with 1 and "5" with 2.
        mChannels.add(new Channel("投票","4"));
        mChannels.add(new Channel("问卷","5"));
        ActivityListFragment topicFragment = new ActivityListFragment(0);
        ActivityListFragment voteFragment = new ActivityListFragment(1);
        ActivityListFragment surveyFragment = new ActivityListFragment(2);
        mFragments.add(topicFragment);
        mFragments.add(voteFragment);
        mFragments.add(surveyFragment);
        mChannelPagerAdapter = new ChannelPagerAdapter(mFragments, mChannels, getSupportFragmentManager());
        vp_content.setAdapter(mChannelPagerAdapter);
        // With three pages, a limit equal to the channel count keeps every page alive while the
        // user swipes, so no page is rebuilt.
        vp_content.setOffscreenPageLimit(mChannels.size());
        // LayUtil adjusts the tab views before the strip is linked to the pager below.
        LayUtil.setTabView(mContext, ll_tab, vp_content);
        //给TabLayout设置关联ViewPager
        ll_tab.setupWithViewPager(vp_content);
        ll_tab.setTabsFromPagerAdapter(mChannelPagerAdapter);
    }

    @OnClick(R.id.iv_back)
    void onClick(){
        finish();
    }
}
