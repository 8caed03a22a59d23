/*
 * Builds the 活动 screen as a fragment with a title bar, no back icon, and a TabLayout over a
 * ViewPager of two pages: a LiveListFragment and an ActivityFragment. Channels and fragments are
 * kept as parallel lists, index by index, and handed to ChannelPagerAdapter with the child
 * fragment manager, so the pages belong to this fragment.
 */
package com.book.chinaNuclearRead.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.ChannelPagerAdapter;
import com.book.chinaNuclearRead.base.BaseFragment;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.Channel;
import com.book.chinaNuclearRead.community.SearchActivityActivity;
import com.book.chinaNuclearRead.live.SearchLiveActivity;
import com.book.chinaNuclearRead.utils.LayUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动 tab of the main screen, the fragment twin of LiveHomeActivity: tabs 直播 and 其他活动; the
 * search icon searches the visible tab.
 */
public class LiveHomeFragment extends BaseFragment {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.ll_tab)
    TabLayout ll_tab;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    /**
     * Parallel to mChannels: entry i is the page for tab i, so both lists must be filled in the
     * same order.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<Channel> mChannels = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_lecture_hall;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter. This fragment only hosts its child pages and makes no requests.
        return null;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        tv_top_title.setText("活动");
        iv_back.setVisibility(View.GONE);
        iv_right.setImageResource(R.mipmap.icon_small_search_aaa);
        iv_right.setVisibility(View.VISIBLE);
        ll_tab.setVisibility(View.VISIBLE);
        ll_tab.setTabIndicatorFullWidth(false);
        // Clearing first keeps both lists at exactly two entries if initData runs again.
        mChannels.clear();
        mFragments.clear();
        mChannels.add(new Channel("直播", "1"));
        mChannels.add(new Channel("其他活动", "2"));
        mFragments.add(new LiveListFragment());
        mFragments.add(new ActivityFragment());
        ChannelPagerAdapter adapter = new ChannelPagerAdapter(mFragments, mChannels, getChildFragmentManager());
        vp_content.setAdapter(adapter);
        // A limit equal to the page count keeps both pages alive offscreen, so switching tabs does
        // not rebuild either list.
        vp_content.setOffscreenPageLimit(mChannels.size());
        LayUtil.setTabView(mContext, ll_tab, vp_content);
        ll_tab.setupWithViewPager(vp_content);
    }

    @OnClick({R.id.iv_right})
    void onClick() {
        // Index 0 is the 直播 page, so it opens live search. Any other index opens activity search.
        if (vp_content.getCurrentItem() == 0) {
            startActivity(SearchLiveActivity.class);
        } else {
            startActivity(SearchActivityActivity.class);
        }
    }
}
