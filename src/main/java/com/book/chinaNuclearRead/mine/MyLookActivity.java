/*
 * Shows what the user has viewed as six swipeable tabs, one per content type. initData builds a
 * title list and a fragment list in the same order, gives both to a pager adapter, and ties the
 * tab strip to the pager. No presenter is used.
 */
package com.book.chinaNuclearRead.mine;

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
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.Channel;
import com.book.chinaNuclearRead.main.version2.fragment.SearchBookFragment;
import com.book.chinaNuclearRead.main.version2.fragment.SearchLiveFragment;
import com.book.chinaNuclearRead.main.version2.fragment.SearchVideoFragment;
import com.book.chinaNuclearRead.mine.fragment.SaveTopicFragment;
import com.book.chinaNuclearRead.mine.fragment.SearchActivityFragment;
import com.book.chinaNuclearRead.utils.LayUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyLookActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;

    @BindView(R.id.ll_tab)
    TabLayout ll_tab;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    /**
     * One fragment per tab. The two book tabs share SearchBookFragment and differ only by the type
     * constant passed in.
     */
    private SearchBookFragment bookFragment;
    private SearchBookFragment abookFragment;
    private SearchVideoFragment videoFragment;
    private SearchLiveFragment liveFragment;
    private SearchActivityFragment activityFragment;
    private SaveTopicFragment topicFragment;

    private ChannelPagerAdapter mChannelPagerAdapter;
    /**
     * mFragments and mChannels are matched by index, so entry i of each describes the same tab and
     * both lists must change together.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<Channel> mChannels = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_tab;
    }

    @Override
    protected void initData() {
        tv_top_title.setText("我看过的");

        ll_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        ll_tab.setTabIndicatorFullWidth(false);

        // Tab titles in display order, which must match the order in which fragments are added
        // below.
        mChannels.add(new Channel("电子书", "5"));
        mChannels.add(new Channel("有声书", "5"));
        mChannels.add(new Channel(getString(R.string.txt_video), "5"));
        mChannels.add(new Channel("直播", "1"));
        mChannels.add(new Channel("活动", "3"));
        mChannels.add(new Channel("专题", "1"));

        // The book, video and live fragments all receive the same extra argument "1"; the activity
        // and topic fragments take none.
        bookFragment = new SearchBookFragment(ParamContent.EBOOK, "1");
        abookFragment = new SearchBookFragment(ParamContent.ABOOK, "1");
        videoFragment = new SearchVideoFragment("1");
        liveFragment = new SearchLiveFragment("1");
        activityFragment = new SearchActivityFragment();
        topicFragment = new SaveTopicFragment();

        mFragments.add(bookFragment);
        mFragments.add(abookFragment);
        mFragments.add(videoFragment);
        mFragments.add(liveFragment);
        mFragments.add(activityFragment);
        mFragments.add(topicFragment);

        mChannelPagerAdapter = new ChannelPagerAdapter(mFragments, mChannels, getSupportFragmentManager());
        vp_content.setAdapter(mChannelPagerAdapter);
        // The limit equals the tab count, so all six pages stay attached and switching tabs does
        // not destroy their views.
        vp_content.setOffscreenPageLimit(mChannels.size());

        LayUtil.setTabView(mContext, ll_tab, vp_content);

        // Linking the strip to the pager creates tabs from the adapter's titles, and
        // setTabsFromPagerAdapter then rebuilds them from the same adapter.
        ll_tab.setupWithViewPager(vp_content);
        ll_tab.setTabsFromPagerAdapter(mChannelPagerAdapter);
    }

    @OnClick({R.id.iv_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * No presenter is created, so nothing on this screen may use mPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
