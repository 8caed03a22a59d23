/*
 * Checks the Mine list screens (collections, viewing history, followed experts, post bars,
 * comments and reading experience) against a StubServer seeded from DATA, with u1 signed in by
 * setUp. setUp replaces the time placeholders in the fixture with real times, so the period
 * filters depend on the clock of the run. Tests build each screen directly, reach tabbed lists
 * through page and fetch laid-out rows with row, then check the next intent or toast after a
 * click. Records with status 1 are the ones the tests expect to end in the off-shelf toast. Some
 * tests also confirm changes by querying the server.
 */
package com.book.chinaNuclearRead.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.community.BarPostListActivity;
import com.book.chinaNuclearRead.organ.ExpertDetailsActivity;
import com.book.chinaNuclearRead.video.VideoDetailActivity;
import com.book.chinaNuclearRead.video.VideoPlayActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Mine: collections, viewing history, followed experts, post bars, my comments, reading experience. */
@RunWith(HostTestRunner.class)
public class MyListsTest {
    /**
     * Fixture. v2, t1 and cp2 carry status 1 and are the entries the tests expect to be refused.
     * Follows get increasing days, and the lists show the later follow first, so v2 and cp2 are
     * row 0 of their lists. The read records keep the {now} and {3 days ago} placeholders for
     * setUp to fill. Their 1800 and 600 seconds are the 30 and 10 minutes the experience test
     * expects.
     */
    private static final String DATA = "{\"users\":[{\"id\":\"u1\",\"mobile\":\"13800000001\",\"password\":\"p\"}],"
            + "\"videos\":[{\"id\":\"v1\",\"videoName\":\"Fission\",\"teacherName\":\"Li\"},"
            + "{\"id\":\"v2\",\"videoName\":\"Gone\",\"teacherName\":\"Li\",\"status\":1}],"
            + "\"bookTopics\":[{\"id\":\"t1\",\"topicName\":\"Old column\",\"status\":1}],"
            + "\"companies\":[{\"id\":\"cp1\",\"type\":\"experts\",\"name\":\"Wang\"},{\"id\":\"cp2\",\"type\":\"experts\",\"name\":\"Zhao\",\"status\":1}],"
            + "\"postBars\":[{\"id\":\"b1\",\"name\":\"Readers\"}],"
            + "\"follows\":[" + follow("v1", "video", 1) + "," + follow("v2", "video", 2) + "," + follow("cp1", "experts", 3) + ","
            + follow("cp2", "experts", 4) + "," + follow("b1", "bar", 5) + "],"
            + "\"history\":[{\"id\":\"h1\",\"userId\":\"u1\",\"sourceId\":\"v1\",\"sourceType\":\"video\",\"dateTime\":\"2024-09-01 10:00:00\"},"
            + "{\"id\":\"h2\",\"userId\":\"u1\",\"sourceId\":\"t1\",\"sourceType\":\"column\",\"dateTime\":\"2024-09-02 10:00:00\"}],"
            + "\"comments\":[" + comments() + "],"
            + "\"readRecords\":[{\"id\":\"r1\",\"userId\":\"u1\",\"sourceId\":\"e1\",\"sourceType\":\"ebook\",\"seconds\":1800,\"dateTime\":\"{now}\"},"
            + "{\"id\":\"r2\",\"userId\":\"u1\",\"sourceId\":\"a1\",\"sourceType\":\"abook\",\"seconds\":600,\"dateTime\":\"{3 days ago}\"}]}";

    private StubServer server;

    /**
     * Builds one follow record for u1, with id f plus day. day is written after a fixed 0, so only
     * 1 to 9 give a valid two-digit day.
     */
    private static String follow(String id, String type, int day) {
        return "{\"id\":\"f" + day + "\",\"userId\":\"u1\",\"targetId\":\"" + id + "\",\"targetType\":\"" + type
                + "\",\"dateTime\":\"2024-09-0" + day + " 10:00:00\"}";
    }

    /** Eleven comments on v1 and a newest one whose source is gone. */
    private static String comments() {
        // c0 has no sourceId and the latest time, so it sorts first in the newest-first list. c1
        // to c11 point at v1, which makes twelve comments: a first page of ten, then two more.
        StringBuilder b = new StringBuilder("{\"id\":\"c0\",\"userId\":\"u1\",\"content\":\"orphan\",\"dateTime\":\"2024-10-01 10:00:00\"}");
        for (int i = 1; i <= 11; i++) {
            // Comment i gets day 10 + i, so c1 falls on day 11 and c11 on day 21, all earlier than
            // c0.
            b.append(",{\"id\":\"c").append(i).append("\",\"userId\":\"u1\",\"sourceId\":\"v1\",\"sourceType\":\"video\",")
                    .append("\"content\":\"c").append(i).append("\",\"dateTime\":\"2024-09-").append(10 + i).append(" 10:00:00\"}");
        }
        return b.toString();
    }

    @Before
    public void setUp() throws Exception {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // The placeholders are replaced with local times in the server's format. {now} becomes the
        // current time and the other becomes three days back, so one record falls within today and
        // both fall within the week.
        server = Backend.start(DATA.replace("{now}", LocalDateTime.now().format(f))
                .replace("{3 days ago}", LocalDateTime.now().minusDays(3).format(f)));
        // Every test in this class runs signed in.
        Backend.signIn(server, "13800000001", "p");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // J134: the video tab of my collections lists saved videos; one opens, an off-shelf one only toasts.
    @Test
    public void collectedVideos() throws Exception {
        MyCollectActivity a = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.vp_content)).setCurrentItem(1);
        // Page 1 is the video tab. The pager is switched first so that its fragment exists.
        RecyclerView list = page(a, 1);
        await(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 is v2 (followed later and off-shelf), which only toasts. Row 1 is v1, which opens
        // its details with its id.
        click(row(list, 0));
        assertEquals("该内容已下架", Backend.toast());
        click(row(list, 1));
        Intent next = next();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("v1", next.getStringExtra("id"));
    }

    // J135: viewing history: the video tab opens the viewed video; an off-shelf column only toasts.
    @Test
    public void viewingHistory() throws Exception {
        MyLookActivity a = Robolectric.buildActivity(MyLookActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.vp_content);
        // Index 2 is the video history tab, and index 5 is the column tab that holds the off-shelf
        // t1.
        pager.setCurrentItem(2);
        RecyclerView videos = page(a, 2);
        await(() -> videos.getAdapter().getItemCount() == 1);
        assertEquals("Fission", ((TextView) row(videos, 0).findViewById(R.id.tv_title)).getText().toString());
        click(row(videos, 0));
        assertEquals("v1", next().getStringExtra("id"));
        pager.setCurrentItem(5);
        RecyclerView topics = page(a, 5);
        await(() -> topics.getAdapter().getItemCount() == 1);
        click(row(topics, 0));
        assertEquals("该内容已下架", Backend.toast());
    }

    // J135: the video history tab is still the history once the screen is recreated.
    @Test
    public void viewingHistorySurvivesRecreation() throws Exception {
        // recreate() rebuilds the activity before the pager is touched, so the tab must rebuild
        // its list after the recreation.
        MyLookActivity a = Robolectric.buildActivity(MyLookActivity.class).setup().recreate().get();
        ((ViewPager) a.findViewById(R.id.vp_content)).setCurrentItem(2);
        RecyclerView videos = page(a, 2);
        await(() -> videos.getAdapter().getItemCount() == 1);
    }

    // J136: followed experts: one opens, an off-shelf one toasts, unfollowing reloads the list.
    @Test
    public void followedExperts() throws Exception {
        MyFollowActivity a = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.lv_content);
        // Both followed experts are listed, with cp2 first.
        await(() -> list.getAdapter().getItemCount() == 2);
        click(row(list, 0));
        assertEquals("该内容已下架", Backend.toast());
        click(row(list, 1));
        Intent next = next();
        assertEquals(ExpertDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cp1", next.getStringExtra("id"));
        // Unfollowing cp1 must reload the list down to one row, and the server must count one
        // remaining expert follow.
        click(row(list, 1).findViewById(R.id.tv_follow));
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, Backend.post(server, "act/getMyFollowPage", "{\"targetType\":\"experts\"}")
                .getAsJsonObject("data").get("totalCount").getAsInt());
    }

    // J137: my post bars: a bar opens its post list; leaving the last one shows the empty view.
    @Test
    public void myPostBars() throws Exception {
        MyBarActivity a = Robolectric.buildActivity(MyBarActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.lv_content);
        await(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0));
        Intent next = next();
        assertEquals(BarPostListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b1", next.getStringExtra("id"));
        // Leaving the only bar empties the list. The empty view must then show, and the server
        // must count zero bar follows.
        click(row(list, 0).findViewById(R.id.tv_follow));
        await(() -> a.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, Backend.post(server, "act/getMyFollowPage", "{\"targetType\":\"bar\"}")
                .getAsJsonObject("data").get("totalCount").getAsInt());
    }

    // J138: my comments page by ten up to the end; a comment opens its video, one without a source toasts.
    @Test
    public void myComments() throws Exception {
        MyCommentActivity a = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.lv_content);
        // The first page holds ten of the twelve comments.
        await(() -> list.getAdapter().getItemCount() == 10);
        // Row 0 is c0, which has no source, so it only toasts. Row 1 opens VideoPlayActivity for
        // v1.
        click(row(list, 0));
        assertEquals("资源已下架", Backend.toast());
        click(row(list, 1));
        Intent next = next();
        assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("v1", next.getStringExtra("id"));
        SmartRefreshLayout refresh = a.findViewById(R.id.ll_refresh);
        // autoLoadMore returns true when it starts a load. The loop then moves the clock on in 500
        // ms steps until the last two comments arrive, making twelve.
        assertTrue(refresh.autoLoadMore());
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return list.getAdapter().getItemCount() == 12;
        });
        // After two more seconds of clock time, a second autoLoadMore must return false, since
        // nothing is left to load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(refresh.autoLoadMore());
    }

    // J139: reading experience per period: today counts today's reading; the week adds older listening.
    @Test
    public void readingExperience() throws Exception {
        MyExperienceActivity a = Robolectric.buildActivity(MyExperienceActivity.class).setup().get();
        TextView all = a.findViewById(R.id.tv_all_time);
        // Today only r1 counts (1800 s = 30 min of an ebook), so the total is 30, listening is 0
        // and one book has been read.
        await(() -> "30".contentEquals(all.getText()));
        assertEquals("0", ((TextView) a.findViewById(R.id.tv_listen_time)).getText().toString());
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_read_num)).getText().toString());
        click(a.findViewById(R.id.tv_week));
        // The week adds r2 (600 s = 10 min of an abook, three days back), so the total is 40 and
        // listening is 10.
        await(() -> "40".contentEquals(all.getText()));
        assertEquals("10", ((TextView) a.findViewById(R.id.tv_listen_time)).getText().toString());
        assertTrue(a.findViewById(R.id.tv_week).isSelected());
    }

    /**
     * Returns the list view on the pager's page at index. The looper is idled first so that a
     * pending page change has created its fragment, which instantiateItem then returns.
     */
    private static RecyclerView page(FragmentActivity a, int index) {
        ViewPager pager = a.findViewById(R.id.vp_content);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        return f.getView().findViewById(R.id.lv_content);
    }

    /**
     * Pops the next intent recorded as started, or null if there is none.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Returns the laid-out view at position, or null if it is not laid out. Robolectric lays
     * nothing out by itself. The list is therefore scrolled to the row, then measured and laid out
     * at 8000 by 8000 pixels, which is large enough to bind the rows these tests use.
     */
    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 8000, 8000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** Backend.idleUntil, given longer: the first request of a JVM loads the network classes slowly. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Three attempts at Backend.idleUntil. Failures with i at 0 or 1 are retried; the one at 2
        // is rethrown.
        for (int i = 0; ; i++) {
            try {
                Backend.idleUntil(condition);
                return;
            } catch (AssertionError e) {
                if (i == 2) {
                    throw e;
                }
            }
        }
    }

    /**
     * Clicks, then drains the main looper so that the work the click posts has run before the
     * assertions.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast's text, from the plain Toast or from the view blankj's ToastUtils sets. */

    private static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = text(((ViewGroup) v).getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
