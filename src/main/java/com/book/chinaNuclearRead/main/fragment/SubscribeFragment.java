/*
 * Sets up a two-page collection screen: a fixed-mode tab strip over a ViewPager holding a
 * SaveBookFragment and a SaveAudioFragment for the ABOOK type. initData adds titles from string
 * resources and pages in matching order. It then builds ChannelPagerAdapter from both lists and
 * links the tabs to the pager. No presenter is used.
 */
package com.book.chinaNuclearRead.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.ChannelPagerAdapter;
import com.book.chinaNuclearRead.base.BaseFragment;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.Channel;
import com.book.chinaNuclearRead.mine.fragment.SaveAudioFragment;
import com.book.chinaNuclearRead.mine.fragment.SaveBookFragment;
import com.book.chinaNuclearRead.utils.LayUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/*
 * 收藏
 * */
public class SubscribeFragment extends BaseFragment {
    @BindView(R.id.ll_tab)
    TabLayout ll_tab;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.view_line)
    View view_line;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<Channel> mChannels = new ArrayList<>();
    private ChannelPagerAdapter mChannelPagerAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_subscribe;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The indicator is drawn only as wide as the tab content, and the divider line from the
        // layout is hidden.
        ll_tab.setTabIndicatorFullWidth(false);
        view_line.setVisibility(View.GONE);
        // Fixed mode splits the strip width evenly between the two tabs instead of letting them
        // scroll.
        ll_tab.setTabMode(TabLayout.MODE_FIXED);

        // Title index matches page index: the first title belongs to SaveBookFragment and the
        // second to SaveAudioFragment.
        mChannels.add(new Channel(getString(R.string.txt_e_book), "1"));
        mChannels.add(new Channel(getString(R.string.txt_a_book), "2"));

        mFragments.add(new SaveBookFragment());
        mFragments.add(new SaveAudioFragment(ParamContent.ABOOK));
        LayUtil.setTabView(mContext, ll_tab, vp_content);

        mChannelPagerAdapter = new ChannelPagerAdapter(mFragments, mChannels, getChildFragmentManager());
        vp_content.setAdapter(mChannelPagerAdapter);
        // 这句就是设置ViewPager允许预加载，从而缓存Fragment，避免滑动加载
        vp_content.setOffscreenPageLimit(mChannels.size());

        ll_tab.setupWithViewPager(vp_content);
        ll_tab.setTabsFromPagerAdapter(mChannelPagerAdapter);
    }
}
