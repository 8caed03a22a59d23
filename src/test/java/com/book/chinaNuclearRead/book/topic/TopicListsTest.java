/*
 * Covers the column lists and the classified screens against a stub server whose data start()
 * builds for each test. That data holds twelve columns t1 to t12, each holding e1, an e-book topic
 * k1, a topic h1 holding e2, and one expert. until() advances the main looper 100 ms before every
 * check so delayed work such as refresh footers runs between polls. Some tests stop the server and
 * restart it on the same port, either after a failed load or with empty data. The server field is
 * reassigned each time, so stop() always shuts down the current instance.
 */
package com.book.chinaNuclearRead.book.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.main.NewMainActivity;
import com.book.chinaNuclearRead.main.version2.HomeMainFragment;
import com.book.chinaNuclearRead.special.ClassifyExpertActivity;
import com.book.chinaNuclearRead.special.ClassifySpecialActivity;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J25, J50, J62, J63: the column lists (related to a book, searched, the home channel) and the classified screens. */
@RunWith(HostTestRunner.class)
public class TopicListsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String data;
    private StubServer server;

    @Before
    public void start() throws Exception {
        StringBuilder topics = new StringBuilder(), items = new StringBuilder();
        // Column i gets sort i and one item linking it to e1. The topics builder always adds a
        // leading comma because it follows the k1 and h1 entries; the items builder skips the
        // comma for i = 1, since its text is followed by nothing before the h1 item.
        for (int i = 1; i <= 12; i++) {
            topics.append(",{\"id\":\"t").append(i).append("\",\"topicName\":\"核专栏").append(i).append("\",\"type\":\"column\",\"sort\":").append(i).append("}");
            items.append(i > 1 ? "," : "").append("{\"topicId\":\"t").append(i).append("\",\"sourceType\":\"ebook\",\"sourceId\":\"e1\"}");
        }
        // data is kept in a field so a test can restart the server with the same content.
        data = "{\"config\":{},\"users\":[{\"id\":\"u1\",\"mobile\":\"138\",\"password\":\"p\"}],\"ebooks\":[{\"id\":\"e1\",\"ebookName\":\"核能\"},{\"id\":\"e2\",\"ebookName\":\"热书\"}],\"companies\":[{\"id\":\"cp1\",\"type\":\"experts\",\"name\":\"王明\",\"content\":\"核物理\"}],"
                + "\"bookTopics\":[{\"id\":\"k1\",\"topicName\":\"核电书单\",\"type\":\"ebook\"},{\"id\":\"h1\",\"topicName\":\"热点\",\"type\":\"topic\"}" + topics
                + "],\"topicItems\":[{\"topicId\":\"h1\",\"sourceType\":\"ebook\",\"sourceId\":\"e2\"}," + items + "]}";
        server = Backend.start(data);
        Backend.signIn(server, "138", "p");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static RecyclerView list(View root) {
        RecyclerView rv = root.findViewById(R.id.lv_content);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        return rv;
    }

    /**
     * Each poll first advances the main looper clock by 100 ms, then evaluates the condition, so
     * posted and delayed callbacks get time to run.
     */
    private static void until(Callable<Boolean> c) throws Exception {
        Backend.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return c.call();
        });
    }

    private static void click(View v) throws Exception {
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
        v.performClick();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    // J50: a book's columns page on; a failed page is asked for again; a column opens its detail.
    @Test
    public void relatedColumnsRetryAFailedPage() throws Exception {
        BookTopicListActivity a = Robolectric.buildActivity(BookTopicListActivity.class,
                new Intent(app, BookTopicListActivity.class).putExtra("id", "e1")).setup().get();
        View root = a.getWindow().getDecorView();
        // Twelve columns hold e1 but ten rows are expected at first, so the remaining two must
        // come from a later page.
        until(() -> list(root).getAdapter().getItemCount() == 10);
        list(root).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("t1", next().getStringExtra("id"));
        // On this screen iv_right starts an activity carrying type "column".
        click(a.findViewById(R.id.iv_right));
        assertEquals("column", next().getStringExtra("type"));
        SmartRefreshLayout refresh = a.findViewById(R.id.ll_refresh);
        // The port is saved so the restarted server answers at the address the app already uses.
        int port = server.port();
        server.stop();
        // With the server down, this load fails; waiting for RefreshState.None shows the footer
        // has settled before the retry.
        refresh.autoLoadMore();
        until(() -> refresh.getState() == RefreshState.None);
        server = StubServer.start(port, new StringReader(data));
        // After the restart, the retried page is expected to add rows 11 and 12, giving 12 in all.
        refresh.autoLoadMore();
        until(() -> list(root).getAdapter().getItemCount() == 12);
    }

    // J62: an empty search is refused; a keyword finds only columns, which open their detail.
    @Test
    public void columnSearchFindsColumnsOnly() throws Exception {
        SearchTopicActivity a = Robolectric.buildActivity(SearchTopicActivity.class,
                new Intent(app, SearchTopicActivity.class).putExtra("type", "column")).setup().get();
        // With an empty field the search is refused, and the latest toast shows the search_error
        // string.
        click(a.findViewById(R.id.btn_search));
        Toast t = ShadowToast.getLatestToast();
        assertEquals(app.getString(R.string.search_error), ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString());
        ((EditText) a.findViewById(R.id.et_search)).setText("核专栏1");
        click(a.findViewById(R.id.btn_search));
        View root = a.getWindow().getDecorView();
        // "核专栏1" matches 核专栏1, 10, 11 and 12, giving four rows; position 3 is expected to be t12,
        // which follows the sort values 1, 10, 11, 12.
        until(() -> list(root).getAdapter().getItemCount() == 4);
        list(root).findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent detail = next();
        assertEquals(TopicDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t12", detail.getStringExtra("id"));
    }

    // J62: a column search pages by ten up to its total, each column once.
    @Test
    public void columnSearchPagesToItsTotal() throws Exception {
        SearchTopicActivity a = Robolectric.buildActivity(SearchTopicActivity.class,
                new Intent(app, SearchTopicActivity.class).putExtra("type", "column")).setup().get();
        ((EditText) a.findViewById(R.id.et_search)).setText("核专栏");
        click(a.findViewById(R.id.btn_search));
        View root = a.getWindow().getDecorView();
        // "核专栏" matches all twelve columns but neither 核电书单 nor 热点, so the first page holds ten.
        until(() -> list(root).getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = a.findViewById(R.id.ll_refresh);
        // autoLoadMore returns true when a load begins.
        assertTrue(refresh.autoLoadMore());
        until(() -> Backend.quiet() && refresh.getState() == RefreshState.None && list(root).getAdapter().getItemCount() > 10);
        // Two more seconds let the footer finish before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(12, list(root).getAdapter().getItemCount());
        // Once all 12 rows are shown, a further load-more is expected not to start.
        assertFalse(refresh.autoLoadMore());
    }

    // J62: a later search page that comes back empty keeps the columns already shown.
    @Test
    public void emptyLaterSearchPageKeepsTheRows() throws Exception {
        SearchTopicActivity a = Robolectric.buildActivity(SearchTopicActivity.class,
                new Intent(app, SearchTopicActivity.class).putExtra("type", "column")).setup().get();
        ((EditText) a.findViewById(R.id.et_search)).setText("核专栏");
        click(a.findViewById(R.id.btn_search));
        View root = a.getWindow().getDecorView();
        until(() -> list(root).getAdapter().getItemCount() == 10);
        int port = server.port();
        server.stop();
        // Restarting with "{}" makes the next page come back with nothing.
        server = StubServer.start(port, new StringReader("{}"));
        SmartRefreshLayout refresh = a.findViewById(R.id.ll_refresh);
        refresh.autoLoadMore();
        until(() -> Backend.quiet() && refresh.getState() == RefreshState.None);
        // An empty later page must not switch the screen to its empty view.
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.view_empty).getVisibility());
        assertEquals(10, list(root).getAdapter().getItemCount());
    }

    // J63: once recreated, the topic list's tabs still hold the topics and the columns, without the home's entry row.
    @Test
    public void topicTabsSurviveRecreation() throws Exception {
        // recreate() replaces the activity, so c.get() below returns the rebuilt instance whose
        // fragments were restored.
        ActivityController<TopicList2Activity> c = Robolectric.buildActivity(TopicList2Activity.class).setup();
        c.recreate();
        for (int i = 0; i < 2; i++) {
            // Each pager page is found by its "android:switcher" tag; the loop checks pages 0 and
            // 1.
            View tab = c.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + i).getView();
            assertEquals(View.GONE, tab.findViewById(R.id.ll_entry).getVisibility());
        }
        View topics = c.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":0").getView();
        until(() -> Backend.quiet() && list(topics).getAdapter().getItemCount() > 0);
        // h1 is the only topic of type "topic", so 热点 is expected as the first row.
        assertEquals("热点", ((TextView) list(topics).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_topic_name)).getText().toString());
    }

    /** The home 专栏 channel (NewMainActivity's home tab, second channel). */
    private static View columnChannel() {
        SPUtils.getInstance().put(Contents.ISSHOWPRI, false);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Fragment home = null;
        // The loops keep the last matching fragment, and root stays null if none is found.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMainFragment) {
                home = f;
            }
        }
        ((TabLayout) home.getView().findViewById(R.id.ll_tab)).getTabAt(1).select();
        // Selecting tab 1 attaches the TopicListFragment that this loop looks for in the home
        // fragment's child manager.
        View root = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof TopicListFragment) {
                root = f.getView();
            }
        }
        return root;
    }

    // J63: the home 专栏 channel lists columns and opens one.
    @Test
    public void homeColumnChannelListsColumns() throws Exception {
        View r = columnChannel();
        // The first page holds ten columns in sort order, so t1 is row 0 and t2 is row 1.
        until(() -> list(r).getAdapter().getItemCount() == 10);
        assertEquals("核专栏1", ((TextView) list(r).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
        list(r).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = next();
        assertEquals(TopicDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t2", detail.getStringExtra("id"));
    }

    // J25 and J63: in the org's 主题 tool (as under 专栏 › 热门话题) a topic's 更多 lists the books it holds.
    @Test
    public void topicMoreListsItsBooks() throws Exception {
        // One row is expected: h1, the only topic of type "topic".
        View r = Robolectric.buildActivity(TopicListActivity.class).setup().get().getWindow().getDecorView();
        until(() -> list(r).getAdapter().getItemCount() == 1);
        // ll_more inside the row starts the topic's book list.
        list(r).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_more).performClick();
        // The started intent is passed straight in to build that list, which is expected to show
        // e2, 热书.
        View books = Robolectric.buildActivity(DanTopicListActivity.class, next()).setup().get().getWindow().getDecorView();
        until(() -> list(books).getAdapter() != null && list(books).getAdapter().getItemCount() == 1);
        assertEquals("热书", ((TextView) list(books).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
    }

    // The channel's 核专家 entry opens the declared expert list under its own title.
    @Test
    public void expertEntryOpensTheExpertList() throws Exception {
        // The expert list is built from the intent the entry started, and it is expected to show
        // the single seeded expert.
        click(columnChannel().findViewById(R.id.tv_expert));
        Activity experts = Robolectric.buildActivity(ClassifyExpertActivity.class, next()).setup().get();
        assertEquals("核专家", ((TextView) experts.findViewById(R.id.tv_top_title)).getText().toString());
        RecyclerView rows = experts.findViewById(R.id.lv_content);
        until(() -> rows.getAdapter().getItemCount() == 1);
    }

    // JumpUtils' classified special (tags 3 and 5) opens the declared grid screen of the column.
    @Test
    public void classifiedSpecialShowsTheColumnAsAGrid() throws Exception {
        // Tag 3 is passed to goTopic for column t1, which holds one item, e1.
        JumpUtils.goTopic(columnChannel().getContext(), 3, "t1", "核专栏1");
        Activity special = Robolectric.buildActivity(ClassifySpecialActivity.class, next()).setup().get();
        assertEquals("核专栏1", ((TextView) special.findViewById(R.id.tv_top_title)).getText().toString());
        RecyclerView grid = special.findViewById(R.id.lv_content);
        until(() -> grid.getAdapter().getItemCount() == 1);
        // The grid is expected to use three spans.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }
}
