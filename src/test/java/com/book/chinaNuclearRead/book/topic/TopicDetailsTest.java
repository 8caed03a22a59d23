/*
 * Tests a topic's resource list and a column's detail screen with its tabs, against a stub server
 * seeded from DATA. detail() opens column t1 and waits for tabs, and tab() selects a tab and
 * returns the view of a fragment of the wanted class. list() forces a layout so rows have view
 * holders, tap() clicks a row, and next() consumes one started intent per call. click() sets
 * ButterKnife's debounce flag on before each click, so a second click in the same test is not
 * dropped. The download tests reset the download folder and FileProvider's cache before opening
 * the data tab.
 */
package com.book.chinaNuclearRead.book.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.audio.AudioDetail2Activity;
import com.book.chinaNuclearRead.base.BaseContent;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.book.BookDetail2Activity;
import com.book.chinaNuclearRead.video.fragment.VideoList2Fragment;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J55, J58-J61: a topic's resource list and a column's detail with its tabs. */
@RunWith(HostTestRunner.class)
public class TopicDetailsTest {
    /**
     * Column t1 holds one e-book, one audio book, two videos and two library files. lib1's URL
     * starts with {base} and lib2's does not, and the data test expects the row for lib2 to be
     * refused with a toast. t2 is an e-book topic holding a1 and then e1, and g.txt is the file
     * served for download.
     */
    private static final String DATA = "{\"users\":[{\"id\":\"u1\",\"mobile\":\"138\",\"password\":\"p\"}],"
            + "\"bookTopics\":[{\"id\":\"t1\",\"topicName\":\"核能入门\",\"type\":\"column\"},{\"id\":\"t2\",\"topicName\":\"科普读物\",\"type\":\"ebook\"}],"
            + "\"ebooks\":[{\"id\":\"e1\",\"ebookName\":\"核能\"}],\"audios\":[{\"id\":\"a1\",\"audioName\":\"听核能\",\"audioCategory\":\"abook\"}],"
            + "\"videos\":[{\"id\":\"v1\",\"videoName\":\"入门\"},{\"id\":\"v2\",\"videoName\":\"演练\"}],"
            + "\"libraries\":[{\"id\":\"lib1\",\"libraryName\":\"标准\",\"libraryUrl\":\"{base}files/g.txt\",\"libraryType\":\"txt\"},"
            + "{\"id\":\"lib2\",\"libraryName\":\"预案\",\"libraryUrl\":\"files/g.txt\",\"libraryType\":\"txt\"}],"
            + "\"topicItems\":[{\"topicId\":\"t1\",\"sourceType\":\"ebook\",\"sourceId\":\"e1\"},{\"topicId\":\"t1\",\"sourceType\":\"abook\",\"sourceId\":\"a1\"},"
            + "{\"topicId\":\"t1\",\"sourceType\":\"video\",\"sourceId\":\"v1\"},{\"topicId\":\"t1\",\"sourceType\":\"video\",\"sourceId\":\"v2\"},"
            + "{\"topicId\":\"t1\",\"sourceType\":\"library\",\"sourceId\":\"lib1\"},{\"topicId\":\"t1\",\"sourceType\":\"library\",\"sourceId\":\"lib2\"},"
            + "{\"topicId\":\"t2\",\"sourceType\":\"abook\",\"sourceId\":\"a1\"},{\"topicId\":\"t2\",\"sourceType\":\"ebook\",\"sourceId\":\"e1\"}],"
            + "\"files\":[{\"name\":\"g.txt\",\"text\":\"g\"}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = Backend.start(DATA);
        Backend.signIn(server, "138", "p");
    }

    /**
     * Sets the download folder inside the app's internal files directory.
     */
    private static void renewFilePaths() throws Exception {
        BaseContent.pdfDownPath = PathUtils.getInternalAppFilesPath() + File.separator + "pdf" + File.separator;
        // FileProvider keeps a static sCache of path strategies; clearing it through reflection
        // makes the next lookup build a strategy for the directory set here, not one cached by an
        // earlier test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns only after the tab layout has at least one tab, so callers can select tabs by index.
     */
    private TopicDetailsActivity detail() throws Exception {
        TopicDetailsActivity a = Robolectric.buildActivity(TopicDetailsActivity.class,
                new Intent(app, TopicDetailsActivity.class).putExtra("id", "t1").putExtra("title", "核能入门")).setup().get();
        Backend.idleUntil(() -> ((TabLayout) a.findViewById(R.id.ll_tab)).getTabCount() > 0);
        return a;
    }

    /**
     * measure(0, 0) passes an UNSPECIFIED spec of size 0, and the 1000 by 3000 layout gives enough
     * room for the rows these tests touch to get view holders.
     */
    private static RecyclerView list(View root) {
        RecyclerView rv = root.findViewById(R.id.lv_content);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        return rv;
    }

    private static void tap(View root, int position) {
        list(root).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Selecting the tab lets its fragment attach; the loop returns the view of the first attached
     * fragment of the given type, or null if none is attached.
     */
    private static View tab(TopicDetailsActivity a, int index, Class<?> type) {
        ((TabLayout) a.findViewById(R.id.ll_tab)).getTabAt(index).select();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * The static "enabled" field is switched off by a click until a posted reset runs; forcing it
     * to true lets consecutive clicks in one test each reach their listener.
     */
    private static void click(View v) throws Exception {
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
        v.performClick();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so repeated calls step through started
     * activities and give null when none remain.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    // J55: a topic lists its books and audio books, each opening its own detail; an e-book topic
    // opened from the e-book channel's tag (J40) lists only its e-books.
    @Test
    public void topicListOpensEachKindOfDetail() throws Exception {
        DanTopicListActivity a = Robolectric.buildActivity(DanTopicListActivity.class,
                new Intent(app, DanTopicListActivity.class).putExtra("id", "t1")).setup().get();
        View root = a.getWindow().getDecorView();
        // The adapter may still be null before the first reply, so the null check comes first. t1
        // holds six items, yet two rows are expected: the e-book at 0 and the audio book at 1.
        Backend.idleUntil(() -> list(root).getAdapter() != null && list(root).getAdapter().getItemCount() == 2);
        assertEquals("核能入门", ((TextView) a.findViewById(R.id.tv_top_title)).getText().toString());
        tap(root, 0);
        assertEquals(BookDetail2Activity.class.getName(), next().getComponent().getClassName());
        tap(root, 1);
        Intent audio = next();
        assertEquals(AudioDetail2Activity.class.getName(), audio.getComponent().getClassName());
        assertEquals("a1", audio.getStringExtra("id"));
        // With type "ebook", topic t2 (a1 then e1) is expected to list just e1: one row, titled
        // 核能.
        View books = Robolectric.buildActivity(DanTopicListActivity.class, new Intent(app, DanTopicListActivity.class)
                .putExtra("id", "t2").putExtra("type", "ebook")).setup().get().getWindow().getDecorView();
        Backend.idleUntil(() -> list(books).getAdapter() != null && list(books).getAdapter().getItemCount() > 0);
        assertEquals(1, list(books).getAdapter().getItemCount());
        assertEquals("核能", ((TextView) list(books).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
    }

    // J58: the column shows one tab per kind it holds, in the fixed order.
    @Test
    public void columnHasATabPerKind() throws Exception {
        TopicDetailsActivity a = detail();
        TabLayout tabs = a.findViewById(R.id.ll_tab);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTabAt(i).getText()).append(' ');
        }
        // Each title is followed by a space, which is why the expected string ends with one.
        assertEquals("电子书 有声书 视频 资料 ", titles.toString());
        assertEquals("核能入门", ((TextView) a.findViewById(R.id.tv_top_title)).getText().toString());
    }

    // J59: the collect icon follows the column and unfollows it again.
    @Test
    public void collectTogglesTheColumnFollow() throws Exception {
        TopicDetailsActivity a = detail();
        click(a.findViewById(R.id.iv_right));
        // The first follow counts as finished once the sticky String event UPDATECOLUMN is posted,
        // and only then is the server's count read.
        Backend.idleUntil(() -> Contents.UPDATECOLUMN.equals(EventBus.getDefault().getStickyEvent(String.class)));
        assertEquals(1, follows());
        // Removing the sticky events lets the next wait react to a new event instead of the one
        // left by the first click.
        EventBus.getDefault().removeAllStickyEvents();
        click(a.findViewById(R.id.iv_right));
        Backend.idleUntil(() -> EventBus.getDefault().getStickyEvent(String.class) != null);
        assertEquals(0, follows());
    }

    /**
     * Asks the stub server for page 1 of the user's followed columns and returns totalCount: 1
     * after following t1, and 0 after unfollowing.
     */
    private int follows() throws Exception {
        return Backend.post(server, "act/getMyFollowPage", "{\"type\":\"column\",\"page\":1}")
                .getAsJsonObject("data").get("totalCount").getAsInt();
    }

    // J60: the video tab lists the column's videos and opens one.
    @Test
    public void videoTabOpensAVideo() throws Exception {
        // Index 2 is the video tab (电子书, 有声书, 视频, 资料), and position 1 in it is v2.
        View root = tab(detail(), 2, VideoList2Fragment.class);
        Backend.idleUntil(() -> list(root).getAdapter().getItemCount() == 2);
        tap(root, 1);
        assertEquals("v2", next().getStringExtra("id"));
    }

    // J61: the data tab downloads a file and opens it; a bad address is refused.
    @Test
    public void dataTabDownloadsAndOpensAFile() throws Exception {
        // Storage permissions are granted before the download starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        renewFilePaths();
        // Deleting the folder makes each test begin without files from earlier downloads.
        FileUtils.delete(BaseContent.pdfDownPath);
        // Registers a handler for ACTION_VIEW on any MIME type so the downloaded file can be
        // opened; the next test leaves this out.
        Backend.installApp(new IntentFilter(Intent.ACTION_VIEW, "*/*"));
        View root = tab(detail(), 3, DataFragment.class);
        Backend.idleUntil(() -> list(root).getAdapter().getItemCount() == 2);
        // Index 3 is the data tab; row 1 is lib2, whose address has no {base}, and it is expected
        // to produce the 下载地址错误 toast.
        tap(root, 1);
        Backend.idleUntil(() -> "下载地址错误".equals(Backend.toast()));
        // Row 0 is lib1. Peeking waits for a started activity without consuming it, so next() can
        // still read it.
        tap(root, 0);
        Backend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The last path segment is the document name 标准, not the served file name g.txt.
        assertEquals("标准", view.getData().getLastPathSegment());
        // Only one activity was started, so the queue is now empty.
        assertNull(next());
    }

    // J61: with no app for the file type, the finished download tells the user so.
    @Test
    public void dataTabWithoutAViewerSaysSo() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        renewFilePaths();
        FileUtils.delete(BaseContent.pdfDownPath);
        // No ACTION_VIEW handler is installed here, so the finished download has nothing to open
        // it with.
        View root = tab(detail(), 3, DataFragment.class);
        Backend.idleUntil(() -> list(root).getAdapter().getItemCount() == 2);
        tap(root, 0);
        Backend.idleUntil(() -> "没有找到打开该文件的应用程序".equals(Backend.toast()));
    }
}
