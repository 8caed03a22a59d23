/*
 * setup builds the tab widget and content frame when the layout lacks them and stores the fragment
 * manager and container id. addTab records each tab's fragment class and arguments, taking over
 * any fragment the manager already holds under that tag. showDataView marks the host ready and
 * switches to the current tab; afterwards every tab change runs switchTo. switchTo hides the
 * previous fragment and shows or creates the new one in a single transaction. Change events are
 * forwarded to the caller's listener, which the host stores instead of registering it with
 * TabHost.
 */
package com.book.chinaNuclearRead.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * TabHost whose tabs are fragments placed in a separate container. Switching tabs hides and shows
 * the fragments (they are created once and kept), instead of detaching and re-attaching them.
 * No fragment is placed until showDataView() is called.
 */
public class FastFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    /**
     * Tabs in the order they were added; switchTo matches by tag and takes the first match.
     */
    private final List<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private TabHost.OnTabChangeListener onTabChangeListener;
    /**
     * The tab whose fragment is on screen; null until the first switch.
     */
    private TabInfo lastTab;
    /**
     * Set by showDataView. Before that, tab changes are only forwarded and no fragments are
     * placed.
     */
    private boolean ready;

    static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /** Tab content of the TabHost itself: an empty view, the fragments live in the container. */
    static class DummyTabFactory implements TabHost.TabContentFactory {
        private final Context context;

        DummyTabFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public FastFragmentTabHost(Context context) {
        super(context, null);
    }

    public FastFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Creates tabs and tabcontent when the layout has none. */
    private void ensureHierarchy(Context context) {
        // Only the tabs id is checked. A layout that supplies tabs must also supply tabcontent,
        // since TabHost.setup looks up both ids.
        if (findViewById(android.R.id.tabs) == null) {
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            addView(ll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TabWidget tw = new TabWidget(context);
            tw.setId(android.R.id.tabs);
            tw.setOrientation(TabWidget.HORIZONTAL);
            ll.addView(tw, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0));
            FrameLayout fl = new FrameLayout(context);
            fl.setId(android.R.id.tabcontent);
            // The tabcontent frame has zero size and only holds the empty views from
            // DummyTabFactory.
            ll.addView(fl, new LinearLayout.LayoutParams(0, 0, 0));
        }
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        // The hierarchy must exist before super.setup, which finds the tab widget and content
        // frame by id.
        ensureHierarchy(context);
        super.setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        // The host registers itself with TabHost. The public override below only stores the
        // caller's listener, so a caller cannot replace this registration.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(TabHost.OnTabChangeListener l) {
        onTabChangeListener = l;
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        // setup must have run first, because context and fragmentManager are used here.
        tabSpec.setContent(new DummyTabFactory(context));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clss, args);
        // A fragment kept by the manager (after re-creation) is taken over, hidden.
        info.fragment = fragmentManager.findFragmentByTag(tag);
        // The fragment is hidden so that only the one chosen by switchTo becomes visible.
        // commitAllowingStateLoss lets this run even after state has been saved.
        if (info.fragment != null && !info.fragment.isHidden()) {
            fragmentManager.beginTransaction().hide(info.fragment).commitAllowingStateLoss();
        }
        tabs.add(info);
        // TabHost.addTab selects the first tab when none is current, which fires onTabChanged.
        // Before showDataView, that event only reaches the forwarded listener.
        addTab(tabSpec);
    }

    /** Places the fragment of the current tab; from now on tab changes switch fragments. */
    public void showDataView() {
        ready = true;
        // switchTo is called directly because the current tab was already selected before ready
        // was set, so no change event will arrive for it.
        switchTo(getCurrentTabTag());
    }

    @Override
    public void onTabChanged(String tabId) {
        if (ready) {
            switchTo(tabId);
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    private void switchTo(String tabId) {
        TabInfo newTab = null;
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
                break;
            }
        }
        // An unknown tag, or selecting the tab already shown, does nothing.
        if (newTab == null || newTab == lastTab) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (lastTab != null && lastTab.fragment != null) {
            ft.hide(lastTab.fragment);
        }
        if (newTab.fragment == null) {
            // A fragment is built only on the first visit to its tab, through the manager's
            // FragmentFactory with the tab's class name and arguments. It is added under the tab
            // tag so findFragmentByTag in addTab can find it again after re-creation.
            newTab.fragment = fragmentManager.getFragmentFactory()
                    .instantiate(context.getClassLoader(), newTab.clss.getName());
            newTab.fragment.setArguments(newTab.args);
            ft.add(containerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        lastTab = newTab;
        // Hiding the old fragment and adding or showing the new one commit together. Allowing
        // state loss lets a switch after state has been saved go through instead of throwing.
        ft.commitAllowingStateLoss();
    }
}
