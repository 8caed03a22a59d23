/*
 * Backs a ViewPager with a fixed list of fragments and takes each tab title from the channel at
 * the same position, so channels needs at least as many entries as fragments.
 */
package com.book.chinaNuclearRead.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.book.chinaNuclearRead.bean.Channel;

import java.util.List;

/**
 * Tab pages: one fragment per channel, titled with the channel's title.
 */
public class ChannelPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<Channel> channels;

    public ChannelPagerAdapter(List<Fragment> fragments, List<Channel> channels, FragmentManager fm) {
        // With this behavior only the shown page's fragment is resumed; the others are held at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.channels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getTitle();
    }
}
