/*
 * Builds the enterprise ranking screen as a tab strip over a pager of three ranking lists, one per
 * content kind. initData creates the channel titles and the pages in matching order, gives both to
 * a ChannelPagerAdapter on the child fragment manager, and links the TabLayout to the ViewPager.
 * The fragment sends no requests of its own, because its presenter is null.
 */
package com.book.chinaNuclearRead.main.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.ChannelPagerAdapter;
import com.book.chinaNuclearRead.base.BaseFragment;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.Channel;
import com.book.chinaNuclearRead.utils.LayUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/*
 * 企业排行榜: one BusinessRankListFragment (statisticsGroup/read) per source type.
 * */
public class RankEFragment extends BaseFragment {

    @BindView(R.id.ll_tab)
    TabLayout ll_tab;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    private List<Fragment> mFragments = new ArrayList<>();
    private List<Channel> mChannels = new ArrayList<>();
    private ChannelPagerAdapter mChannelPagerAdapter;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: all loading happens inside the child list fragments.
        return null;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Titles and pages are paired by index.
        mChannels.add(new Channel("电子书", "1"));
        mChannels.add(new Channel("有声书", "2"));
        mChannels.add(new Channel("视频", "2"));
        mFragments.add(new BusinessRankListFragment(ParamContent.EBOOK));
        mFragments.add(new BusinessRankListFragment(ParamContent.ABOOK));
        mFragments.add(new BusinessRankListFragment(ParamContent.VIDEO));

        // Passing null removes the underline indicator under the selected tab.
        ll_tab.setSelectedTabIndicator(null);
        // The child fragment manager is used because the pages live inside this fragment, not
        // directly in the activity.
        mChannelPagerAdapter = new ChannelPagerAdapter(mFragments, mChannels, getChildFragmentManager());
        vp_content.setAdapter(mChannelPagerAdapter);
        // The limit equals the page count (3), so every page is created and kept and switching
        // tabs never rebuilds a list.
        vp_content.setOffscreenPageLimit(mChannels.size());
        LayUtil.setTabViewBg(mContext, ll_tab, vp_content);
        // setupWithViewPager builds the tabs from the adapter's titles and keeps the selected tab
        // and the current page in step.
        ll_tab.setupWithViewPager(vp_content);
        ll_tab.setTabsFromPagerAdapter(mChannelPagerAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_fra_tab;
    }
}
