/*
 * Shows a two-page book section, e-books and a library list, binding the TabLayout to the
 * ViewPager through ChannelPagerAdapter. A sticky CommEvent of type BOOKTAB selects a page by the
 * index it carries, so another screen can open this one on a chosen tab. The fragment registers
 * with EventBus in initData and unregisters in onDestroyView.
 */
package com.book.chinaNuclearRead.main.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.ChannelPagerAdapter;
import com.book.chinaNuclearRead.base.BaseFragment;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.Channel;
import com.book.chinaNuclearRead.bean.event.CommEvent;
import com.book.chinaNuclearRead.book.BookListFragment;
import com.book.chinaNuclearRead.book.LibraryListFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BooksFragment extends BaseFragment {
    @BindView(R.id.ll_tab)
    TabLayout ll_tab;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    private List<Fragment> mFragments = new ArrayList<>();
    private List<Channel> mChannels = new ArrayList<>();
    private ChannelPagerAdapter mChannelPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fra_books;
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
        // Titles and pages share positions: index 0 is the e-book list, index 1 the library list.
        mChannels.add(new Channel(getString(R.string.txt_e_book),"1"));
        mChannels.add(new Channel("文库","2"));
        mFragments.add(new BookListFragment());
        mFragments.add(new LibraryListFragment());
        mChannelPagerAdapter = new ChannelPagerAdapter(mFragments, mChannels, getChildFragmentManager());
        vp_content.setAdapter(mChannelPagerAdapter);
        vp_content.setOffscreenPageLimit(mChannels.size());
        ll_tab.setupWithViewPager(vp_content);
        ll_tab.setTabsFromPagerAdapter(mChannelPagerAdapter);
    }


    @Override
    public void onDestroyView() {
        // The isRegistered check keeps unregister from running for an instance that never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CommEvent event) {
        // showIndex goes straight to setCurrentItem; a value of 1 opens the library list, and
        // ViewPager clamps values outside 0..1 to the nearest page.
        if (event.type.equals(Contents.BOOKTAB)) {
            vp_content.setCurrentItem(event.showIndex);
        }
    }
}
