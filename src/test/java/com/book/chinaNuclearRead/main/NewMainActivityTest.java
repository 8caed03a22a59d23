/*
 * Covers the main screen's start-up gates against a stub backend seeded with DATA or an edited
 * copy of it. These are the agreement popup that holds tab taps while ISSHOWPRI is true, the
 * upgrade popup shown when the config reports 9.9.9 instead of 1.0.3, the authorisation popup for
 * a deep link, and the double back press that exits. Popups are found through the shadow
 * application's latest popup window, waited for by shownPopup(), while restart() swaps the server
 * for one with other data. Dismissals are checked after idling the main looper for 300 ms so a
 * delayed dismiss has run.
 */
package com.book.chinaNuclearRead.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseContent;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.view.FastFragmentTabHost;
import com.dalralia.plug.utils.PlugMsg;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** J3, J5 to J8: the main screen's consent gate, upgrade prompt, deep-link login and exit. */
@RunWith(HostTestRunner.class)
public class NewMainActivityTest {
    /**
     * The config's version 1.0.3 is replaced with 9.9.9 to trigger the upgrade offer, and
     * autoUpdateFlag 0 with 1 to force it. The file app.apk has the body apk, which the forced
     * update test reads back. ccUserId cc1 is used as a sign that the config has been fetched.
     */
    private static final String DATA = "{\"config\":{\"version\":\"1.0.3\",\"ccUserId\":\"cc1\","
            + "\"downloadUrl\":\"{base}files/app.apk\",\"updateLog\":\"fixes\",\"autoUpdateFlag\":\"0\",\"homeOrgKey\":\"home\"},"
            + "\"orgs\":[{\"orgKey\":\"home\",\"orgName\":\"Home\"}],\"files\":[{\"name\":\"app.apk\",\"text\":\"apk\"}],"
            + "\"users\":[{\"id\":\"u1\",\"mobile\":\"13800000000\",\"password\":\"pw\",\"orgKey\":\"home\"}]}";
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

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

    /**
     * The old server is stopped first, so server always holds the running instance that tearDown
     * stops.
     */
    private void restart(String data) throws Exception {
        server.stop();
        server = Backend.start(data);
    }

    private ActivityController<NewMainActivity> open(Intent intent) {
        return Robolectric.buildActivity(NewMainActivity.class, intent).setup();
    }

    private PopupWindow shownPopup() throws Exception {
        // Waits until a popup exists and is showing; only the newest popup is returned.
        Backend.idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().isShowing());
        return shadowOf(app).getLatestPopupWindow();
    }

    private static View find(PopupWindow popup, int id) {
        return popup.getContentView().findViewById(id);
    }

    // J3: while consent is pending a tab tap shows the agreement; accepting it lets the tap through.
    @Test
    public void pendingConsentBlocksTabsUntilAccepted() throws Exception {
        SPUtils.getInstance().put(Contents.ISSHOWPRI, true);
        FastFragmentTabHost tabs = open(null).get().findViewById(R.id.tab_host);
        // With consent pending, this first tap shows the agreement instead of switching, so the
        // current tab stays 0.
        tabs.getTabWidget().getChildAt(3).performClick();
        PopupWindow popup = shownPopup();
        assertEquals(0, tabs.getCurrentTab());
        find(popup, R.id.tv_yes).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(popup.isShowing());
        // The default true makes a missing key fail the check; only a stored false passes.
        assertFalse(SPUtils.getInstance().getBoolean(Contents.ISSHOWPRI, true));
        tabs.getTabWidget().getChildAt(3).performClick();
        assertEquals(3, tabs.getCurrentTab());
    }

    // J5 and J6 ignore: a newer version is offered; "later" remembers it and the next start stays quiet.
    @Test
    public void newerVersionIsOfferedUntilIgnored() throws Exception {
        restart(DATA.replace("1.0.3", "9.9.9"));
        open(null);
        PopupWindow popup = shownPopup();
        // The title is the offered version prefixed with V, and the content is updateLog.
        assertEquals("V9.9.9", ((TextView) find(popup, R.id.tv_title)).getText().toString());
        assertEquals("fixes", ((TextView) find(popup, R.id.tv_content)).getText().toString());
        find(popup, R.id.tv_cancel).performClick();
        // Choosing later stores the offered version under ISCHECK.
        assertEquals("9.9.9", SPUtils.getInstance().getString(Contents.ISCHECK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(popup.isShowing());
        // CCUSERID is cleared so its return to cc1 marks the second start as having fetched the
        // config; the same popup object afterwards shows no new popup was opened.
        SPUtils.getInstance().remove(ParamContent.CCUSERID);
        open(null);
        Backend.idleUntil(() -> "cc1".equals(SPUtils.getInstance().getString(ParamContent.CCUSERID)));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(popup, shadowOf(app).getLatestPopupWindow());
    }

    // J6: a forced update downloads the package, opens the installer and closes on its result.
    @Test
    public void forcedUpdateDownloadsAndOpensTheInstaller() throws Exception {
        restart(DATA.replace("1.0.3", "9.9.9").replace("\"autoUpdateFlag\":\"0\"", "\"autoUpdateFlag\":\"1\""));
        // apkDownPath is a static, pointed into the app's files directory so the test can read the
        // download.
        BaseContent.apkDownPath = new File(app.getFilesDir(), "apk").getPath();
        // Registers a handler for the package-archive view intent so the installer start can
        // resolve.
        Backend.installApp(new IntentFilter(Intent.ACTION_VIEW, "application/vnd.android.package-archive"));
        NewMainActivity main = open(null).get();
        PopupWindow popup = shownPopup();
        // A forced update hides the cancel choice.
        assertEquals(View.GONE, find(popup, R.id.tv_cancel).getVisibility());
        find(popup, R.id.tv_update).performClick();
        Backend.idleUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent install = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file is named by the version, 9.9.9, and holds the served text apk.
        assertEquals("apk", new String(Files.readAllBytes(new File(BaseContent.apkDownPath, "9.9.9").toPath())));
        assertEquals("没有访问权限！", Backend.toast());
        // The popup stays up after the permission toast until the installer's result comes back.
        assertTrue(popup.isShowing());
        shadowOf(main).receiveResult(install, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(popup.isShowing());
    }

    // J7: a partner app starts the main screen with a link carrying userId; the authorisation is
    // offered, and accepting it logs in with the SDK token.
    @Test
    public void deepLinkUserIsLoggedInAfterAuthorising() throws Exception {
        // An explicit component with a data URI; the exported check confirms another app may start
        // this screen.
        Intent link = new Intent().setClassName(app, NewMainActivity.class.getName())
                .setData(Uri.parse("cnread://open?userId=ext-42"));
        assertTrue(app.getPackageManager().resolveActivity(link, 0).activityInfo.exported);
        // Window focus is delivered before the wait for the authorisation popup.
        open(link).windowFocusChanged(true);
        PopupWindow popup = shownPopup();
        find(popup, R.id.btn_auth).performClick();
        // Once a token is stored, the profile from user/index must carry the link's userId as
        // externalUserId.
        Backend.idleUntil(() -> !SPUtils.getInstance().getString(Contents.TOKEN).isEmpty());
        assertEquals("ext-42", Backend.post(server, "user/index", "{}")
                .getAsJsonObject("data").get("externalUserId").getAsString());
    }

    // J7's check: a signed-in user opening the link gets no authorisation popup.
    @Test
    public void deepLinkIsIgnoredWhenLoggedIn() throws Exception {
        Backend.signIn(server, "13800000000", "pw");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("cnread://open?userId=ext-42"));
        open(link).windowFocusChanged(true);
        // cc1 in CCUSERID shows start-up has reached the config, and still no popup of any kind
        // was made.
        Backend.idleUntil(() -> "cc1".equals(SPUtils.getInstance().getString(ParamContent.CCUSERID)));
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    // J8: the first back press only warns; a second within 2 s closes the reader plugin and the app.
    @Test
    public void secondBackPressExits() throws Exception {
        NewMainActivity main = open(null).get();
        // The same down event is sent twice with no clock advance, so the second press falls
        // within the 2 s window.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出", Backend.toast());
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        int[] exit = {-1};
        // checkExit records the exit status and throws, so System.exit does not end the JVM
        // running the tests; the empty checkPermission lets every other check pass. The previous
        // manager is restored in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            main.dispatchKeyEvent(back);
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        // Status 0 shows exit was asked for; the first broadcast must be the plugin's
        // ACTION_EXIT_APP.
        assertEquals(0, exit[0]);
        assertTrue(main.isFinishing());
        assertEquals(PlugMsg.ACTION_EXIT_APP, shadowOf(app).getBroadcastIntents().get(0).getAction());
    }
}
