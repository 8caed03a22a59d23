/*
 * Shows two TopicListFragment pages in a tabbed pager under the title 话题, one for TOPIC and one
 * for COLUMN topics. Which page is open is decided by a CommEvent of type SHOWTOPICTAB delivered
 * through EventBus, including a sticky one stored before this activity registered. The activity
 * subscribes at the end of initData and unsubscribes in onDestroy.
 */
package com.book.chinaNuclearRead.book.topic;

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
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.Channel;
import com.book.chinaNuclearRead.bean.event.CommEvent;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tabs 热门话题 (topics) and 最新推送 (columns). The tab is chosen only by the SHOWTOPICTAB event
 * that JumpUtils.goTopic posts after starting this screen (kept sticky by TopicListFragment).
 */
public class TopicList2Activity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.ll_tab)
    TabLayout ll_tab;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    /**
     * Both lists are filled in the same order in initData, first the TOPIC page and then the
     * COLUMN page.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<Channel> mChannels = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_tab;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        tv_top_title.setText("话题");
        mChannels.add(new Channel("热门话题", "1"));
        mChannels.add(new Channel("最新推送", "2"));
        mFragments.add(new TopicListFragment(ParamContent.TOPIC));
        mFragments.add(new TopicListFragment(ParamContent.COLUMN));
        ChannelPagerAdapter adapter = new ChannelPagerAdapter(mFragments, mChannels, getSupportFragmentManager());
        vp_content.setAdapter(adapter);
        // A limit equal to the page count (2) keeps both fragments alive, so switching tabs does
        // not rebuild their lists.
        vp_content.setOffscreenPageLimit(mChannels.size());
        ll_tab.setupWithViewPager(vp_content);
        // Registered after the pager exists, so a kept SHOWTOPICTAB can select its tab at once.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CommEvent event) {
        // Other CommEvent types are left untouched.
        if (Contents.SHOWTOPICTAB.equals(event.type)) {
            // Consumed here, so a later tag-0 start opens on the first tab.
            EventBus.getDefault().removeStickyEvent(event);
            // showIndex is a pager position: 0 selects the TOPIC page and 1 the COLUMN page;
            // ViewPager clamps a value outside that range.
            vp_content.setCurrentItem(event.showIndex);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in initData; without it the bus would keep this finished
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.iv_back})
    void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
