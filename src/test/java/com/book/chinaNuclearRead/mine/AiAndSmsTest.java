/*
 * Covers the AI menu and chat screen and the SMS verification popup that the login screen opens. A
 * tap helper clicks a view, drains the main looper and returns the intent it started. The popup's
 * X5 WebView wraps a platform WebView, which the tests unwrap so Robolectric can report the loaded
 * URL, the WebViewClient and the JavaScript bridge registered as AndroidInterface. Bridge calls
 * are made on a background thread to match how a page would call in, then main-looper time is
 * advanced so the popup can close.
 */
package com.book.chinaNuclearRead.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.view.popup.SmsAuthPopup;
import com.tencent.smtt.sdk.WebView;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(HostTestRunner.class)
public class AiAndSmsTest {

    private static Intent tap(View v) {
        // The click, then an idle so posted work runs, then the intent it started, or null if
        // nothing started.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The latest toast's text; the utilcode toasts carry it in their own view. */

    // J167: the AI menu opens the chat, where a question joins the conversation and an empty one is refused
    @Test
    public void aiMenuAndChat() {
        AIActivity menu = Robolectric.buildActivity(AIActivity.class).setup().get();
        assertEquals(AIIntelligentExpertActivity.class.getName(), tap(menu.findViewById(R.id.ll_ai_info)).getComponent().getClassName());
        Intent next = tap(menu.findViewById(R.id.ll_ai_chat));
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next).setup().get();
        // Sending with an empty box is refused with a toast before anything joins the
        // conversation.
        tap(chat.findViewById(R.id.btn_send));
        assertEquals("内容不能为空！", Backend.toast());
        ((EditText) chat.findViewById(R.id.et_content)).setText("什么是核能");
        tap(chat.findViewById(R.id.btn_send));
        RecyclerView rv = chat.findViewById(R.id.lv_content);
        // The chat list gets a 1080 by 1920 layout pass so its first row has a view holder to
        // read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        assertEquals("什么是核能", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_message)).getText().toString());
        // After a send the input box is cleared.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_content)).getText().toString());
    }

    // J168: getting a login code opens the verification page for the phone; its getCode call sends the SMS
    @Test
    public void smsVerifyPageSendsCode() throws Exception {
        // Seeds one user whose mobile is used below; the server is stopped in finally, so a failed
        // assertion does not leave it running.
        StubServer server = Backend.start("{\"users\":[{\"id\":\"u1\",\"mobile\":\"13800138000\"}]}");
        try {
            LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
            tap(a.findViewById(R.id.tv_get));
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.empty_phone), Backend.toast());
            // An empty phone is refused by toast, and no popup is opened.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            ((EditText) a.findViewById(R.id.et_phone)).setText("13800138000");
            tap(a.findViewById(R.id.tv_get));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The Tencent WebView wraps a platform WebView; getView returns it, and the
            // Robolectric shadow then reports what it loaded.
            android.webkit.WebView web = (android.webkit.WebView) ((WebView) popup.getContentView().findViewById(R.id.wb_content)).getView();
            assertEquals("https://h5.app.example/appVerify?mobile=13800138000", shadowOf(web).getLastLoadedUrl());
            // the page calls on the bridge's own thread
            SmsAuthPopup.JsInterface page = (SmsAuthPopup.JsInterface) shadowOf(web).getJavascriptInterface("AndroidInterface");
            // runAsync runs getCode on a pool thread and get() blocks until it finishes, so the
            // SMS request has started before the countdown is awaited.
            CompletableFuture.runAsync(page::getCode).get();
            TextView get = a.findViewById(R.id.tv_get);
            // The get button's text ends with the seconds suffix once the countdown has started.
            Backend.idleUntil(() -> get.getText().toString().endsWith("秒"));
            // 300 milliseconds of main-looper time let the delayed dismissal run, so the popup
            // must be closed afterwards.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertFalse(popup.isShowing());
        } finally {
            server.stop();
        }
    }

    // J168: links off the verification site leave the popup for the system browser
    @Test
    public void smsPageOffSiteLinksGoOutside() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800138000");
        tap(a.findViewById(R.id.tv_get));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.webkit.WebView web = (android.webkit.WebView) ((WebView) popup.getContentView().findViewById(R.id.wb_content)).getView();
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addDataScheme("http");
        // Registers an app that handles ACTION_VIEW for http, so the outgoing intent resolves and
        // is recorded as started.
        Backend.installApp(browser);
        // An http address is handed to the browser: the client returns true and starts an
        // ACTION_VIEW intent with that address as its data.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://h5.app.example/x"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://h5.app.example/x", next.getDataString());
        // An https address on the verification host also returns true, but it is loaded inside the
        // popup's own WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.app.example/step2"));
        assertEquals("https://h5.app.example/step2", shadowOf(web).getLastLoadedUrl());
        // the page closes the popup from the bridge's own thread
        CompletableFuture.runAsync(((SmsAuthPopup.JsInterface) shadowOf(web).getJavascriptInterface("AndroidInterface"))::goClose).get();
        // Advances main-looper time so the close requested from the bridge thread runs before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(popup.isShowing());
    }
}
