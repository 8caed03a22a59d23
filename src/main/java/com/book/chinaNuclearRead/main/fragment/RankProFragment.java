/*
 * Builds a four-page ranking screen: a tab strip over a ViewPager whose pages are two
 * BookRankListFragment and two VideoRankListFragment instances, each created with a content type
 * constant. initData fills the tab titles and the pages in matching order and hands both lists to
 * ChannelPagerAdapter. It then ties the tabs to the pager. No presenter is used.
 */
package com.book.chinaNuclearRead.main.fragment;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.ChannelPagerAdapter;
import com.book.chinaNuclearRead.base.BaseFragment;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.Channel;
import com.book.chinaNuclearRead.book.BookRankListFragment;
import com.book.chinaNuclearRead.utils.LayUtil;
import com.book.chinaNuclearRead.video.fragment.VideoRankListFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/*
 * 排行榜
 * */
public class RankProFragment extends BaseFragment  {

    @BindView(R.id.ll_tab)
    TabLayout ll_tab;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    /**
     * fragment列表
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * 渠道栏实体
     */
    private List<Channel> mChannels = new ArrayList<>();

    /**
     * These four pages are kept in fields as well as in mFragments; each is built in initData with
     * its own content type.
     */
    private BookRankListFragment bookRankListFragment;
    private VideoRankListFragment videoRankListFragment;
    private BookRankListFragment audioFragment;
    private VideoRankListFragment expertFragment;
    private ChannelPagerAdapter mChannelPagerAdapter;

   @Override
    protected BasePresenter createPresenter() {
            return null;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Titles pair with mFragments by index, so the second title goes with audioFragment and
        // the third with videoRankListFragment. Reordering either list alone mislabels the tabs.
        mChannels.add(new Channel("电子书", "1"));
        mChannels.add(new Channel("有声书", "2"));
        mChannels.add(new Channel("视频", "2"));
        mChannels.add(new Channel("专栏", "2"));


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);

        ll_tab.setLayoutParams(params);
        ll_tab.setSelectedTabIndicator(null);


        bookRankListFragment = new BookRankListFragment(ParamContent.EBOOK);
        videoRankListFragment = new VideoRankListFragment(ParamContent.VIDEO);
        audioFragment=new BookRankListFragment(ParamContent.ABOOK);
        expertFragment =new VideoRankListFragment(ParamContent.TOPIC);

        // The order here is book, audio, video, topic, matching the title list above rather than
        // the order the fragments were created.
        mFragments.add(bookRankListFragment);
        mFragments.add(audioFragment);
        mFragments.add(videoRankListFragment);
        mFragments.add(expertFragment);

        mChannelPagerAdapter = new ChannelPagerAdapter(mFragments, mChannels, getChildFragmentManager());
        vp_content.setAdapter(mChannelPagerAdapter);
        // 这句就是设置ViewPager允许预加载，从而缓存Fragment，避免滑动加载
        vp_content.setOffscreenPageLimit(mChannels.size());
        LayUtil.setTabViewBg(mContext, ll_tab, vp_content);
        // Tabs are linked only after the adapter is set, so they take their titles from it.
        ll_tab.setupWithViewPager(vp_content);
        ll_tab.setTabsFromPagerAdapter(mChannelPagerAdapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_fra_tab;
    }
}
