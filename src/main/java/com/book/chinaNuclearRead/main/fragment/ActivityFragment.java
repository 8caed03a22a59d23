/*
 * Builds a three-page community screen: initData fills parallel title and page lists, hands them
 * to ChannelPagerAdapter, and ties the TabLayout to the ViewPager so tabs and swipes stay in step.
 * The header icons open the message screen and the post search screen. A sticky String event on
 * the EventBus can switch the pager to its last page. EventBus registration happens in initData
 * and is undone in onDestroy.
 */
package com.book.chinaNuclearRead.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.ChannelPagerAdapter;
import com.book.chinaNuclearRead.base.BaseFragment;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.Channel;
import com.book.chinaNuclearRead.community.ComprehensiveFragment;
import com.book.chinaNuclearRead.community.PostBarFragment;
import com.book.chinaNuclearRead.community.PostFragment;
import com.book.chinaNuclearRead.community.SearchAllPostActivity;
import com.book.chinaNuclearRead.main.MessageActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityFragment extends BaseFragment {
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.ll_tab)
    TabLayout ll_tab;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    /**
     * Page i of the pager is mFragments.get(i) with title mChannels.get(i), so both lists must be
     * filled in the same order and to the same length.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<Channel> mChannels = new ArrayList<>();
    private ChannelPagerAdapter mChannelPagerAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fra_activity;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        ll_tab.setTabIndicatorFullWidth(false);
        mChannels.add(new Channel("综合","1"));
        mChannels.add(new Channel("帖子","2"));
        mChannels.add(new Channel("贴吧","3"));
        mFragments.add(new ComprehensiveFragment(1));
        mFragments.add(new PostFragment());
        mFragments.add(new PostBarFragment());
        mChannelPagerAdapter = new ChannelPagerAdapter(mFragments, mChannels, getChildFragmentManager());
        vp_content.setAdapter(mChannelPagerAdapter);
        // With three channels the limit is 3, more than the two neighbours any page can have, so
        // every page stays created while the user swipes between them.
        vp_content.setOffscreenPageLimit(mChannels.size());
        ll_tab.setupWithViewPager(vp_content);
        ll_tab.setTabsFromPagerAdapter(mChannelPagerAdapter);
    }


    @OnClick({R.id.iv_message, R.id.ll_search})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_message: {
                startActivity(MessageActivity.class);
            }
            break;
            case R.id.ll_search: {
                startActivity(SearchAllPostActivity.class);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Sticky delivery means a CHANGEACTIVITYTAB posted before this fragment registered still
     * reaches it once it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event.equals(Contents.CHANGEACTIVITYTAB)) {
            // The null check covers delivery after unbind has set vp_content to null; index 2 is
            // the third page added in initData, the PostBarFragment.
            if (vp_content != null) {
                vp_content.setCurrentItem(2);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
