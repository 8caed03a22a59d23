/*
 * Tests the home feed, a NewHomeFragment nested in HomeMainFragment inside NewMainActivity,
 * against a stub server seeded with one live, two ebooks, two audios, a notice, a news article, a
 * topic and a gateway entry. home() builds the main screen, finds the feed through feed(), and
 * waits until its book list fills. Taps are read back with next(), which idles the main looper
 * before popping the next recorded start, so starts posted by a click still count. Some tests sign
 * in as u1 first, and those that don't see taps lead to LoginActivity.
 */
package com.book.chinaNuclearRead.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.book.BookDetail2Activity;
import com.book.chinaNuclearRead.book.NewBooksActivity;
import com.book.chinaNuclearRead.book.topic.TopicDetailsActivity;
import com.book.chinaNuclearRead.community.ArticleActivity;
import com.book.chinaNuclearRead.community.NoticeActivity;
import com.book.chinaNuclearRead.live.HotLiveActivity;
import com.book.chinaNuclearRead.live.LiveDetailsActivity;
import com.book.chinaNuclearRead.main.version2.HomeMainFragment;
import com.book.chinaNuclearRead.main.version2.NewHomeFragment;
import com.book.chinaNuclearRead.mine.AIActivity;
import com.book.chinaNuclearRead.mine.LoginActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.StringReader;
import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J19 to J33: the home feed (首页›首页), its rows and its entry buttons. */
@RunWith(HostTestRunner.class)
public class HomeFeedTest {
    /**
     * e1 has more views than e2, and e2 has the later createDate. a1 outranks a2 by viewNum: a1
     * fills the audio card and a2 the audio row. ar1 is the only article of type 1, n1 is the
     * notice, and gateways.intoZh points at topic t1.
     */
    private static final String DATA = "{\"users\":[{\"id\":\"u1\",\"mobile\":\"13800000000\",\"password\":\"pw\"}],"
            + "\"lives\":[{\"id\":\"l1\",\"liveName\":\"Live A\",\"startTime\":\"2030-01-10\",\"courseType\":\"course\"}],"
            + "\"ebooks\":[{\"id\":\"e1\",\"ebookName\":\"Old hot\",\"viewNum\":9,\"createDate\":\"2024-01-01\"},"
            + "{\"id\":\"e2\",\"ebookName\":\"Fresh\",\"viewNum\":1,\"createDate\":\"2024-05-01\"}],"
            + "\"audios\":[{\"id\":\"a1\",\"audioName\":\"Top audio\",\"audioCategory\":\"abook\",\"viewNum\":5},"
            + "{\"id\":\"a2\",\"audioName\":\"Next audio\",\"audioCategory\":\"abook\",\"viewNum\":3}],"
            + "\"articles\":[{\"id\":\"n1\",\"articleTitle\":\"Notice\",\"type\":\"notice\"},"
            + "{\"id\":\"ar1\",\"articleTitle\":\"News\",\"type\":\"1\"}],"
            + "\"bookTopics\":[{\"id\":\"t1\",\"topicName\":\"Topic\"}],\"gateways\":{\"intoZh\":\"t1\"}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    /**
     * Set by home() and read by feed(), so feed() must not run before home().
     */
    private NewMainActivity main;

    @Before
    public void setUp() throws Exception {
        SPUtils.getInstance().put(Contents.ISSHOWPRI, false);
        server = Backend.start(DATA);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Starts the main screen and waits for the home feed to load its books. */
    private View home() throws Exception {
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // The feed sits inside nested fragment managers, so the wait covers both finding the
        // fragment and its view existing.
        Backend.idleUntil(() -> feed() != null && feed().getView() != null);
        View home = feed().getView();
        RecyclerView books = home.findViewById(R.id.lv_book);
        Backend.idleUntil(() -> books.getAdapter().getItemCount() > 0);
        return home;
    }

    /**
     * Looks for HomeMainFragment among the top-level fragments, then for NewHomeFragment among its
     * children. Returns null until both exist, which the wait in home() allows.
     */
    private Fragment feed() {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HomeMainFragment)
                for (Fragment c : f.getChildFragmentManager().getFragments())
                    if (c instanceof NewHomeFragment) return c;
        return null;
    }

    /**
     * list is a view id looked up under home, not a list object.
     */
    private static void tapRow(View home, int list, int position) {
        Backend.row(home.findViewById(list), position).performClick();
    }

    /**
     * Idles first so that a start posted by a click is recorded, then pops it; returns null when
     * nothing was started.
     */
    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** The latest toast's text (the app's toasts carry their own view). */

    private static String text(View home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    // J19: hot live card, hot books, audio card and row, only type-1 news; the empty video section is hidden.
    @Test
    public void feedShowsItsSections() throws Exception {
        View home = home();
        // The sections fill independently, so the wait covers each one before the counts are
        // checked. ll_video stays GONE because DATA has no videos.
        Backend.idleUntil(() -> "Live A".equals(text(home, R.id.tv_live_title))
                && "Top audio".equals(text(home, R.id.tv_listen_title))
                && ((RecyclerView) home.findViewById(R.id.lv_info)).getAdapter().getItemCount() > 0
                && home.findViewById(R.id.ll_video).getVisibility() == View.GONE);
        // Both ebooks are hot books. One audio is in the row while the other fills the card, and
        // there is one news row because the notice is not of type 1.
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.lv_book)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.lv_audio)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.lv_info)).getAdapter().getItemCount());
        RecyclerView newBooks = home.findViewById(R.id.lv_new_book);
        Backend.idleUntil(() -> newBooks.getAdapter().getItemCount() > 0);
        assertTrue(newBooks.isShown() && home.findViewById(R.id.tv_new_book_more).isShown());
        // isShown checks the view and every ancestor, so each view listed must be hidden itself or
        // sit inside a hidden parent.
        for (int unasked : new int[] {R.id.ll_reader, R.id.tv_study_tip, R.id.line_study, R.id.lv_last_study, R.id.lv_topic})
            assertFalse(home.findViewById(unasked).isShown());
        List<String> shown = Backend.shownTexts(home);
        assertTrue(shown.contains("Fresh") && shown.contains("Next audio"));
        // Fixed sample labels such as 标题 must not remain on screen. Each label is passed as the
        // assertion message, so a failure names it.
        for (String sample : new String[] {"标题", "作者", "简介", "类型", "价格", "时间"})
            assertFalse(sample, shown.contains(sample));
    }

    // J19: pulling to refresh asks the server again and replaces what the sections show.
    @Test
    public void pullToRefreshReloadsTheSections() throws Exception {
        View home = home();
        Backend.idleUntil(() -> "Live A".equals(text(home, R.id.tv_live_title)));
        int port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/", "$1"));
        server.stop();
        // The restarted server answers on the same port with Live B, so the new title can only
        // come from a second request.
        server = StubServer.start(port, new StringReader(DATA.replace("Live A", "Live B")));
        // autoRefresh must report that it started a refresh. One simulated second is idled before
        // waiting for the new title.
        assertTrue(((SmartRefreshLayout) home.findViewById(R.id.ll_refresh)).autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.idleUntil(() -> "Live B".equals(text(home, R.id.tv_live_title)));
    }

    // J21 to J23: the notice ticker (notices only), a news row and a book row open their detail screens.
    @Test
    public void rowsOpenTheirDetails() throws Exception {
        // Signing in before home() lets the row taps open detail screens instead of login.
        Backend.signIn(server, "13800000000", "pw");
        View home = home();
        ViewGroup notices = home.findViewById(R.id.tv_notice);
        Backend.idleUntil(() -> notices.getChildCount() > 0
                && ((RecyclerView) home.findViewById(R.id.lv_info)).getAdapter().getItemCount() > 0);
        // n1 is the only notice, so the ticker holds one child.
        assertEquals(1, notices.getChildCount());
        notices.getChildAt(0).performClick();
        Intent notice = next();
        assertEquals(NoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("n1", notice.getStringExtra("id"));
        // Row 0 of the news list is ar1, and row 0 of the books is e1.
        tapRow(home, R.id.lv_info, 0);
        Intent article = next();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("ar1", article.getStringExtra("id"));
        tapRow(home, R.id.lv_book, 0);
        Intent book = next();
        assertEquals(BookDetail2Activity.class.getName(), book.getComponent().getClassName());
        assertEquals("e1", book.getStringExtra("id"));
    }

    // J22 and J26 checked: a logged-out tap opens the login screen and drops the target.
    @Test
    public void loggedOutTapsOpenLogin() throws Exception {
        View home = home();
        Backend.idleUntil(() -> ((RecyclerView) home.findViewById(R.id.lv_info)).getAdapter().getItemCount() > 0);
        // Logged out, the news tap starts LoginActivity instead of the article.
        tapRow(home, R.id.lv_info, 0);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // tv_hot_read may start its screen only after a request, so the wait uses
        // peekNextStartedActivity, which does not consume the intent.
        home.findViewById(R.id.tv_hot_read).performClick();
        Backend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // No second start follows the login, so the tap's target was dropped.
        assertNull(next());
    }

    // J24: the live card of a course opens the course detail.
    @Test
    public void liveCardOpensCourseDetail() throws Exception {
        Backend.signIn(server, "13800000000", "pw");
        View home = home();
        Backend.idleUntil(() -> "Live A".equals(text(home, R.id.tv_live_title)));
        home.findViewById(R.id.rl_live).performClick();
        Intent live = next();
        assertEquals(LiveDetailsActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("l1", live.getStringExtra("id"));
    }

    // J24: a live that is not a course and has not started only says so.
    @Test
    public void liveCardWaitsForTheStart() throws Exception {
        server.stop();
        // String.replace changes every occurrence of course in DATA, so l1 is no longer a course.
        server = Backend.start(DATA.replace("course", "single"));
        Backend.signIn(server, "13800000000", "pw");
        View home = home();
        Backend.idleUntil(() -> "Live A".equals(text(home, R.id.tv_live_title)));
        home.findViewById(R.id.rl_live).performClick();
        assertNull(next());
        assertEquals("直播尚未开始", Backend.toast());
    }

    // J26: 走进中核 asks the gateway for its topic id and opens that topic.
    @Test
    public void gatewayOpensItsTopic() throws Exception {
        Backend.signIn(server, "13800000000", "pw");
        View home = home();
        // The intent must carry the topic id t1 taken from gateways.intoZh and the title 走进中核. The
        // topic page then shows the topic's own name from the server.
        home.findViewById(R.id.tv_hot_read).performClick();
        Backend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent topic = next();
        assertEquals(TopicDetailsActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("t1", topic.getStringExtra("id"));
        assertEquals("走进中核", topic.getStringExtra("title"));
        TopicDetailsActivity page = Robolectric.buildActivity(TopicDetailsActivity.class, topic).setup().get();
        Backend.idleUntil(() -> "Topic".equals(((TextView) page.findViewById(R.id.tv_top_title)).getText().toString()));
    }

    // J27 to J30, J32: the entry buttons open the lecture hall, bookstore, zone, AI and hot-live screens.
    @Test
    public void entryButtonsOpenTheirScreens() throws Exception {
        View home = home();
        // ids and screens are parallel arrays. Each tap must start the class at the same index,
        // and each screen is then built once from that intent.
        int[] ids = {R.id.tv_book_room, R.id.tv_bookstore, R.id.tv_zone, R.id.tv_ai, R.id.tv_live_more};
        Class<?>[] screens = {LectureHallActivity.class, BookStoreActivity.class, ZoneActivity.class,
                AIActivity.class, HotLiveActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            Intent intent = next();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), intent).setup();
        }
    }

    // J33: "more" on the hot books opens the hot-book list, which loads them.
    @Test
    public void moreListsTheHotBooks() throws Exception {
        // tv_book_more passes recommendType hot, and the list screen must then load both ebooks.
        home().findViewById(R.id.tv_book_more).performClick();
        Intent more = next();
        assertEquals("hot", more.getStringExtra("recommendType"));
        NewBooksActivity list = Robolectric.buildActivity(NewBooksActivity.class, more).setup().get();
        RecyclerView rows = list.findViewById(R.id.lv_content);
        // The adapter may still be null at first, so it is checked before its count is read.
        Backend.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
    }

    // J31: 活动 switches the main screen to its 活动 tab; while consent is pending it asks for consent instead.
    @Test
    public void activityEntrySwitchesTab() throws Exception {
        View home = home();
        TabHost tabs = main.findViewById(R.id.tab_host);
        // While Contents.PRISHOW is in effect, the 活动 tap leaves the tab at 0 and shows a popup.
        // After Contents.PRIHIDE, the same tap switches to tab 2.
        EventBus.getDefault().post(Contents.PRISHOW);
        home.findViewById(R.id.tv_activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tabs.getCurrentTab());
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        EventBus.getDefault().post(Contents.PRIHIDE);
        home.findViewById(R.id.tv_activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tabs.getCurrentTab());
    }
}
