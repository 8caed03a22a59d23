/*
 * Runs the home tab's e-book channel against a stub server seeded with twelve e-books and two
 * topics, with no user signed in. Setup builds the main activity, finds its HomeMainFragment,
 * selects the third tab and keeps the view of the BookList3Fragment that appears under it as root.
 * It then polls until the book list, the tag list and the newest-book title all have content. The
 * list, row and until helpers all read from root or the main looper, and each test asserts on that
 * loaded state.
 */
package com.book.chinaNuclearRead.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.book.topic.DanTopicListActivity;
import com.book.chinaNuclearRead.mine.LoginActivity;
import com.book.chinaNuclearRead.main.NewMainActivity;
import com.book.chinaNuclearRead.main.version2.HomeMainFragment;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import android.content.Intent;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J39, J40: the e-book channel of the home tab. */
@RunWith(HostTestRunner.class)
public class BookChannelTest {
    /**
     * The application whose shadow records the activities started by taps.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private View root;

    @Before
    public void start() throws Exception {
        // Builds twelve book objects, e1 to e12, named 书1 to 书12, with createDate days of 10+i, so
        // e1 gets day 11 and e12 gets day 22.
        StringBuilder books = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            // A comma goes before every object except the first, so the joined text is a valid
            // JSON array body.
            books.append(i > 1 ? "," : "").append("{\"id\":\"e").append(i).append("\",\"ebookName\":\"书").append(i)
                    .append("\",\"createDate\":\"2024-01-").append(10 + i).append(" 10:00:00\"}");
        }
        // Seeds one ebook topic (t3) and one column topic (t1). The tag test later expects two
        // tags: a first tag that opens the whole list and a second that carries t3.
        server = Backend.start("{\"config\":{},\"ebooks\":[" + books + "],"
                + "\"bookTopics\":[{\"id\":\"t3\",\"topicName\":\"科普读物\",\"type\":\"ebook\"},{\"id\":\"t1\",\"topicName\":\"专栏\",\"type\":\"column\"}]}");
        SPUtils.getInstance().put(Contents.ISSHOWPRI, false);
        // With the token removed no user is signed in, which is why tapping a book later leads to
        // LoginActivity.
        SPUtils.getInstance().remove(Contents.TOKEN);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // The loop keeps the last HomeMainFragment it finds. If none is attached, home stays null
        // and the tab lookup below throws NullPointerException.
        Fragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMainFragment) {
                home = f;
            }
        }
        ((TabLayout) home.getView().findViewById(R.id.ll_tab)).getTabAt(2).select();
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof BookList3Fragment) {
                root = f.getView();
            }
        }
        // Waits for the first page of books, the tags and the title, so that every test starts
        // from a loaded channel.
        until(() -> list(R.id.lv_all_book).getItemCount() > 0 && list(R.id.flexBox).getItemCount() > 0
                && ((TextView) root.findViewById(R.id.tv_title)).getText().length() > 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Throws ClassCastException if the view with this id is not a RecyclerView.
     */
    private RecyclerView.Adapter<?> list(int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter();
    }

    private View row(int id, int position) {
        return Backend.row(root.findViewById(id), position);
    }

    /**
     * Each poll advances the main looper clock by 100 ms before checking the condition, so that
     * delayed main-thread posts also run. Backend.idleUntil decides when to stop polling.
     */
    private static void until(Callable<Boolean> c) throws Exception {
        Backend.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return c.call();
        });
    }

    // J39: tags, the newest book card and a paged list that stops after the last page.
    @Test
    public void channelPagesThroughAllBooks() throws Exception {
        // The first page holds 10 of the 12 seeded books. The load-more then adds the last 2.
        assertEquals(10, list(R.id.lv_all_book).getItemCount());
        assertEquals(2, list(R.id.flexBox).getItemCount());
        // 书12 is the seeded book with the latest createDate.
        assertEquals("书12", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        SmartRefreshLayout refresh = root.findViewById(R.id.ll_refresh);
        // The first load-more call is expected to start loading page two.
        assertTrue(refresh.autoLoadMore());
        until(() -> list(R.id.lv_all_book).getItemCount() == 12);
        // Lets the load-more finish before the next call, so that the final false is read from the
        // state after the last page.
        until(() -> refresh.getState() == RefreshState.None);
        assertFalse(refresh.autoLoadMore());
    }

    // J40: "全部" opens the whole list, a topic tag its own list; a book needs a login first.
    @Test
    public void tagsOpenTopicListsAndBooksNeedALogin() throws Exception {
        // Tag 0 opens BookListActivity. Tag 1 opens DanTopicListActivity with the seeded ebook
        // topic's id and type.
        row(R.id.flexBox, 0).performClick();
        assertEquals(BookListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        row(R.id.flexBox, 1).performClick();
        Intent topic = shadowOf(app).getNextStartedActivity();
        assertEquals(DanTopicListActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("t3", topic.getStringExtra("id"));
        assertEquals("ebook", topic.getStringExtra("type"));
        // With no token, tapping the first book opens LoginActivity instead of the book.
        row(R.id.lv_all_book, 0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
