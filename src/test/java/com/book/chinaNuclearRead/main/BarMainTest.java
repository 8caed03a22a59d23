package com.book.chinaNuclearRead.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.community.SearchAllPostActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J101: the community square (the org tool 广场): its tabs, the 综合 tab's link to 贴吧, and search. */
@RunWith(HostTestRunner.class)
public class BarMainTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start("{\"postBars\":[{\"id\":\"b1\",\"barName\":\"核电吧\"}]}");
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
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) a.findViewById(R.id.vp_content)).getCurrentItem());
        a.findViewById(R.id.ll_search).performClick();
        assertEquals(SearchAllPostActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
