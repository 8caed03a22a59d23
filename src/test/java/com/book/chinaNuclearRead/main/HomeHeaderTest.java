/*
 * Drives the home tab header of the main screen under Robolectric against a stub backend seeded
 * with DATA. It checks where taps on the banner, search bar and message icon lead, and that sticky
 * play and channel events posted before launch are applied. Each test starts the server in setUp
 * with the consent flag cleared, then builds a fresh NewMainActivity through header(). It reads
 * the next started activity through next(), which drains the main looper first so posted click
 * work has run. tearDown drains the looper again before stopping the server, so queued main-thread
 * work runs while the server is still up.
 */
package com.book.chinaNuclearRead.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.bean.event.CommEvent;
import com.book.chinaNuclearRead.bean.event.PlayEvent;
import com.book.chinaNuclearRead.book.BookDetail2Activity;
import com.book.chinaNuclearRead.main.version2.HomeMainFragment;
import com.book.chinaNuclearRead.main.version2.SearchAllActivity2;
import com.book.chinaNuclearRead.mine.LoginActivity;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J20, J34, J37, J13, J67: the Tab首页 header (banner, search, messages, channels, play icon). */
@RunWith(HostTestRunner.class)
public class HomeHeaderTest {
    /**
     * Seed JSON for the stub backend holds one user to sign in as and two banners, of which only
     * one has showType top. It also holds the e-book e1 that the top banner links to, and two
     * messages, only one of which belongs to u1. The banner test waits for exactly one real slide
     * and the message test expects exactly one row, matching these splits.
     */
    private static final String DATA = "{\"users\":[{\"id\":\"u1\",\"mobile\":\"13800000000\",\"password\":\"pw\"}],"
            + "\"banners\":[{\"id\":\"bn1\",\"showType\":\"top\",\"linkType\":\"ebook\",\"linkUrl\":\"e1\"},"
            + "{\"id\":\"bn2\",\"showType\":\"ebook\",\"linkType\":\"url\",\"linkUrl\":\"http://x/\"}],"
            + "\"ebooks\":[{\"id\":\"e1\",\"ebookName\":\"Book\"}],"
            + "\"messages\":[{\"id\":\"m1\",\"userId\":\"u1\",\"title\":\"Mine\"},{\"id\":\"m2\",\"userId\":\"u2\",\"title\":\"Other\"}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // With ISSHOWPRI false no consent popup gates the clicks; the search test brings back the
        // pending state through a sticky PRISHOW event instead.
        SPUtils.getInstance().put(Contents.ISSHOWPRI, false);
        server = Backend.start(DATA);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The Tab首页 header of a freshly started main screen. */
    private View header() throws Exception {
        // setup() runs the create, start and resume steps so the tab fragments exist; the loop
        // returns the first HomeMainFragment's view and fails the test if none is attached.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HomeMainFragment) return f.getView();
        throw new AssertionError("no home tab");
    }

    private Intent next() {
        // getNextStartedActivity consumes what it returns, so each call sees only activities
        // started since the previous call, and null when none was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Taps the banner's current slide. */
    private static void tapBanner(Banner banner) {
        // The banner's ViewPager2 holds its pages in a RecyclerView, read here as its first child.
        RecyclerView slides = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // A Robolectric view has zero size until measured and laid out, so the banner gets an
        // exact 1080 by 400 frame; without it no slide is bound and the holder lookup returns
        // null.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 400);
        slides.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
    }

    // J20: the top banner's slide opens its target, an e-book; logged out it opens the login screen.
    @Test
    public void bannerOpensItsTarget() throws Exception {
        View header = header();
        Banner banner = header.findViewById(R.id.banner);
        // Waits until the banners response has set the adapter with exactly one real slide, the
        // top banner.
        Backend.idleUntil(() -> banner.getAdapter() != null && banner.getRealCount() == 1);
        tapBanner(banner);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // The same banner view is tapped again without rebuilding the screen, so the click must
        // read the login state at tap time.
        Backend.signIn(server, "13800000000", "pw");
        tapBanner(banner);
        Intent book = next();
        assertEquals(BookDetail2Activity.class.getName(), book.getComponent().getClassName());
        // The id extra carries the top banner's linkUrl, e1.
        assertEquals("e1", book.getStringExtra("id"));
    }

    // J34: the search bar opens the global search; while consent is pending it opens nothing.
    @Test
    public void searchBarOpensSearchUnlessConsentPending() throws Exception {
        View header = header();
        header.findViewById(R.id.ll_search).performClick();
        assertEquals(SearchAllActivity2.class.getName(), next().getComponent().getClassName());
        // A sticky PRISHOW marks consent as pending, so the second tap must start nothing and
        // next() returns null.
        EventBus.getDefault().postSticky(Contents.PRISHOW);
        header.findViewById(R.id.ll_search).performClick();
        assertNull(next());
    }

    // J37: the message icon lists the user's own messages; logged out it opens the login screen.
    @Test
    public void messageIconListsMyMessages() throws Exception {
        View header = header();
        header.findViewById(R.id.iv_message).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        Backend.signIn(server, "13800000000", "pw");
        header.findViewById(R.id.iv_message).performClick();
        Intent intent = next();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is replayed into a real MessageActivity so its list can be checked.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        RecyclerView rows = messages.findViewById(R.id.lv_content);
        // The wait ends at the first row; the exact count of one then fails if the other user's
        // message is also listed.
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    // J67, J13: a play state and a channel switch posted before the home opens are shown once it opens.
    @Test
    public void earlierPlayStateAndChannelSwitchAreShown() throws Exception {
        // Both events are sticky and posted before the activity exists, so they are delivered when
        // the home screen registers; plain posts would be missed.
        EventBus.getDefault().postSticky(new PlayEvent(true));
        EventBus.getDefault().postSticky(new CommEvent(Contents.HOMETAB, 2));
        View header = header();
        // The play icon's AnimationDrawable runs after PlayEvent(true).
        assertTrue(((AnimationDrawable) ((ImageView) header.findViewById(R.id.iv_play)).getDrawable()).isRunning());
        // The CommEvent value 2 selects the third page of the home ViewPager.
        assertEquals(2, ((ViewPager) header.findViewById(R.id.vp_content)).getCurrentItem());
    }
}
