/*
 * Hosts two tabs, live and other activities, backed by LiveListFragment and ActivityFragment
 * through a ViewPager and TabLayout. The search button opens a search screen that matches the
 * visible tab. The screen has no presenter, and an "index" extra can choose the first tab shown.
 */
package com.book.chinaNuclearRead.live;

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
import com.book.chinaNuclearRead.community.SearchActivityActivity;
import com.book.chinaNuclearRead.live.fragment.ActivityFragment;
import com.book.chinaNuclearRead.live.fragment.LiveListFragment;
import com.book.chinaNuclearRead.utils.LayUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveHomeActivity extends BaseActivity {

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
     * mFragments and mChannels are paired by index, fragment 0 with channel 0, so both lists must
     * be filled in the same order.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<Channel> mChannels = new ArrayList<>();

    private ChannelPagerAdapter mChannelPagerAdapter;

    /**
     * Returns null; this screen makes no presenter calls.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_lecture_hall;
    }

    @Override
    protected void initData() {

        tv_top_title.setText("活动");
        iv_right.setImageResource(R.mipmap.icon_small_search_aaa);
        iv_right.setVisibility(View.VISIBLE);
        ll_tab.setVisibility(View.VISIBLE);
        // The indicator spans the tab's content only, not the full tab width.
        ll_tab.setTabIndicatorFullWidth(false);

        mChannels.add(new Channel("直播", "1"));
        mChannels.add(new Channel("其他活动", "2"));

        mFragments.add(new LiveListFragment());
        mFragments.add(new ActivityFragment());


        mChannelPagerAdapter = new ChannelPagerAdapter(mFragments, mChannels, getSupportFragmentManager());
        vp_content.setAdapter(mChannelPagerAdapter);
        // The limit equals the channel count, here 2, so neither fragment is destroyed when
        // swiping between tabs.
        vp_content.setOffscreenPageLimit(mChannels.size());
        LayUtil.setTabView(mContext, ll_tab, vp_content);

        ll_tab.setupWithViewPager(vp_content);
        ll_tab.setTabsFromPagerAdapter(mChannelPagerAdapter);
        if (getIntent().getExtras()!=null){
            // getInt returns 0 when the extras have no "index", which selects the first tab.
            vp_content.setCurrentItem(getIntent().getExtras().getInt("index"));
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                if (vp_content!=null){
                    // Page 0 is the live tab, so it opens SearchLiveActivity; any other page opens
                    // SearchActivityActivity.
                    if(vp_content.getCurrentItem()==0){
                        startActivity(SearchLiveActivity.class);
                    }else {
                        startActivity(SearchActivityActivity.class);
                    }
                }
                break;
        }
    }
}
