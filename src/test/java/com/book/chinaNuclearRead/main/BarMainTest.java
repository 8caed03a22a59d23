/*
 * Checks BarMainActivity, a screen whose three tabs drive a ViewPager. The tests cover the tab
 * count and the 贴吧 label, the tv_more shortcut that moves the pager to index 2, the search box,
 * and the lists that the tab fragments load. The shortcut is checked on a fresh screen, after
 * recreate, and with the sticky EventBus event Contents.CHANGEACTIVITYTAB2 posted before the
 * screen exists. No user signs in.
 */
package com.book.chinaNuclearRead.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.community.ComprehensiveFragment;
import com.book.chinaNuclearRead.community.PostFragment;
import com.book.chinaNuclearRead.community.SearchAllPostActivity;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** J101: the community square (the org tool 广场): its tabs, the 综合 tab's link to 贴吧, and search. */
@RunWith(HostTestRunner.class)
public class BarMainTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Only p1 has topFlag 1, so the pinned list must hold p1 alone while the hot list holds
        // both posts.
        server = Backend.start("{\"postBars\":[{\"id\":\"b1\",\"barName\":\"核电吧\"}],\"posts\":[{\"id\":\"p1\","
                + "\"postTitle\":\"置顶帖\",\"topFlag\":\"1\"},{\"id\":\"p2\",\"postTitle\":\"普通帖\"}]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // J101: three tabs; 更多 on 综合 switches to 贴吧; the search box opens the community search
    @Test
    public void squareTabsAndSearch() {
        BarMainActivity a = Robolectric.buildActivity(BarMainActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.ll_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("贴吧", tabs.getTabAt(2).getText().toString());
        a.findViewById(R.id.tv_more).performClick();
        // The looper is idled so any work posted by the click runs before the pager index is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) a.findViewById(R.id.vp_content)).getCurrentItem());
        a.findViewById(R.id.ll_search).performClick();
        assertEquals(SearchAllPostActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    // J101: once the square is recreated, 更多 on 综合 still switches to 贴吧
    @Test
    public void moreSwitchesToPostBarOnceRecreated() {
        ActivityController<BarMainActivity> c = Robolectric.buildActivity(BarMainActivity.class).setup();
        // recreate rebuilds the activity and its fragments. c.get() then returns the new instance,
        // so views are looked up again on it.
        c.recreate();
        c.get().findViewById(R.id.tv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) c.get().findViewById(R.id.vp_content)).getCurrentItem());
    }

    // J101: a switch to 贴吧 posted before the square opens is shown once it opens
    @Test
    public void earlierSwitchToPostBarIsShown() {
        // A sticky EventBus post is kept and delivered to subscribers that register later, so the
        // activity built next can still receive an event sent before it existed.
        EventBus.getDefault().postSticky(Contents.CHANGEACTIVITYTAB2);
        BarMainActivity a = Robolectric.buildActivity(BarMainActivity.class).setup().get();
        assertEquals(2, ((ViewPager) a.findViewById(R.id.vp_content)).getCurrentItem());
    }

    // J101: 综合 lists the hot posts by their titles; 帖子 pins only the posts flagged top
    @Test
    public void postsShowTheirTitlesAndOnlyPinnedArePinned() throws Exception {
        BarMainActivity a = Robolectric.buildActivity(BarMainActivity.class).setup().get();
        RecyclerView hot = null, pinned = null;
        // The fragments are found by type among those the activity's fragment manager holds. Both
        // must already have views after setup, or getView returns null here.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ComprehensiveFragment) hot = f.getView().findViewById(R.id.lv_content);
            if (f instanceof PostFragment) pinned = f.getView().findViewById(R.id.lv_top);
        }
        // Copies the lists into effectively final locals so the lambda below can capture them.
        RecyclerView hotPosts = hot, pinnedPosts = pinned;
        Backend.idleUntil(() -> hotPosts.getAdapter().getItemCount() == 2 && pinnedPosts.getAdapter().getItemCount() > 0);
        assertEquals(1, pinnedPosts.getAdapter().getItemCount());
        assertEquals("置顶帖", title(pinnedPosts, 0));
        assertEquals("普通帖", title(hotPosts, 1));
    }

    /**
     * Measures the list at 1080 by at most 1920 and lays it out so the requested position has a
     * view holder. A position laid out beyond that height yields null, and the call throws.
     */
    private static String title(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }
}
