/*
 * Exercises the live screens against a stub server seeded with three lives, one live category and
 * one activity, signed in as u1. Tests open HotLiveActivity, LiveDetailsActivity,
 * LivePlayActivity, LiveHomeActivity or LiveActivity, click through rows, and read back server
 * state with Backend.post: the reservation, the view count, the watching seconds and the follows.
 * Screens reached by a click are built from the intent popped by next(), which consumes recorded
 * starts one at a time. The paging test stops the stub server and restarts it on the same port to
 * cover a failed load and its recovery.
 */
package com.book.chinaNuclearRead.live;

import static com.book.chinaNuclearRead.Backend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.activity.LiveActivity;
import com.book.chinaNuclearRead.adapter.LiveAdapter;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.main.CommUrlActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.StringReader;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** J76 to J83: live lists, reservations, live course details and the activity live page. */
@RunWith(HostTestRunner.class)
public class LiveTest {
    /**
     * l1 has status 0 and is the live that only toasts when tapped. l2 is a course with session s1
     * (status 2, with a replay viewUrl) and session s2 (status 0). l3 is on air with viewNum 5 and
     * is linked to act1. The tests expect a view to raise viewNum by one: 9 to 10 for l2, and 5 to
     * 6 for l3.
     */
    private static final String DATA = "{\"users\":[{\"id\":\"u1\",\"mobile\":\"13800000000\",\"password\":\"pw\"}],"
            + "\"lives\":[{\"id\":\"l1\",\"liveName\":\"Upcoming\",\"status\":0,\"courseType\":\"single\",\"hot\":true},"
            + "{\"id\":\"l2\",\"liveName\":\"Course\",\"liveInfo\":\"<p>c</p>\",\"status\":1,\"courseType\":\"course\",\"viewNum\":9,\"category1Id\":\"cl1\","
            + "\"sources\":[{\"id\":\"s1\",\"status\":2,\"viewUrl\":\"http://x/replay\"},{\"id\":\"s2\",\"status\":0}]},"
            + "{\"id\":\"l3\",\"liveName\":\"OnAir\",\"status\":1,\"courseType\":\"single\",\"viewUrl\":\"http://x/l3\",\"viewNum\":5,\"activityId\":\"act1\"}],"
            + "\"categories\":[{\"id\":\"cl1\",\"name\":\"Courses\",\"type\":\"live\"}],"
            + "\"activities\":[{\"id\":\"act1\",\"activityName\":\"Week\",\"type\":\"live\",\"themeContent\":\"<p>Safety week</p>\",\"liveViewUrl\":\"http://x/week\"}]}";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start(DATA);
        // Stored before any screen is built, so every screen in these tests reads false for
        // Contents.ISSHOWPRI.
        SPUtils.getInstance().put(Contents.ISSHOWPRI, false);
        Backend.signIn(server, "13800000000", "pw");
    }

    @After
    public void tearDown() {
        // Draining the main looper before stopping the server lets callbacks still queued by the
        // test run while the server can answer them.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    // J76, J77: the hot lives are listed and 预约 books the upcoming one on the server.
    @Test
    public void listsHotLivesAndReservesOne() throws Exception {
        Activity a = Robolectric.buildActivity(HotLiveActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Upcoming", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        // tv_order on row 0 reserves l1. The adapter item's hasApp turns true once the reply
        // arrives, and the server's record of l1 must agree.
        row(list, 0).findViewById(R.id.tv_order).performClick();
        Backend.idleUntil(() -> ((LiveAdapter) list.getAdapter()).getItem(0).isHasApp());
        assertTrue(Backend.post(server, "live/get", "{\"id\":\"l1\"}").getAsJsonObject("data").get("hasApp").getAsBoolean());
        // Row 1 is l2, a course, so the tap must start LiveDetailsActivity with id l2.
        row(list, 1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("l2", next.getStringExtra("id"));
    }

    // J76: a failed load-more toasts and asks for the same page again; the last page ends paging.
    @Test
    public void failedPageIsRolledBack() throws Exception {
        // Eleven lives make one full page of 10 plus a last page of 1. The list first reaches 10
        // rows, and 11 only after a successful load-more.
        StringBuilder lives = new StringBuilder("{\"lives\":[");
        for (int i = 1; i <= 11; i++) {
            lives.append(i > 1 ? "," : "").append("{\"id\":\"p").append(i).append("\",\"liveName\":\"L").append(i).append("\"}");
        }
        String data = lives.append("]}").toString();
        server.stop();
        server = Backend.start(data);
        Activity a = Robolectric.buildActivity(HotLiveActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.lv_content);
        SmartRefreshLayout refresh = a.findViewById(R.id.ll_refresh);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        // The port is kept so the restarted server answers at the address the app already uses.
        int port = server.port();
        server.stop();
        // With the server stopped, this load-more fails, and the toast marks that failure.
        refresh.autoLoadMore();
        Backend.idleUntil(() -> Backend.toast() != null);
        server = StubServer.start(port, new StringReader(data));
        // Two simulated seconds pass before loading more again. autoLoadMore returning true shows
        // the failure did not close paging.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(refresh.autoLoadMore());
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the short last page, autoLoadMore returns false, so paging has ended.
        assertFalse(refresh.autoLoadMore());
    }

    /**
     * Pops the next recorded activity start, or returns null when nothing was started since the
     * last pop.
     */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // J79, J81: a live course shows its sessions; a replay opens the live page, which names the
    // session's course and counts a view of it; an upcoming session only says so.
    @Test
    public void courseDetailOpensSessionsByStatus() throws Exception {
        Activity a = Robolectric.buildActivity(LiveDetailsActivity.class, new Intent().putExtra("id", "l2")).setup().get();
        RecyclerView sessions = a.findViewById(R.id.lv_live);
        // Both sessions come from l2's sources array.
        Backend.idleUntil(() -> sessions.getAdapter().getItemCount() == 2);
        assertEquals("Course", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // Session 0 is s1, with status 2 and a viewUrl, so it opens LivePlayActivity on the replay
        // address.
        row(sessions, 0).performClick();
        Activity page = Robolectric.buildActivity(LivePlayActivity.class, next()).setup().get();
        TextView title = page.findViewById(R.id.tv_top_title);
        // The view is counted on the course l2, not on the session, so viewNum goes from 9 to 10,
        // and the page title is the course name.
        Backend.idleUntil(() -> viewNum("l2") == 10 && "Course".equals(title.getText().toString()));
        assertEquals("http://x/replay", shadowOf(web(page)).getLastLoadedUrl());
        // Session 1 is s2 with status 0: it starts nothing and toasts instead, and next()
        // returning null proves no start was recorded.
        row(sessions, 1).performClick();
        assertNull(next());
        assertEquals("直播尚未开始", Backend.toast());
    }

    // J81: an on-air live opens the live page on its address, which counts the view and reports the
    // watching time every 30 s and on close; a live not yet started only says so.
    @Test
    public void onAirLiveOpensThePageThatCountsAndReports() throws Exception {
        Activity a = Robolectric.buildActivity(HotLiveActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        // Row 0 is l1, which has not started, so the tap only toasts.
        row(list, 0).performClick();
        assertNull(next());
        assertEquals("直播尚未开始", Backend.toast());
        row(list, 2).performClick();
        // The controller is kept so the page can be paused later; the close report is checked
        // after that pause.
        ActivityController<LivePlayActivity> page = Robolectric.buildActivity(LivePlayActivity.class, next()).setup();
        Backend.idleUntil(() -> viewNum("l3") == 6);
        assertEquals("http://x/l3", shadowOf(web(page.get())).getLastLoadedUrl());
        // Forty simulated seconds cover one 30-second report, so the server first shows 30. The
        // remaining 10 seconds arrive only with the close report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        Backend.idleUntil(() -> seconds() == 30);
        // Back followed by pause closes the page, after which the total must reach 40: 30 from the
        // periodic report plus 10 at close.
        page.get().findViewById(R.id.iv_back).performClick();
        page.pause();
        Backend.idleUntil(() -> seconds() == 40);
    }

    private static WebView web(Activity page) {
        // The layout holds a com.tencent.smtt.sdk WebView. Its getView result is cast to the
        // android WebView that Robolectric shadows, and that shadow is what records the loaded
        // URLs.
        return (WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.wb_content)).getView();
    }

    private int viewNum(String live) throws Exception {
        // Reads the live's stored viewNum from live/get. Inside idleUntil, each check is a fresh
        // request.
        return Backend.post(server, "live/get", "{\"id\":\"" + live + "\"}").getAsJsonObject("data").get("viewNum").getAsInt();
    }

    private int seconds() throws Exception {
        // Reads the signed-in user's seconds from myRanking in the day's reading count, where the
        // watching-time reports are expected to add up.
        return Backend.post(server, "readCount/getReadCountDay", "{}").getAsJsonObject("data")
                .getAsJsonObject("myRanking").get("seconds").getAsInt();
    }

    // J80: the collect icon adds the course to my follows and a second tap removes it.
    @Test
    public void courseCollectToggles() throws Exception {
        Activity a = Robolectric.buildActivity(LiveDetailsActivity.class, new Intent().putExtra("id", "l2")).setup().get();
        Backend.idleUntil(() -> "Course".equals(((TextView) a.findViewById(R.id.tv_title)).getText().toString()));
        ImageView icon = a.findViewById(R.id.iv_right);
        icon.performClick();
        // The icon state is read from the resource the drawable was created from:
        // logo_collect_press after the first tap and logo_collect_normal after the second.
        Backend.idleUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.logo_collect_press);
        assertEquals(1, follows());
        icon.performClick();
        Backend.idleUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.logo_collect_normal);
        assertEquals(0, follows());
    }

    private int follows() throws Exception {
        // Counts live follows by totalCount, so a count of 1 and then 0 shows the add and then the
        // removal.
        return Backend.post(server, "act/getMyFollowPage", "{\"type\":\"live\"}").getAsJsonObject("data").get("totalCount").getAsInt();
    }

    // J82: the live hub filters lives by category and its search icon opens live search.
    @Test
    public void liveHubFiltersByCategory() throws Exception {
        Activity a = Robolectric.buildActivity(LiveHomeActivity.class).setup().get();
        RecyclerView tags = a.findViewById(R.id.lv_tag);
        RecyclerView list = a.findViewById(R.id.lv_content);
        // The tag list has two entries while DATA has one live category, and the full list shows
        // all three lives. Tapping the second tag narrows the list to l2 alone, the only live in
        // cl1.
        Backend.idleUntil(() -> tags.getAdapter().getItemCount() == 2 && list.getAdapter().getItemCount() == 3);
        row(tags, 1).performClick();
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Course", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        a.findViewById(R.id.iv_right).performClick();
        assertEquals(SearchLiveActivity.class.getName(), next().getComponent().getClassName());
    }

    // J83: the activity live page shows the activity, its lives, and 去观看 opens the live page.
    @Test
    public void activityLivePageListsLivesAndGoesToWatch() throws Exception {
        // act1's themeContent goes to the WebView, and l3 is the only live linked to act1, so one
        // live is listed.
        Activity a = Robolectric.buildActivity(LiveActivity.class, new Intent().putExtra("id", "act1")).setup().get();
        RecyclerView list = a.findViewById(R.id.lv_live);
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) a.findViewById(R.id.web_view)).getView();
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1 && shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Safety week"));
        // tv_history_live must make refreshLayout visible. The looper is then idled so any work
        // the tap posted runs before 去观看 is tapped.
        a.findViewById(R.id.tv_history_live).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.refreshLayout).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // 去观看 opens CommUrlActivity on the activity's liveViewUrl, not on a live's own viewUrl.
        a.findViewById(R.id.tv_go).performClick();
        Intent page = next();
        assertEquals(CommUrlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://x/week", page.getStringExtra("url"));
    }
}
