/*
 * Checks the bookshelf's e-book grid for a signed-in user who follows two e-books, one of which
 * has status 1. start builds the main screen, clicks the second tab and waits until the grid has
 * items. shelf() finds the adapter and also stores the RecyclerView in grid, so grid is set by the
 * time any test runs. cell() and the tests rely on that field. One test checks what a cell shows
 * and what clicking each cell does. The other adds a follow on the server, posts the shelf-change
 * event and waits for the grid to grow.
 */
package com.book.chinaNuclearRead.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.book.BookDetail2Activity;
import com.book.chinaNuclearRead.main.NewMainActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J45: the bookshelf's e-book grid (and J42's reload after a shelf change). */
@RunWith(HostTestRunner.class)
public class BookshelfTest {
    /**
     * Only e1 and e2 are followed, hence two cells at start. e3 exists unfollowed so the reload
     * test can add it and expect three. e2 carries status 1, the cell whose click must start
     * nothing.
     */
    private static final String DATA = "{\"config\":{},\"users\":[{\"id\":\"u1\",\"mobile\":\"138\",\"password\":\"p\"}],"
            + "\"ebooks\":[{\"id\":\"e1\",\"ebookName\":\"核能\"},{\"id\":\"e2\",\"ebookName\":\"下架书\",\"status\":1},{\"id\":\"e3\",\"ebookName\":\"新书\"}],"
            + "\"follows\":[{\"userId\":\"u1\",\"targetId\":\"e1\",\"targetType\":\"ebook\",\"dateTime\":\"2024-01-02 00:00:00\"},"
            + "{\"userId\":\"u1\",\"targetId\":\"e2\",\"targetType\":\"ebook\",\"dateTime\":\"2024-01-01 00:00:00\"}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    /**
     * This is null until shelf() finds a SaveBookFragment; it is assigned only there.
     */
    private RecyclerView grid;

    @Before
    public void start() throws Exception {
        server = Backend.start(DATA);
        Backend.signIn(server, "138", "p");
        SPUtils.getInstance().put(Contents.ISSHOWPRI, false);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((TabHost) main.findViewById(R.id.tab_host)).getTabWidget().getChildAt(1).performClick();
        // The condition calls shelf twice, and each successful call reassigns grid to the same
        // list.
        Backend.idleUntil(() -> shelf(main) != null && shelf(main).getItemCount() > 0);
    }

    /**
     * Returns the adapter of the first SaveBookFragment found among child fragments, or null if
     * none exists yet. The wait in start treats null as not ready.
     */
    private RecyclerView.Adapter<?> shelf(NewMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only added fragments are asked for their child manager, because
            // getChildFragmentManager throws IllegalStateException on a fragment not yet attached.
            // The empty list makes the loop skip the others.
            for (Fragment c : f.isAdded() ? f.getChildFragmentManager().getFragments() : new java.util.ArrayList<Fragment>()) {
                if (c instanceof SaveBookFragment) {
                    grid = c.getView().findViewById(R.id.lv_content);
                    return grid.getAdapter();
                }
            }
        }
        return null;
    }

    @After
    public void stop() {
        server.stop();
    }

    private View cell(int position) {
        return Backend.row(grid, position);
    }

    // J45: saved books show; a book opens its detail, an off-shelf one only says so.
    @Test
    public void shelfOpensBooksButNotOffShelfOnes() throws Exception {
        // The count is 2 because the shelf holds e1 and e2 but not the unfollowed e3.
        assertEquals(2, grid.getAdapter().getItemCount());
        List<String> shown = Backend.shownTexts(cell(0));
        assertTrue(shown.contains("核能"));
        for (String sample : new String[] {"作者", "简介", "类型"})
            assertFalse(sample, shown.contains(sample));
        cell(0).performClick();
        // getNextStartedActivity consumes the intent, so the check at the end sees only starts
        // after this point.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BookDetail2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("e1", next.getStringExtra("id"));
        cell(1).performClick();
        Toast t = ShadowToast.getLatestToast();
        // The toast text is read from the android.R.id.message view of the toast's layout.
        assertEquals(app.getString(R.string.of_the_shelf), ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString());
        // A null here means the click on the second cell started no activity, only the toast.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    // J42 and J45: a shelf change posted by the detail screen reloads the grid.
    @Test
    public void shelfReloadsAfterABookIsAdded() throws Exception {
        Thread.sleep(500);   // the shelf's first loads (on show and on the login event) land before the change
        // Runs the work queued on the main looper during the sleep, so those first loads finish
        // before the change.
        shadowOf(Looper.getMainLooper()).idle();
        // The follow of e3 is made on the server first, so any reload triggered by the event can
        // return three books.
        Backend.post(server, "act/follow", "{\"targetId\":\"e3\",\"flag\":0,\"targetType\":\"ebook\"}");
        // A sticky post is also delivered to subscribers that register after the post.
        EventBus.getDefault().postSticky(Contents.UPDATEBOOK);
        // The three cells are e1, e2 and e3.
        Backend.idleUntil(() -> grid.getAdapter().getItemCount() == 3);
    }
}
