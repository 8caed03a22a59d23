/*
 * Covers the reading-rank screens: the tabbed RankActivity with personal, e-book and enterprise
 * pages, and the single-page DanRankActivity. The stub backend has two users in different orgs and
 * three reading records, two dated today and one three days earlier, so switching from the default
 * period to the week changes every ranking. Each test signs in first, then waits on the "place |
 * minutes" text in tv_time or on a filled list before asserting. shownList selects a tab and finds
 * the list of whichever page is resumed.
 */
package com.book.chinaNuclearRead.main;

import static com.book.chinaNuclearRead.Backend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.book.BookDetail2Activity;
import com.google.android.material.tabs.TabLayout;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(HostTestRunner.class)
public class RankTest {
    /**
     * Dates are computed at run time, so TODAY is always the current day and EARLIER lies three
     * days back, outside today but within seven days.
     */
    private static final String TODAY = LocalDate.now().toString(), EARLIER = LocalDate.now().minusDays(3).toString();
    /**
     * Worked numbers: today u1 read e1 for 600 s and u2 for 1200 s; adding u1's earlier 3600 s on
     * e2 gives u1 4200 s for the week. e1 has the lower viewNum, so ranking it first shows the
     * order comes from reading time.
     */
    private static final String DATA = "{\"orgs\":[{\"orgKey\":\"home\",\"orgName\":\"平台\"},{\"orgKey\":\"org1\",\"orgName\":\"研究院\"}],"
            + "\"users\":[{\"id\":\"u1\",\"mobile\":\"13800138000\",\"password\":\"pw\",\"name\":\"甲\",\"orgKey\":\"home\"},"
            + "{\"id\":\"u2\",\"mobile\":\"13900139000\",\"password\":\"pw\",\"name\":\"乙\",\"orgKey\":\"org1\"}],"
            + "\"ebooks\":[{\"id\":\"e1\",\"ebookName\":\"冷门书\",\"viewNum\":1},{\"id\":\"e2\",\"ebookName\":\"热门书\",\"viewNum\":99}],"
            + "\"readRecords\":[{\"userId\":\"u1\",\"sourceId\":\"e1\",\"sourceType\":\"ebook\",\"seconds\":600,\"dateTime\":\"" + TODAY + "\"},"
            + "{\"userId\":\"u2\",\"sourceId\":\"e1\",\"sourceType\":\"ebook\",\"seconds\":1200,\"dateTime\":\"" + TODAY + "\"},"
            + "{\"userId\":\"u1\",\"sourceId\":\"e2\",\"sourceType\":\"ebook\",\"seconds\":3600,\"dateTime\":\"" + EARLIER + "\"}]}";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start(DATA);
        // Signs in as u1, the home-org user whose place the personal rank reports.
        Backend.signIn(server, "13800138000", "pw");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list of the pager page that is shown (the inner pager's for nested pages). */
    private static RecyclerView shownList(RankActivity a, int tab) throws Exception {
        ((TabLayout) a.findViewById(R.id.ll_tab)).getTabAt(tab).select();
        // A one-element array lets the lambda hand back the list it found, since captured locals
        // must be effectively final.
        final View[] found = new View[1];
        Backend.idleUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (f.isResumed()) found[0] = find(f);
            return found[0] != null;
        });
        return (RecyclerView) found[0];
    }

    private static View find(Fragment f) {
        // Descends into the first resumed child, so a nested pager resolves to its inner page's
        // list.
        for (Fragment c : f.getChildFragmentManager().getFragments())
            if (c.isResumed()) return find(c);
        RecyclerView rv = f.getView().findViewById(R.id.lv_content);
        // Returning null while the list is empty keeps the predicate false until the rank data has
        // arrived.
        return rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 ? rv : null;
    }

    // J113: the personal rank shows my place and time, and the ranking list
    @Test
    public void personalRankShowsMyPlace() throws Exception {
        RankActivity a = Robolectric.buildActivity(RankActivity.class).setup().get();
        // Default period: u2's 1200 s beats u1's 600 s, so u1 is second with 600 / 60 = 10
        // minutes.
        Backend.idleUntil(() -> "2 | 10分钟".equals(text(a.getWindow().getDecorView(), R.id.tv_time)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_my).getVisibility());
        // Row 0 is u2, the user who read longer today.
        assertEquals("乙", text(row(shownList(a, 0), 0), R.id.tv_name));
    }

    // J115: picking "week" in the period popup reloads the shown rank for the week
    @Test
    public void weekReloadsRank() throws Exception {
        RankActivity a = Robolectric.buildActivity(RankActivity.class).setup().get();
        Backend.idleUntil(() -> "2 | 10分钟".equals(text(a.getWindow().getDecorView(), R.id.tv_time)));
        a.findViewById(R.id.ll_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_week).performClick();
        // Week: u1 has 600 + 3600 = 4200 s = 70 minutes against u2's 1200 s, so u1 rises to first
        // place.
        Backend.idleUntil(() -> "1 | 70分钟".equals(text(a.getWindow().getDecorView(), R.id.tv_time)));
        assertEquals("周", text(a.getWindow().getDecorView(), R.id.tv_type));
        // the other tabs, opened later, and the personal tab shown again keep the week
        assertEquals("热门书", text(row(shownList(a, 1), 0), R.id.tv_title));
        // For the week the home org has u1's 4200 s against org1's 1200 s, so the platform org
        // leads.
        assertEquals("平台", text(row(shownList(a, 2), 0), R.id.tv_name));
        ((TabLayout) a.findViewById(R.id.ll_tab)).getTabAt(0).select();
        // Waits for the backend to go quiet so any reload started by the tab switch has finished
        // before the text is read.
        Backend.idleUntil(Backend::quiet);
        assertEquals("1 | 70分钟", text(a.getWindow().getDecorView(), R.id.tv_time));
    }

    // J117: the single-page personal rank switches to the week from its period popup
    @Test
    public void singlePageRankSwitchesPeriod() throws Exception {
        DanRankActivity a = Robolectric.buildActivity(DanRankActivity.class).setup().get();
        Backend.idleUntil(() -> "2 | 10分钟".equals(text(a.getWindow().getDecorView(), R.id.tv_time)));
        a.findViewById(R.id.ll_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_week).performClick();
        Backend.idleUntil(() -> "1 | 70分钟".equals(text(a.getWindow().getDecorView(), R.id.tv_time)));
        assertEquals("周", text(a.getWindow().getDecorView(), R.id.tv_type));
        // The single-page screen hides the tab strip, since it has only the personal rank.
        assertEquals(View.GONE, a.findViewById(R.id.ll_tab).getVisibility());
    }

    // J113: a failed rank request leaves the empty view instead of a stale list
    @Test
    public void rankErrorShowsEmpty() throws Exception {
        // Stopped before the activity is built, so its very first rank request fails.
        server.stop();
        RankActivity a = Robolectric.buildActivity(RankActivity.class).setup().get();
        Backend.idleUntil(() -> a.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.rl_my).getVisibility());
        List<String> shown = Backend.shownTexts(a.getWindow().getDecorView());
        // None of these sample texts may remain visible after the failed request.
        for (String sample : new String[] {"名称", "0", "时间"})
            assertFalse(sample, shown.contains(sample));
    }

    // J114: the e-book rank orders by reading time, and a row opens the book
    @Test
    public void bookRankByReadingTime() throws Exception {
        RankActivity a = Robolectric.buildActivity(RankActivity.class).setup().get();
        RecyclerView list = shownList(a, 1);
        // Default period: e1 has 1800 s today and e2 none, so e1 leads even though e2 has 99 views
        // against 1.
        assertEquals("冷门书", text(row(list, 0), R.id.tv_title));
        row(list, 0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookDetail2Activity.class.getName(), next.getComponent().getClassName());
        // The row's book id travels as the "id" extra of the detail screen.
        assertEquals("e1", next.getStringExtra("id"));
    }

    // J116: the enterprise rank orders organisations by their users' reading time
    @Test
    public void enterpriseRank() throws Exception {
        RankActivity a = Robolectric.buildActivity(RankActivity.class).setup().get();
        RecyclerView list = shownList(a, 2);
        assertEquals("研究院", text(row(list, 0), R.id.tv_name));
        // Today org1 has u2's 1200 s and the home org u1's 600 s; 1200 / 1800 = 66.7%, the org's
        // share of all reading time.
        assertEquals("66.7%", text(row(list, 0), R.id.tv_score));
    }
}
