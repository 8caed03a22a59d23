/*
 * Exercises the launch screen: it loads the home org's settings from the backend, asks for consent
 * on a first run through a popup holding the agreement text, and moves on to the main activity
 * after about three seconds. afterSplash advances the main looper past that delay and returns
 * whichever activity was started, or null. The consent flag lives in shared preferences, where
 * false means already accepted; tests that leave it unset go down the first-run path.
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
import android.util.Base64;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.Contents;

import java.security.Permission;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J1 and J2: the splash, the first-run consent popup and the way on to the main screen. */
@RunWith(HostTestRunner.class)
public class StartActivityTest {
    /**
     * The home org carries blackFlag "1", which the splash is expected to copy into the SHOWTYPE
     * preference; the single "appDesc" help entry supplies the agreement text.
     */
    private static final String DATA = "{\"config\":{\"homeOrgKey\":\"home\"},"
            + "\"orgs\":[{\"orgKey\":\"home\",\"orgName\":\"Home\",\"blackFlag\":\"1\"}],"
            + "\"help\":[{\"id\":\"h1\",\"type\":\"appDesc\",\"content\":\"<p>consent text</p>\"}]}";
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start(DATA);
    }

    @After
    public void stopBackend() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private StartActivity launch() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private Intent afterSplash() {
        // 3100 ms is just past the three-second wait, so a start queued by the splash has
        // happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        return shadowOf(app).getNextStartedActivity();
    }

    // J1: consent given before: version shown, org black flag stored, main screen after 3 s.
    @Test
    public void splashStoresTheOrgFlagAndOpensTheMainScreen() throws Exception {
        // false: consent was given before, so the splash shows no popup.
        SPUtils.getInstance().put(Contents.ISSHOWPRI, false);
        StartActivity start = launch();
        assertEquals("中核阅读 V1.0.3",
                ((TextView) start.findViewById(R.id.tv_version)).getText().toString());
        // The org request is asynchronous, so the test waits for the flag to be stored.
        Backend.idleUntil(() -> "1".equals(SPUtils.getInstance().getString(Contents.SHOWTYPE)));
        assertEquals(NewMainActivity.class.getName(), afterSplash().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    // J1's slip: a first run whose agreement list comes back empty still goes on after 3 s.
    @Test
    public void emptyAgreementListStillOpensTheMainScreen() throws Exception {
        server.stop();
        // Renaming the type leaves no "appDesc" entry, so the agreement list comes back empty.
        server = Backend.start(DATA.replace("appDesc", "other"));
        launch();
        Backend.idleUntil(Backend::quiet);
        // With nothing to agree to no popup is shown, yet the main screen still opens.
        assertNull(shadowOf(app).getLatestPopupWindow());
        assertEquals(NewMainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    // J2 accept: the popup shows the agreement; accepting stores consent and goes on.
    @Test
    public void acceptingTheAgreementOpensTheMainScreen() throws Exception {
        launch();
        Backend.idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        WebView web = popup.getContentView().findViewById(R.id.wb_content);
        assertEquals("<p>consent text</p>",
                new String(Base64.decode(shadowOf(web).getLastLoadData().data, Base64.DEFAULT)));
        // Before consent the delay passes and nothing is started.
        assertNull(afterSplash());
        popup.getContentView().findViewById(R.id.tv_yes).performClick();
        // Reading with a default of true means a false result was really written.
        assertFalse(SPUtils.getInstance().getBoolean(Contents.ISSHOWPRI, true));
        assertEquals(NewMainActivity.class.getName(), afterSplash().getComponent().getClassName());
        assertFalse(popup.isShowing());
    }

    // J2 decline: the app closes its screens and exits; consent stays pending.
    @Test
    public void decliningTheAgreementQuitsTheApp() throws Exception {
        StartActivity start = launch();
        Backend.idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null);
        // Saved so the previous manager is put back in the finally block whatever the click does.
        SecurityManager before = System.getSecurityManager();
        int[] exit = {-1};
        // A manager whose checkExit throws turns System.exit into an exception the test can catch,
        // so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The status is recorded before throwing, because the throw stops the exit.
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_no).performClick();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        // exit starts at -1, so 0 shows that exit(0) was requested.
        assertEquals(0, exit[0]);
        assertTrue(start.isFinishing());
        // Consent stays pending, so the next launch asks again.
        assertTrue(SPUtils.getInstance().getBoolean(Contents.ISSHOWPRI, true));
        assertNull(afterSplash());
    }
}
