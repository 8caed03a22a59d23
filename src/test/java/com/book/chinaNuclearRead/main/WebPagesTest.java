/*
 * Checks the web-page screens: a generic URL screen, the bookstore, the mall, the journal page and
 * a reader fragment hosted in a plain activity. Each page wraps an X5 WebView, and inner() unwraps
 * the platform WebView inside it so Robolectric's ShadowWebView can report the last loaded URL and
 * the installed WebViewClient. Tests that need app config start their own stub server, wait for
 * the load and stop the server at the end.
 */
package com.book.chinaNuclearRead.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.book.EmptyFragment;
import com.book.chinaNuclearRead.EmptyActivity;

import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

@RunWith(HostTestRunner.class)
public class WebPagesTest {
    private static final String PAGE = "http://127.0.0.1:9/files/gateway.html";

    /** The platform WebView inside the page's X5 WebView, where loads arrive. */
    private static android.webkit.WebView inner(Activity a) {
        // getView on the X5 view returns the wrapped platform view, which the cast exposes to
        // shadowOf.
        return (android.webkit.WebView) ((WebView) a.findViewById(R.id.wb_content)).getView();
    }

    // J162: the page named by the banner's url is loaded; a tel: link goes to the system
    @Test
    public void commUrlLoadsPage() throws Exception {
        Activity a = Robolectric.buildActivity(CommUrlActivity.class, new Intent().putExtra("url", PAGE)).setup().get();
        ShadowWebView web = shadowOf(inner(a));
        assertEquals(PAGE, web.getLastLoadedUrl());
        // An app registered for ACTION_VIEW on the tel scheme gives the link's intent somewhere to
        // go.
        IntentFilter dialer = new IntentFilter(Intent.ACTION_VIEW);
        dialer.addDataScheme("tel");
        Backend.installApp(dialer);
        // true means the WebView does not load the tel: link itself; the app starts a view intent
        // for it instead.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(inner(a), "tel:10086"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("tel:10086", next.getDataString());
    }

    // J162: an address that is not http(s) closes the screen without loading
    @Test
    public void commUrlRefusesOtherSchemes() {
        // A file: address is outside http(s), so the screen must close.
        Activity a = Robolectric.buildActivity(CommUrlActivity.class, new Intent().putExtra("url", "file:///sdcard/a.html")).setup().get();
        assertTrue(a.isFinishing());
        // null shows no address was ever handed to the WebView.
        assertNull(shadowOf(inner(a)).getLastLoadedUrl());
    }

    // J163: the bookstore opens its shop page; the title bar shows only on the shop's home pages
    @Test
    public void bookStoreTitleOnHomePages() {
        Activity a = Robolectric.buildActivity(BookStoreActivity.class).setup().get();
        android.webkit.WebView web = inner(a);
        assertEquals("http://shop.example/index.htm", shadowOf(web).getLastLoadedUrl());
        // The title check runs on a resource load and depends on the page's current address, since
        // the same CSS URL gives different results before and after navigation.
        shadowOf(web).getWebViewClient().onLoadResource(web, "http://shop.example/a.css");
        assertEquals(View.GONE, a.findViewById(R.id.rl_title).getVisibility());
        // The new address becomes the WebView's URL, which the next resource load checks.
        web.loadUrl("http://shop.example/home?id=1");
        shadowOf(web).getWebViewClient().onLoadResource(web, "http://shop.example/a.css");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_title).getVisibility());
    }

    // J164: the mall page loads the address the app config names
    @Test
    public void mallPageLoadsTheConfiguredAddress() throws Exception {
        // The mall address comes only from the config entry, with "?mall" marking it apart from
        // other loads.
        StubServer server = Backend.start("{\"config\":{\"mallUrl\":\"" + PAGE + "?mall\"}}");
        Activity a = Robolectric.buildActivity(CommWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommWebViewActivity.class)).setup().get();
        // The config request is asynchronous, so the test waits for the load.
        Backend.idleUntil(() -> (PAGE + "?mall").equals(shadowOf(inner(a)).getLastLoadedUrl()));
        assertEquals("详情", ((TextView) a.findViewById(R.id.tv_top_title)).getText().toString());
        server.stop();
    }

    // J165: the journal page loads the gateway address
    @Test
    public void journalPageLoadsTheGateway() throws Exception {
        // The journal page takes its address from the gateway map, marked with "?journal".
        StubServer server = Backend.start("{\"gateways\":{\"\":\"" + PAGE + "?journal\"}}");
        Activity a = Robolectric.buildActivity(EmptyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmptyActivity.class)).setup().get();
        Backend.idleUntil(() -> (PAGE + "?journal").equals(shadowOf(inner(a)).getLastLoadedUrl()));
        assertEquals("期刊", ((TextView) a.findViewById(R.id.tv_top_title)).getText().toString());
        // Pages loaded from file URLs must not be allowed to read other files.
        assertFalse(inner(a).getSettings().getAllowFileAccessFromFileURLs());
        server.stop();
    }

    // J166: a host activity holding the reader fragment shows the reader page without a back button, and closes
    @Test
    public void readerFragmentInAHostActivity() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new EmptyFragment()).commitNow();
        assertEquals("http://reader.example:30671", shadowOf(inner(host.get())).getLastLoadedUrl());
        // Embedded in another activity, the reader has no back button.
        assertEquals(View.GONE, host.get().findViewById(R.id.iv_back).getVisibility());
        assertFalse(inner(host.get()).getSettings().getAllowFileAccessFromFileURLs());
        // Destroying the host closes the fragment along with it.
        host.destroy();
    }
}
