package com.book.chinaNuclearRead;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.base.Contents;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Test support: the backend stand-in in-process, and waiting for its replies on the main looper. */
public final class Backend {
    private Backend() {
    }

    /**
     * Starts the stand-in on a free port with the given data and points the app ("api.base") at it.
     * It also opens ButterKnife's click guard, which a test that ended right after a click left shut.
     */
    public static StubServer start(String json) throws IOException {
        try {
            AppStateReset.field(DebouncingOnClickListener.class, "enabled").set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        StubServer server = StubServer.start(0, new StringReader(json));
        System.setProperty("api.base", server.baseUrl());
        return server;
    }

    /** The text of the latest toast; utilcode's toasts carry it in their own view. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        TextView text = toast == null || toast.getView() == null ? null
                : (TextView) toast.getView().findViewById(android.R.id.message);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }

    /** POSTs to the stand-in as the signed-in user, e.g. to read back what a job stored. */
    public static JsonObject post(StubServer server, String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("token", SPUtils.getInstance().getString(Contents.TOKEN, ""));
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    /** Signs in as a user of the test data and keeps the login as LoginActivity does. */
    public static void signIn(StubServer server, String mobile, String password) throws IOException {
        JsonObject data = post(server, "login/login",
                "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\",\"code\":\"\"}")
                .getAsJsonObject("data");
        SPUtils.getInstance().put(Contents.TOKEN, data.get("token").getAsString());
        SPUtils.getInstance().put(Contents.USERID, data.get("userId").getAsString());
        SPUtils.getInstance().put(Contents.PHONE, mobile);
    }

    /**
     * Installs another app's activity that takes what the filter names (a file viewer, a picture
     * picker, the dialer), as a device has; with the activity check on, the app can then hand off.
     */
    public static void installApp(IntentFilter filter) throws Exception {
        ComponentName handler = new ComponentName("other.app", "other.app.Handler" + filter.getAction(0));
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(handler);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(handler, filter);
    }

    /** Whether no request of the app is on its way: each has had its reply handled, or was disposed. */
    public static boolean quiet() {
        return !HostTestRunner.CheckActivities.inFlight();
    }

    /** Runs the main looper until the condition holds; replies arrive from the network threads. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }


    /** The row at the position, scrolled to and laid out on a 1080-wide screen. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts a user sees under the view: those of its shown, non-empty TextViews, laid out 1080 wide. */
    public static List<String> shownTexts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
