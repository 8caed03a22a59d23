/*
 * Exercises the bottom tabs of the main screen and the content each tab loads from a stub backend
 * seeded with DATA. Tests call open() to build the activity and cache its tab host, tap(int) to
 * click a tab by index, and Backend.idleUntil to wait for expected text. onScreen() searches the
 * main content frame recursively through shows(), which counts only visible views and does not
 * descend into a hidden parent. Where a test needs a user, sign-in happens before open() so the
 * tabs load as that user, and setUp clears the consent flag so no agreement popup blocks the taps.
 */
package com.book.chinaNuclearRead.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.bean.event.CommEvent;
import com.book.chinaNuclearRead.live.SearchLiveActivity;
import com.book.chinaNuclearRead.main.fragment.NewMineFragment;
import com.book.chinaNuclearRead.mine.LoginActivity;
import com.book.chinaNuclearRead.view.FastFragmentTabHost;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J12 to J16: the main screen's bottom tabs and what each shows. */
@RunWith(HostTestRunner.class)
public class MainTabsTest {
    /**
     * Seed data has a config naming the home org and one user u1 named Reader with score 20. It
     * also has a top banner, an ebook banner, one e-book, one audio book and one live. Two follows
     * tie u1 to the e-book and the audio book, which the bookshelf test expects to find.
     */
    private static final String DATA = "{\"config\":{\"version\":\"1.0.3\",\"homeOrgKey\":\"home\"},"
            + "\"orgs\":[{\"orgKey\":\"home\",\"orgName\":\"Home\"}],"
            + "\"users\":[{\"id\":\"u1\",\"mobile\":\"13800000000\",\"password\":\"pw\",\"name\":\"Reader\",\"score\":20,\"orgKey\":\"home\"}],"
            + "\"banners\":[{\"id\":\"b1\",\"showType\":\"top\",\"linkType\":\"url\"},{\"id\":\"b2\",\"showType\":\"ebook\",\"linkType\":\"url\"}],"
            + "\"ebooks\":[{\"id\":\"e1\",\"ebookName\":\"Book One\"}],\"audios\":[{\"id\":\"a1\",\"audioName\":\"Audio One\",\"audioCategory\":\"abook\"}],"
            + "\"lives\":[{\"id\":\"l1\",\"liveName\":\"Live One\",\"courseType\":\"course\",\"status\":1}],"
            + "\"follows\":[{\"id\":\"f1\",\"userId\":\"u1\",\"targetId\":\"e1\",\"targetType\":\"ebook\"},"
            + "{\"id\":\"f2\",\"userId\":\"u1\",\"targetId\":\"a1\",\"targetType\":\"abook\"}]}";
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    /**
     * main and tabs are set only by open(), so every test calls it before using them.
     */
    private NewMainActivity main;
    private FastFragmentTabHost tabs;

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

    private void open() {
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        tabs = main.findViewById(R.id.tab_host);
    }

    private void tap(int tab) {
        // Index 0 is home, 1 the bookshelf (书架), 2 activities (活动) and 3 mine (我的), as the
        // fragment tags looked up below show.
        tabs.getTabWidget().getChildAt(tab).performClick();
    }

    /** Whether a shown TextView under root has this text. */
    private static boolean shows(View root, String text) {
        // Visibility is checked first, so a hidden ViewGroup hides its whole subtree even if a
        // child inside is VISIBLE; bounds and layout are not checked.
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        // contentEquals compares whole content against any CharSequence, so styled text matches,
        // but a substring does not.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean onScreen(String text) {
        // Only views under fl_main are searched.
        return shows(main.findViewById(R.id.fl_main), text);
    }

    // J12: a tap, and a MAINTAB event, switch the bottom tab and its highlighted label.
    @Test
    public void tabTapAndEventSwitchTheTab() throws Exception {
        open();
        tap(3);
        // Idling lets the tab host's fragment switch complete before the fragment is looked up by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, tabs.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("我的") instanceof NewMineFragment);
        assertTrue(tabs.getTabWidget().getChildAt(3).findViewById(R.id.name).isSelected());
        assertFalse(tabs.getTabWidget().getChildAt(0).findViewById(R.id.name).isSelected());
        // A sticky MAINTAB event with value 1 asks for the bookshelf; the switch is waited for
        // rather than asserted at once.
        EventBus.getDefault().postSticky(new CommEvent(Contents.MAINTAB, 1));
        Backend.idleUntil(() -> tabs.getCurrentTab() == 1);
        assertTrue(tabs.getTabWidget().getChildAt(1).findViewById(R.id.name).isSelected());
    }

    // J13: each home channel asks for its own banners; a channel without any hides the banner.
    @Test
    public void homeChannelsShowTheirBannerOrHideIt() throws Exception {
        open();
        View banner = main.findViewById(R.id.banner);
        TabLayout channels = main.findViewById(R.id.ll_tab);
        // Waits until some CommEvent is held as sticky; the channel checks below read the latest
        // one by type.
        Backend.idleUntil(() -> EventBus.getDefault().getStickyEvent(CommEvent.class) != null);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Channel 3 posts showAbook and DATA has no banner of that kind, so the banner goes GONE;
        // channel 2 posts showEbook and banner b2 makes it visible again.
        channels.getTabAt(3).select();
        Backend.idleUntil(() -> "showAbook".equals(EventBus.getDefault().getStickyEvent(CommEvent.class).type));
        assertEquals(View.GONE, banner.getVisibility());
        channels.getTabAt(2).select();
        Backend.idleUntil(() -> "showEbook".equals(EventBus.getDefault().getStickyEvent(CommEvent.class).type));
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    // J14: the activities tab lists the lives; its search icon opens the live search.
    @Test
    public void activitiesTabListsLives() throws Exception {
        open();
        tap(2);
        // Waits for the live's name, then checks the fragment title 活动.
        Backend.idleUntil(() -> onScreen("Live One"));
        assertTrue(onScreen("活动"));
        // The started activity is read without idling, so the icon's click must start the live
        // search directly.
        main.getSupportFragmentManager().findFragmentByTag("活动").getView().findViewById(R.id.iv_right).performClick();
        assertEquals(SearchLiveActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // J15: the bookshelf shows the user's saved e-books and, on its second page, saved audio books.
    @Test
    public void bookshelfShowsSavedBooks() throws Exception {
        // Signing in before open() makes the shelf load u1's follows.
        Backend.signIn(server, "13800000000", "pw");
        open();
        tap(1);
        Backend.idleUntil(() -> onScreen("Book One"));
        View shelf = main.getSupportFragmentManager().findFragmentByTag("书架").getView();
        ((TabLayout) shelf.findViewById(R.id.ll_tab)).getTabAt(1).select();
        Backend.idleUntil(() -> onScreen("Audio One"));
    }

    // J16: the mine tab shows the signed-in user's name and points and keeps the user id.
    @Test
    public void mineTabShowsTheProfile() throws Exception {
        Backend.signIn(server, "13800000000", "pw");
        // USERID is removed after sign-in so the last assertion shows the mine tab itself stores
        // u1 from the profile it loads.
        SPUtils.getInstance().remove(Contents.USERID);
        open();
        tap(3);
        Backend.idleUntil(() -> onScreen("Reader"));
        // The score 20 from DATA appears as the points text.
        assertEquals("20", ((TextView) main.findViewById(R.id.tv_my_integral)).getText().toString());
        assertEquals("u1", SPUtils.getInstance().getString(Contents.USERID));
    }

    // J16's gate: logged out, the header asks to log in without 退出登录 or recent study, and an entry opens the login screen.
    @Test
    public void mineTabLoggedOutAsksToLogIn() throws Exception {
        open();
        tap(3);
        // Waits until both the logout entry and the recent-study tip are GONE before checking the
        // login prompt.
        Backend.idleUntil(() -> main.findViewById(R.id.tv_exit_login).getVisibility() == View.GONE
                && main.findViewById(R.id.tv_last_tip).getVisibility() == View.GONE);
        assertTrue(onScreen("请登录"));
        // Logged out, tapping the settings entry leads to the login screen.
        main.findViewById(R.id.ll_setting).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
