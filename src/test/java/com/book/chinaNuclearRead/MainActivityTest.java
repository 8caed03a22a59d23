package com.book.chinaNuclearRead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.audio.AudioPlayActivity;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.bean.event.PlayEvent;
import com.book.chinaNuclearRead.community.SearchAllPostActivity;
import com.book.chinaNuclearRead.main.version2.HomeMainFragment;
import com.book.chinaNuclearRead.view.FastFragmentTabHost;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J9 and J18: the older 5-tab main screen, opened from its own launcher entry. */
@RunWith(HostTestRunner.class)
public class MainActivityTest {
    /**
     * User u1 with this mobile and password is the one signIn uses. Follow f1 ties u1 to ebook e1,
     * and that is where the bookshelf's "Book One" comes from.
     */
    private static final String DATA = "{\"config\":{\"version\":\"1.0.3\",\"homeOrgKey\":\"home\"},"
            + "\"orgs\":[{\"orgKey\":\"home\",\"orgName\":\"Home\"}],"
            + "\"users\":[{\"id\":\"u1\",\"mobile\":\"13800000000\",\"password\":\"pw\",\"orgKey\":\"home\"}],"
            + "\"ebooks\":[{\"id\":\"e1\",\"ebookName\":\"Book One\"}],"
            + "\"follows\":[{\"id\":\"f1\",\"userId\":\"u1\",\"targetId\":\"e1\",\"targetType\":\"ebook\"}]}";
    /**
     * Taken when the test instance is created, after Robolectric has made this test's application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private MainActivity main;
    private FastFragmentTabHost tabs;

    @Before
    public void setUp() throws Exception {
        server = Backend.start(DATA);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private void open(boolean consented) {
        // Stored inverted: open(false) saves true, leaving the consent prompt pending, and
        // open(true) saves false.
        SPUtils.getInstance().put(Contents.ISSHOWPRI, !consented);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup runs the full lifecycle, so the tab host can be looked up right after.
        main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        tabs = main.findViewById(R.id.tab_host);
    }

    private View tab(String tag) {
        // Idling first lets the fragment switch from a tab click commit before the lookup. A tag
        // with no fragment would make this throw.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Depth-first search for a visible TextView whose text equals the given text exactly. A hidden
     * view hides its whole subtree.
     */
    private static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        // The instanceof check in the condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    // J9: opens on 首页; while consent is pending a tab tap asks for it, and accepting lets taps through.
    @Test
    public void opensOnHomeAndGatesTabsUntilConsent() throws Exception {
        open(false);
        // Index 2 is the tab tagged "首页", which the next line checks holds HomeMainFragment.
        assertEquals(2, tabs.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("首页") instanceof HomeMainFragment);
        tabs.getTabWidget().getChildAt(0).performClick();
        // The popup can appear only after main-looper work, so the test waits for it instead of
        // checking at once.
        Backend.idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // The gated tap did not change tabs.
        assertEquals(2, tabs.getCurrentTab());
        popup.getContentView().findViewById(R.id.tv_yes).performClick();
        // 300 ms of looper time lets the dismissal after tv_yes run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(popup.isShowing());
        tabs.getTabWidget().getChildAt(0).performClick();
        // With consent given, the same tap now switches to tab 0.
        assertEquals(0, tabs.getCurrentTab());
    }

    // J18 书架: saved books listed; the play button, shown while audio plays, reopens the last audio.
    @Test
    public void bookshelfListsSavedBooksAndReopensTheAudio() throws Exception {
        // Signing in before open puts the token in preferences by the time the bookshelf requests
        // its list.
        Backend.signIn(server, "13800000000", "pw");
        open(true);
        tabs.getTabWidget().getChildAt(0).performClick();
        View shelf = tab("书架");
        Backend.idleUntil(() -> shows(shelf, "Book One"));
        assertTrue(shows(shelf, "书架"));
        // These two values are what the play button passes on, checked below as extras "id" and
        // "position".
        SPUtils.getInstance().put(Contents.VOICEID, "a1");
        SPUtils.getInstance().put(Contents.VOICEPLAYPOS, 2);
        // Sticky, so the event also reaches a subscriber that registers after it is posted.
        EventBus.getDefault().postSticky(new PlayEvent(true));
        shadowOf(Looper.getMainLooper()).idle();
        View play = shelf.findViewById(R.id.iv_play);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        // The intent the play click started, read without launching it.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AudioPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a1", next.getStringExtra("id"));
        assertEquals(2, next.getIntExtra("position", 0));
    }

    // J18 贴吧: the forum tab shows its three pages and its search opens the post search.
    @Test
    public void forumTabOpensPostSearch() throws Exception {
        open(true);
        // Index 3 is the tab tagged "贴吧".
        tabs.getTabWidget().getChildAt(3).performClick();
        View forum = tab("贴吧");
        assertTrue(shows(forum, "综合") && shows(forum, "帖子") && shows(forum, "贴吧"));
        // ll_search is the forum's search entry, and the click should start the post search
        // screen.
        forum.findViewById(R.id.ll_search).performClick();
        assertEquals(SearchAllPostActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
