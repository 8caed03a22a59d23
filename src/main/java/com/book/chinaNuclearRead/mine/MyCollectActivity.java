/*
 * Shows the user's saved items as six swipeable tabs. initData pairs six channel titles, by
 * position, with six list fragments and hands both lists to a ChannelPagerAdapter on the
 * ViewPager. The TabLayout then takes its tabs from that pager. This screen has no presenter and
 * makes no requests of its own; each fragment loads its own content, and the back button closes
 * the screen.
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
import com.book.chinaNuclearRead.mine.fragment.SaveAudioFragment;
import com.book.chinaNuclearRead.mine.fragment.SaveColumnFragment;
import com.book.chinaNuclearRead.mine.fragment.SaveInfoFragment;
import com.book.chinaNuclearRead.mine.fragment.SaveLiveFragment;
import com.book.chinaNuclearRead.mine.fragment.SaveShortVideoFragment;
import com.book.chinaNuclearRead.mine.fragment.SaveVideoFragment;
import com.book.chinaNuclearRead.utils.LayUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.ll_tab)
    TabLayout ll_tab;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    private ChannelPagerAdapter mChannelPagerAdapter;
    /**
     * mFragments and mChannels are parallel lists that the adapter pairs by index, so they must
     * keep the same length and the same order.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    private List<Channel> mChannels = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_tab;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, because this screen only hosts fragments.
        return null;
    }

    @Override
    protected void initData() {
        tv_top_title.setText(R.string.my_save);
        // Scrollable mode lets the six tabs scroll sideways instead of being squeezed into the
        // screen width.
        ll_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        ll_tab.setTabIndicatorFullWidth(false);
        // The order here must match the fragment order below: title index 3 belongs to
        // SaveShortVideoFragment, and index 5 to SaveColumnFragment. The second argument is passed
        // through to Channel as given.
        mChannels.add(new Channel("音频", "5"));
        mChannels.add(new Channel(getString(R.string.txt_video), "5"));
        mChannels.add(new Channel("文章", "1"));
        mChannels.add(new Channel("短视频", "3"));
        mChannels.add(new Channel("直播", "5"));
        mChannels.add(new Channel("专栏", "4"));
        mFragments.add(new SaveAudioFragment(ParamContent.AUDIO));
        mFragments.add(new SaveVideoFragment());
        mFragments.add(new SaveInfoFragment(ParamContent.WRITING));
        mFragments.add(new SaveShortVideoFragment(""));
        mFragments.add(new SaveLiveFragment());
        mFragments.add(new SaveColumnFragment());

        mChannelPagerAdapter = new ChannelPagerAdapter(mFragments, mChannels, getSupportFragmentManager());
        vp_content.setAdapter(mChannelPagerAdapter);
        // The limit equals the page count (6). ViewPager keeps that many pages on each side, so
        // all six fragments stay alive while swiping instead of being torn down and reloaded.
        vp_content.setOffscreenPageLimit(mChannels.size());
        LayUtil.setTabView(mContext, ll_tab, vp_content);
        // Linking happens after the adapter is set, so the tabs can be built from the adapter's
        // pages.
        ll_tab.setupWithViewPager(vp_content);
        ll_tab.setTabsFromPagerAdapter(mChannelPagerAdapter);
    }
    @OnClick({R.id.iv_back})
    void onClick(View v) {
        // Only iv_back is routed to this handler, so the id check has a single case.
        if (v.getId()==R.id.iv_back){
            finish();
        }
    }

}
