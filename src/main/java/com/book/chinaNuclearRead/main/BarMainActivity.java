/*
 * Hosts a three-tab community screen. initData fills two parallel lists, channels (title plus id)
 * and fragments, and hands both to ChannelPagerAdapter. It then ties the TabLayout to the
 * ViewPager so tab taps and swipes stay in step. The header buttons close the screen, open post
 * search or open messages. While the activity lives it listens on the default EventBus for one
 * string event that jumps the pager to the third tab; it registers at the end of initData and
 * unregisters in onDestroy.
 */
package com.book.chinaNuclearRead.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.ChannelPagerAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.Channel;
import com.book.chinaNuclearRead.community.ComprehensiveFragment;
import com.book.chinaNuclearRead.community.PostBarFragment;
import com.book.chinaNuclearRead.community.PostFragment;
import com.book.chinaNuclearRead.community.SearchAllPostActivity;
import com.book.chinaNuclearRead.utils.LayUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主题入口
 */
public class BarMainActivity extends BaseActivity {
    @BindView(R.id.iv_user)
    ImageView iv_user;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.ll_tab)
    TabLayout ll_tab;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    private ChannelPagerAdapter mChannelPagerAdapter ;
    /**
     * Index-aligned with mChannels: the fragment at position i belongs to the channel at position
     * i, so both lists must be added to in the same order.
     */
    private List<Fragment>      mFragments   = new ArrayList<>();
    private List<Channel>       mChannels    = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_activity;
    }

    @Override
    protected void initData() {
        // The user icon is reused as a back arrow with 15dp side padding; clicking it calls
        // finish.
        iv_user.setImageResource(R.mipmap.icon_back);
        iv_user.setPadding(SizeUtils.dp2px(15),0,SizeUtils.dp2px(15),0);
        ll_tab.setTabIndicatorFullWidth(false);
        mChannels.add(new Channel("综合","1"));
        mChannels.add(new Channel("帖子","2"));
        mChannels.add(new Channel("贴吧","3"));
        mFragments.add(new ComprehensiveFragment(2));
        mFragments.add(new PostFragment());
        mFragments.add(new PostBarFragment());
        mChannelPagerAdapter = new ChannelPagerAdapter(mFragments, mChannels, getSupportFragmentManager());
        vp_content.setAdapter(mChannelPagerAdapter);
        // With three channels the limit is 3, so the pager keeps every fragment alive instead of
        // recreating pages on swipe.
        vp_content.setOffscreenPageLimit(mChannels.size());
        LayUtil.setTabView(mContext, ll_tab, vp_content);
        // setupWithViewPager repopulates the tabs from the adapter's page titles and keeps the
        // selected tab and page in step.
        ll_tab.setupWithViewPager(vp_content);
        ll_tab.setTabsFromPagerAdapter(mChannelPagerAdapter);
        // Registered once the pager has its adapter and unregistered in onDestroy. The subscriber
        // is sticky, so a tab-switch event posted before this screen opened is still delivered here.
        EventBus.getDefault().register(this);
    }

    /**
     * One handler serves all three header views and picks the action by the clicked view's id.
     */
    @OnClick({R.id.iv_user, R.id.ll_search, R.id.iv_message,})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user:
                finish();
                break;
            case R.id.ll_search:
                //综合搜索
                startActivity(SearchAllPostActivity.class);
                break;
            case R.id.iv_message://消息
                startActivity(MessageActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky=true)
    public void onEvent(String event){
        // Only the CHANGEACTIVITYTAB2 string acts; any other string is ignored.
        if(event.equals(Contents.CHANGEACTIVITYTAB2)){
            // The view field is null once the bindings are cleared, so a late event does nothing
            // then.
            if(vp_content!=null){
                // Index 2 is the third page, the 贴吧 channel backed by PostBarFragment.
                vp_content.setCurrentItem(2);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
