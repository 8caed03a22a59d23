/*
 * Shows a classroom screen whose pager holds one video-list page, with the tab strip hidden and a
 * search icon in the top bar. An optional int "index" extra picks the starting page. The search
 * icon opens SearchVideoActivity when the pager is on page 0 and SearchLiveActivity on any other
 * page.
 */
package com.book.chinaNuclearRead.main;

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
import com.book.chinaNuclearRead.live.SearchLiveActivity;
import com.book.chinaNuclearRead.utils.LayUtil;
import com.book.chinaNuclearRead.video.SearchVideoActivity;
import com.book.chinaNuclearRead.video.fragment.VideoListFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class LectureHallActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.ll_tab)
    TabLayout ll_tab;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    private List<Fragment> mFragments = new ArrayList<>();
    private List<Channel> mChannels = new ArrayList<>();
    private ChannelPagerAdapter mChannelPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_lecture_hall;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        tv_top_title.setText(R.string.txt_classroom);
        iv_right.setImageResource(R.mipmap.icon_small_search_aaa);
        iv_right.setVisibility(View.VISIBLE);
        ll_tab.setVisibility(View.VISIBLE);
        ll_tab.setTabIndicatorFullWidth(false);
        mChannels.add(new Channel(getString(R.string.txt_video), "1"));
        mFragments.add(new VideoListFragment());
        // This GONE call comes after the VISIBLE call above and overrides it, so the strip ends up
        // hidden.
        ll_tab.setVisibility(View.GONE);
        mChannelPagerAdapter = new ChannelPagerAdapter(mFragments, mChannels, getSupportFragmentManager());
        vp_content.setAdapter(mChannelPagerAdapter);
        // The limit follows mChannels.size(), so every page added to the lists stays created.
        vp_content.setOffscreenPageLimit(mChannels.size());
        LayUtil.setTabView(mContext, ll_tab, vp_content);
        ll_tab.setupWithViewPager(vp_content);
        ll_tab.setTabsFromPagerAdapter(mChannelPagerAdapter);
        // getExtras() is null when the intent was started without a bundle. With a bundle but no
        // "index" key, getInt gives 0. ViewPager clamps the index to the valid range, so with one
        // page an index of 3 lands on page 0.
        if (getIntent().getExtras() != null) {
            int index = getIntent().getExtras().getInt("index");
            vp_content.setCurrentItem(index);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // The null check skips the search when the pager field is not bound.
                if (vp_content != null) {
                    // The current page decides which search screen opens, and page 0, the video
                    // list, maps to video search.
                    if (vp_content.getCurrentItem() == 0) {
                        startActivity(SearchVideoActivity.class);
                    } else {
                        startActivity(SearchLiveActivity.class);
                    }
                }
                break;
        }
    }
}
