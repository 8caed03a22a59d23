/*
 * Drives the library screens against a StubServer seeded from DATA, signing in before each test
 * and stopping the server after it. The list test switches the main screen's pager to its second
 * page and looks up that page's fragment by the pager's tag. It then lays the list out so rows get
 * view holders, clicks the first row and checks the intent that was started. The detail test opens
 * lib1, waits for server text, taps the collect control, then builds a fresh detail screen to see
 * the collected state loaded again.
 */
package com.book.chinaNuclearRead.book;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J53 and J54: the organisation library (the org tool 图书馆) and a library document's detail. */
@RunWith(HostTestRunner.class)
public class LibraryTest {
    /**
     * There are two documents: lib1 sits in category lc1, which exists, while lib2 points at lc9,
     * which does not; the list test still expects both rows, with lib1 first.
     */
    private static final String DATA = "{\"users\":[{\"id\":\"u1\",\"mobile\":\"13800000000\",\"password\":\"p\"}],"
            + "\"categories\":[{\"id\":\"lc1\",\"name\":\"标准\",\"type\":\"library\"}],"
            + "\"libraries\":[{\"id\":\"lib1\",\"libraryName\":\"防护手册\",\"author\":\"编写组\",\"libraryInfo\":\"汇编\","
            + "\"category1_id\":\"lc1\"},{\"id\":\"lib2\",\"libraryName\":\"他类\",\"category1_id\":\"lc9\"}]}";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start(DATA);
        Backend.signIn(server, "13800000000", "p");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // J53: the 文库 tab lists every document under 全部 and opens one
    @Test
    public void libraryTabListsAndOpensDocuments() throws Exception {
        LibraryMainActivity a = Robolectric.buildActivity(LibraryMainActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.vp_content)).setCurrentItem(1);
        // Idling the main looper lets the pager create its page-1 fragment before the lookup
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        // The tag follows the "android:switcher:<pager id>:<position>" form that a fragment pager
        // adapter gives its pages, and position 1 matches the page selected above; it is searched
        // in the child manager of the activity's first fragment.
        Fragment library = a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_content + ":1");
        RecyclerView list = library.getView().findViewById(R.id.lv_content);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Measuring 1080 wide and at most 1920 high, then laying out, gives the RecyclerView real
        // bounds, so findViewHolderForAdapterPosition(0) returns a holder rather than null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LibraryDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 0 is lib1, so its id is expected as the "id" extra.
        assertEquals("lib1", next.getStringExtra("id"));
    }

    // J54: the detail shows the document from the server; 收藏 collects it, and the screen shows it collected after
    @Test
    public void detailShowsTheDocumentAndCollectsIt() throws Exception {
        LibraryDetailActivity a = Robolectric.buildActivity(LibraryDetailActivity.class,
                new Intent().putExtra("id", "lib1")).setup().get();
        TextView name = a.findViewById(R.id.tv_name), collect = a.findViewById(R.id.tv_save);
        // The name arrives only with the server reply, so every later assertion waits on it first.
        Backend.idleUntil(() -> "防护手册".contentEquals(name.getText()));
        assertEquals("编写组", ((TextView) a.findViewById(R.id.tv_author)).getText().toString());
        assertEquals("收藏", collect.getText().toString());
        a.findViewById(R.id.ll_save).performClick();
        Backend.idleUntil(() -> "已收藏".contentEquals(collect.getText()));
        // A second activity for the same id shares no views with the first, so the collected label
        // can only come from state stored on the server.
        TextView again = Robolectric.buildActivity(LibraryDetailActivity.class,
                new Intent().putExtra("id", "lib1")).setup().get().findViewById(R.id.tv_save);
        Backend.idleUntil(() -> "已收藏".contentEquals(again.getText()));
    }
}
