/*
 * Exercises two search screens against one seeded stub server. SearchAllActivity2 shows a hot-word
 * tag list and a ViewPager with six result tabs, which rows reaches through the pager's fragments.
 * SearchAllActivity fills book, audio and video sections, and each section has a more link. Every
 * seeded name that matches atom contains that word, so each tab's expected count follows from
 * DATA. The 12 atom videos and 11 core books test paging with pages of 10. Tests type and click
 * through find, open rows through tap, and page with loadMore, which waits on the main looper
 * between steps.
 */
package com.book.chinaNuclearRead.main.version2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.audio.SearchAudioActivity;
import com.book.chinaNuclearRead.book.BookDetail2Activity;
import com.book.chinaNuclearRead.book.SearchBookActivity;
import com.book.chinaNuclearRead.live.LiveDetailsActivity;
import com.book.chinaNuclearRead.main.SearchAllActivity;
import com.book.chinaNuclearRead.organ.ExpertDetailsActivity;
import com.book.chinaNuclearRead.organ.OrganDetailsActivity;
import com.book.chinaNuclearRead.video.SearchVideoActivity;
import com.book.chinaNuclearRead.video.VideoDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.StringReader;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J38: the global search (SearchAllActivity2, reached by J34) and its result tabs; J35, J36: the sectioned search. */
@RunWith(HostTestRunner.class)
public class SearchAllTest {
    private static final String DATA;

    static {
        StringBuilder videos = new StringBuilder(), books = new StringBuilder();
        // Twelve videos all named atom video, so an atom search fills a first page of 10 and
        // leaves 2 for the second page.
        for (int i = 1; i <= 12; i++) videos.append(i > 1 ? "," : "").append("{\"id\":\"v").append(i).append("\",\"videoName\":\"atom video\",\"teacherName\":\"Li\"}");
        // Each book string starts with a comma because it is appended after e2 inside the ebooks
        // array; this gives c1 to c11, all named core n.
        for (int i = 1; i <= 11; i++) books.append(",{\"id\":\"c").append(i).append("\",\"ebookName\":\"core ").append(i).append("\",\"author\":\"Wang\"}");
        // Seed counts for atom: ebooks 1 (e1, not the sea book or the core books), audio 1, lives
        // 1, one expert and one organ; hotwords gives the tag list its single entry.
        DATA = "{\"users\":[{\"id\":\"u1\",\"mobile\":\"13800000000\",\"password\":\"pw\"}],"
                + "\"config\":{\"hotwords\":[\"atom\"]},\"videos\":[" + videos + "],"
                + "\"ebooks\":[{\"id\":\"e1\",\"ebookName\":\"atom book\",\"author\":\"Li\"},{\"id\":\"e2\",\"ebookName\":\"sea\"}" + books + "],"
                + "\"audios\":[{\"id\":\"a1\",\"audioName\":\"atom audio\",\"author\":\"Li\"}],"
                + "\"lives\":[{\"id\":\"l1\",\"liveName\":\"atom live\",\"teacherName\":\"Li\",\"courseType\":\"course\"}],"
                + "\"companies\":[{\"id\":\"x1\",\"type\":\"experts\",\"name\":\"atom expert\"},"
                + "{\"id\":\"o1\",\"type\":\"organ\",\"name\":\"atom lab\"}]}";
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private SearchAllActivity2 search;

    @Before
    public void setUp() throws Exception {
        server = Backend.start(DATA);
        // The activity is created after the server starts, so requests it makes while being set up
        // reach a running server.
        search = Robolectric.buildActivity(SearchAllActivity2.class).setup().get();
    }

    @After
    public void tearDown() {
        // Runs any main-thread work still queued before the server stops, so that work runs while
        // the server is still up.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Result list of tab i: 0 e-books, 1 audio, 2 video, 3 live, 4 experts, 5 organs. */
    private RecyclerView rows(int i) {
        ViewPager pager = search.findViewById(R.id.vp_content);
        // Uses the adapter's getItem to reach each tab's fragment, then that fragment's view and
        // its lv_content list; the fragment must already have a view or getView returns null.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.lv_content);
    }

    private void find(String text) throws Exception {
        ((EditText) search.findViewById(R.id.et_search)).setText(text);
        search.findViewById(R.id.btn_search).performClick();
    }

    private Intent tap(int tab) {
        RecyclerView rv = rows(tab);
        // A RecyclerView creates view holders only during layout, so the list is measured at a
        // 1080-pixel width and up to 1920 pixels high, then laid out; without this,
        // findViewHolderForAdapterPosition(0) would be null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click is followed by an idle, so the next started activity is the one that row
        // opened.
        return shadowOf(app).getNextStartedActivity();
    }

    private void loadMore(int tab) {
        // The list sits directly inside its SmartRefreshLayout, so its parent is the control that
        // drives load-more.
        loadMore((SmartRefreshLayout) rows(tab).getParent());
    }

    private static void loadMore(SmartRefreshLayout refresh) {
        // One second of main-looper time before and after the call lets pending and triggered
        // delayed work run; the assertion requires that more pages were still on offer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(refresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // J38: a hot word fills the box and every tab lists its own matches (videos: the first page of 10).
    @Test
    public void hotWordSearchesEveryTab() throws Exception {
        RecyclerView tags = search.findViewById(R.id.lv_tag);
        // Waits for the single configured hot word to arrive before the tag list is laid out and
        // its first row clicked.
        Backend.idleUntil(() -> tags.getAdapter().getItemCount() == 1);
        tags.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        tags.layout(0, 0, 1080, tags.getMeasuredHeight());
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("atom", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        // Expected counts by tab index: organs 1, videos 10 (the first page of 12), ebooks 1, live
        // 1, experts 1; audio at index 1 is not checked here.
        Backend.idleUntil(() -> rows(5).getAdapter().getItemCount() == 1 && rows(2).getAdapter().getItemCount() == 10
                && rows(0).getAdapter().getItemCount() == 1 && rows(3).getAdapter().getItemCount() == 1
                && rows(4).getAdapter().getItemCount() == 1);
    }

    // J38: expert, organ, course-live and video results open their detail screens.
    @Test
    public void resultsOpenTheirDetails() throws Exception {
        // Signs in first, so opening detail screens is not redirected to login.
        Backend.signIn(server, "13800000000", "pw");
        find("atom");
        Backend.idleUntil(() -> rows(5).getAdapter().getItemCount() == 1 && rows(2).getAdapter().getItemCount() == 10
                && rows(4).getAdapter().getItemCount() == 1 && rows(3).getAdapter().getItemCount() == 1);
        Intent expert = tap(4);
        assertEquals(ExpertDetailsActivity.class.getName(), expert.getComponent().getClassName());
        assertEquals("x1", expert.getStringExtra("id"));
        assertEquals(OrganDetailsActivity.class.getName(), tap(5).getComponent().getClassName());
        assertEquals(LiveDetailsActivity.class.getName(), tap(3).getComponent().getClassName());
        Intent video = tap(2);
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        // The video row passes type 1 in its intent; getIntExtra falls back to 0 if it is missing,
        // so a missing extra fails the assertion.
        assertEquals(1, video.getIntExtra("type", 0));
    }

    // J38: load-more appends the last page and then stops offering more.
    @Test
    public void videoTabPagesToTheEnd() throws Exception {
        find("atom");
        Backend.idleUntil(() -> rows(2).getAdapter().getItemCount() == 10);
        loadMore(2);
        // 10 from the first page plus 2 from the second makes 12; autoLoadMore then reports false
        // because no further page is offered.
        Backend.idleUntil(() -> rows(2).getAdapter().getItemCount() == 12);
        assertEquals(false, ((SmartRefreshLayout) rows(2).getParent()).autoLoadMore());
    }

    // J38 checked: a failed page shows the error, keeps the rows, and the next load-more asks for the same page again.
    @Test
    public void failedPageIsAskedAgain() throws Exception {
        find("atom");
        Backend.idleUntil(() -> rows(2).getAdapter().getItemCount() == 10);
        int port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/", "$1"));
        server.stop();
        // With the server down, this load-more fails; the toast and the still-visible list show
        // that the 10 rows already loaded stay on screen.
        loadMore(2);
        Backend.idleUntil(() -> Backend.toast() != null);
        assertEquals(View.VISIBLE, rows(2).getVisibility());
        // Restarts the server on the same port with the same data so the app's next request
        // reaches it unchanged.
        server = StubServer.start(port, new StringReader(DATA));
        loadMore(2);
        // Reaching 12 proves that the retry asked for the second page again; a client that had
        // moved on to page three would get nothing and stay at 10.
        Backend.idleUntil(() -> rows(2).getAdapter().getItemCount() == 12);
        assertEquals(12, rows(2).getAdapter().getItemCount());
    }

    // J38 checked: an empty box is refused with a toast; a word with no match shows the empty view.
    @Test
    public void emptyOrUnmatchedSearch() throws Exception {
        // A box holding only spaces counts as empty and is refused at once, without waiting on the
        // network.
        find("  ");
        assertEquals("请输入搜索内容", Backend.toast());
        find("zzz");
        // The empty view is a sibling of the list's refresh layout, so it is found through the
        // list's grandparent.
        View empty = ((View) rows(0).getParent().getParent()).findViewById(R.id.view_empty);
        Backend.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rows(0).getVisibility());
    }

    // J35: a search fills the book, audio and video sections; each "more" opens its own search with the word.
    @Test
    public void sectionedSearchAndMoreLinks() throws Exception {
        Activity a = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_search)).setText(" ");
        a.findViewById(R.id.btn_search).performClick();
        assertEquals("搜索内容不能为空！", Backend.toast());
        ((EditText) a.findViewById(R.id.et_search)).setText("atom");
        a.findViewById(R.id.btn_search).performClick();
        RecyclerView books = a.findViewById(R.id.lv_book), audios = a.findViewById(R.id.lv_audio), videos = a.findViewById(R.id.lv_video);
        // Each section shows the atom matches: one book, one audio and the first 10 videos.
        Backend.idleUntil(() -> books.getAdapter().getItemCount() == 1 && audios.getAdapter().getItemCount() == 1
                && videos.getAdapter().getItemCount() == 10);
        int[] links = {R.id.tv_more_book, R.id.tv_more_audio, R.id.tv_more_video};
        Class<?>[] screens = {SearchBookActivity.class, SearchAudioActivity.class, SearchVideoActivity.class};
        // Each more link must open its own search screen and pass the typed word as the
        // searchContent extra; the three arrays are matched by index.
        for (int i = 0; i < 3; i++) {
            a.findViewById(links[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent more = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), more.getComponent().getClassName());
            assertEquals("atom", more.getStringExtra("searchContent"));
        }
        // a search that finds nothing empties the sections and shows the empty view
        ((EditText) a.findViewById(R.id.et_search)).setText("zzz");
        a.findViewById(R.id.btn_search).performClick();
        // Waits for the server to go quiet and for the empty view to show before it sums the
        // section counts, which must all be zero.
        Backend.idleUntil(() -> Backend.quiet() && a.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, books.getAdapter().getItemCount() + audios.getAdapter().getItemCount() + videos.getAdapter().getItemCount());
    }

    // J36: the e-book search runs the word it is given, pages to the end and opens a book; an empty box is refused.
    @Test
    public void bookSearchPagesAndOpensBook() throws Exception {
        Backend.signIn(server, "13800000000", "pw");
        Activity a = Robolectric.buildActivity(SearchBookActivity.class,
                new Intent(app, SearchBookActivity.class).putExtra("searchContent", "core")).setup().get();
        RecyclerView list = a.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        loadMore((SmartRefreshLayout) a.findViewById(R.id.ll_refresh));
        // Eleven core books give a first page of 10 and a second page of 1.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 11);
        assertEquals(false, ((SmartRefreshLayout) a.findViewById(R.id.ll_refresh)).autoLoadMore());
        // An exact height of 4000 pixels lays out all 11 rows, so position 10, the last row, has a
        // view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        Intent book = shadowOf(app).getNextStartedActivity();
        assertEquals(BookDetail2Activity.class.getName(), book.getComponent().getClassName());
        // Position 10 is c11, the eleventh core book, because the list follows seed order.
        assertEquals("c11", book.getStringExtra("id"));
        ((EditText) a.findViewById(R.id.et_search)).setText("");
        a.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入搜索内容", Backend.toast());
    }
}
