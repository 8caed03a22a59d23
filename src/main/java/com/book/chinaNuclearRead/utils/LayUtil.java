/*
 * Styles the title views inside a TabLayout's tabs, in one of three styles, so the selected tab
 * stands out. Each public method picks a style and calls listen. listen registers a selection
 * listener and immediately styles the tabs already present. styleTab finds each tab's title by
 * searching its view tree and sets it bold or normal. It then adds scaling for the home style, or
 * a rounded coloured background with a contrasting text colour for the background style.
 */
package com.book.chinaNuclearRead.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.book.chinaNuclearRead.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Styles the titles of a TabLayout strip: the selected tab stands out. Called before the strip
 * is tied to its pager, so it listens for selections instead of styling the tabs once.
 */
public class LayUtil {
    private static final int STYLE_PLAIN = 0;
    private static final int STYLE_BG = 1;
    private static final int STYLE_HOME = 2;

    /** Selected title bold, the others normal. */
    public static void setTabView(Context c, TabLayout tab, ViewPager pager) {
        listen(c, tab, STYLE_PLAIN);
    }

    /** Strip without indicator: the selected tab gets a filled background. */
    public static void setTabViewBg(Context c, TabLayout tab, ViewPager pager) {
        // With the indicator hidden, the filled background alone marks the selected tab.
        tab.setSelectedTabIndicatorHeight(0);
        listen(c, tab, STYLE_BG);
    }

    /** Home strip: the selected title bold and enlarged. */
    public static void setHomeTabView(Context c, TabLayout tab, ViewPager pager) {
        listen(c, tab, STYLE_HOME);
    }

    private static void listen(final Context c, final TabLayout tabLayout, final int style) {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                styleTab(c, tab, true, style);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                styleTab(c, tab, false, style);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab keeps it in its selected style.
                styleTab(c, tab, true, style);
            }
        });
        // Tabs added before this call were selected without the listener, so they are styled once
        // here from their current state.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                styleTab(c, tab, tab.isSelected(), style);
            }
        }
    }

    private static void styleTab(Context c, TabLayout.Tab tab, boolean selected, int style) {
        // findTitle returns null for a null or text-less tab view, and the title styling is then
        // skipped.
        TextView title = findTitle(tab.view);
        if (title != null) {
            title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            if (style == STYLE_HOME) {
                // Scaling changes only how the title is drawn, not its measured size, so the tab
                // does not grow. A 14sp title looks about 16.8sp when selected.
                float scale = selected ? 1.2f : 1f;
                title.setScaleX(scale);
                title.setScaleY(scale);
            }
        }
        if (style == STYLE_BG && tab.view != null) {
            if (selected) {
                GradientDrawable bg = new GradientDrawable();
                // A corner radius of 15dp, converted to pixels for this screen.
                bg.setCornerRadius(SizeUtils.dp2px(15));
                bg.setColor(ContextCompat.getColor(c, R.color.mainColor));
                tab.view.setBackground(bg);
            } else {
                // Clearing the background on unselect is what removes the fill from the previous
                // tab.
                tab.view.setBackground(null);
            }
            if (title != null) {
                title.setTextColor(selected ? ContextCompat.getColor(c, R.color.white)
                        : ContextCompat.getColor(c, R.color.color_333));
            }
        }
    }

    private static TextView findTitle(View view) {
        // The search is depth-first: the first TextView found in child order is taken as the
        // title.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTitle(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
