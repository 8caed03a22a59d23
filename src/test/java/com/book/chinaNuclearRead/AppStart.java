package com.book.chinaNuclearRead;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

/**
 * The app's start under Robolectric, its host here (the README's start command; not part of the
 * test run). It starts the backend stand-in on its sample data, lets Robolectric create the
 * application from the manifest, launches the manifest's MAIN/LAUNCHER activity, follows the
 * screens it opens for a few seconds, and prints the screen it reaches (on stderr, which Maven's
 * -q keeps). A popup that asks for consent is printed and accepted, as a first-time user would.
 */
@RunWith(HostTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("start.port", 0),
                new FileReader(System.getProperty("start.data", "stubs/server/data.json")));
        System.setProperty("api.base", server.baseUrl());
        System.err.println("backend stand-in: " + server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        System.err.println("application started: " + app.getClass().getName());

        // Limited to the app's own package, so launchers of other installed activities are not
        // matched.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        if (launchers.isEmpty()) {
            System.err.println("the launcher activity is not in the build yet: stopped after the application start");
            server.stop();
            return;
        }
        // Only the first match is used. setClassName makes the intent explicit, which open needs
        // because it reads getComponent.
        Activity activity = open(launch.setClassName(app, launchers.get(0).activityInfo.name));
        // Each pass sleeps 300 ms of real time so replies from network threads can arrive, then
        // advances the looper by one second. That is about 2.4 s of wall time and 8 s of app time
        // in all.
        for (int second = 0; second < 8; second++) {
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            // isShowing skips a popup that was already dismissed. The popup's text is printed
            // before the tap, so the output shows what was accepted.
            if (popup != null && popup.isShowing()) {
                System.err.println("popup on " + activity.getClass().getName() + ":");
                print(popup.getContentView());
                accept(popup.getContentView());
            }
            // getNextStartedActivity consumes one started intent per pass, so when several are
            // queued, later passes pick up the rest.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                activity = open(next);
            }
        }
        System.err.println("screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    /** Taps the popup's consent button ("同意"). */
    private static void accept(View view) {
        // Matches the exact text only, and clicks every matching TextView found depth-first.
        if (view instanceof TextView && "同意".contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                accept(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views exist before printing.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // A GONE or INVISIBLE view hides its whole subtree from the output.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.err.println("  " + ((TextView) view).getText());
        }
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadData() != null) {
            ShadowWebView.LoadData page = shadowOf((WebView) view).getLastLoadData();
            // Base64 page data is decoded as UTF-8. Tags are then replaced with spaces and the
            // result trimmed, so "<p>Hi</p>" prints as "Hi".
            String html = "base64".equals(page.encoding)
                    ? new String(Base64.decode(page.data, Base64.DEFAULT), StandardCharsets.UTF_8) : page.data;
            System.err.println("  " + html.replaceAll("<[^>]*>", " ").trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
