/*
 * Tests BookDetail2Activity and the screens it starts against a stub server seeded from DATA.
 * Before each test a seeded user is signed in and the book download folder is deleted, so each
 * read downloads the epub afresh. open(id) starts the detail for one book and waits for its title.
 * click re-enables ButterKnife's debounce flag before each tap, so several taps in one test all
 * register. The reader tests go from the detail through a download into FBReader, then open its
 * side panel to use the contents and bookmark lists against the same server data.
 */
package com.book.chinaNuclearRead.book;

import static com.book.chinaNuclearRead.Backend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.FileUtils;
import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.audio.AudioDetail2Activity;
import com.book.chinaNuclearRead.base.BaseContent;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.book.topic.BookTopicListActivity;
import com.book.chinaNuclearRead.main.BookUrlActivity;
import com.google.gson.JsonArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** J41-J44, J47-J49, J56, J57: the e-book detail screen and what starts from it. */
@RunWith(HostTestRunner.class)
public class BookDetailTest {
    /**
     * e1 is the complete book used by most tests. e2's localUrl has no {base}, so its address
     * lacks http. e4 is a zyEbook with a web readUrl. Where {base} appears, the server's base URL
     * stands in its place, as the partner test's expected URL shows. Progress 5,2,1 for u1 on e1
     * is the position the read test expects. Bookmarks k1 (page 3) and k2 (page 12) belong to e1,
     * and k3 belongs to e2. The e1 comment has status 1 and is the one counted on the detail.
     */
    private static final String DATA = "{\"users\":[{\"id\":\"u1\",\"mobile\":\"138\",\"password\":\"p\"}],"
            + "\"ebooks\":[{\"id\":\"e1\",\"ebookName\":\"核能\",\"author\":\"王明\",\"publisher\":\"科学社\",\"chapterNum\":2,"
            + "\"viewNum\":7,\"firstCateId\":\"c1\",\"ebookDesc\":\"d\",\"localUrl\":\"{base}files/b.epub\",\"relatedAbookId\":\"a1\","
            + "\"relatedVideoId\":\"v1\",\"relatedExpertIds\":[\"cp1\"],\"ebookCatalogue\":\"{\\\"oneList\\\":[{\\\"name\\\":\\\"第一章\\\"},{\\\"name\\\":\\\"第二章\\\"}]}\"},"
            + "{\"id\":\"e2\",\"ebookName\":\"辐射\",\"chapterNum\":0,\"firstCateId\":\"c1\",\"ebookDesc\":\"d\",\"localUrl\":\"files/x.epub\"},"
            + "{\"id\":\"e4\",\"ebookName\":\"合作\",\"sourceType\":\"zyEbook\",\"ebookDesc\":\"d\",\"readUrl\":\"{base}files/r.html\"}],"
            + "\"companies\":[{\"id\":\"cp1\",\"type\":\"experts\",\"name\":\"王明\"}],\"topicItems\":[{\"topicId\":\"t1\",\"sourceType\":\"ebook\",\"sourceId\":\"e1\"}],"
            + "\"bookTopics\":[{\"id\":\"t1\",\"topicName\":\"专栏\",\"type\":\"column\"}],"
            + "\"comments\":[{\"id\":\"cm1\",\"userId\":\"u1\",\"sourceId\":\"e1\",\"sourceType\":\"ebook\",\"content\":\"好书\",\"status\":1}],"
            + "\"progress\":[{\"userId\":\"u1\",\"sourceId\":\"e1\",\"paragraphIndex\":5,\"elementIndex\":2,\"charIndex\":1}],"
            + "\"ebookTags\":[{\"id\":\"k1\",\"userId\":\"u1\",\"sourceId\":\"e1\",\"pagenum\":\"3\",\"time\":\"1700000000000\"},"
            + "{\"id\":\"k2\",\"userId\":\"u1\",\"sourceId\":\"e1\",\"pagenum\":\"12\"},{\"id\":\"k3\",\"userId\":\"u1\",\"sourceId\":\"e2\"}],"
            + "\"files\":[{\"name\":\"b.epub\",\"base64\":\"" + epub() + "\"},{\"name\":\"r.html\",\"text\":\"<p>r</p>\"}]}";

    private final Application app = RuntimeEnvironment.getApplication();

    /** An EPUB holding just its contents file: 第一章 and 第二章. */
    private static String epub() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the zip before toByteArray is called, so the central directory
        // is written and the archive is complete.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("OEBPS/toc.ncx"));
            zip.write(("<ncx><docTitle><text>核能</text></docTitle><navMap><navPoint><navLabel><text>第一章</text></navLabel></navPoint>"
                    + "<navPoint><navLabel><text>第二章</text></navLabel></navPoint></navMap></ncx>").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // An in-memory stream should not fail here. Wrapping the exception keeps epub() usable
            // inside the static DATA initializer.
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = Backend.start(DATA);
        Backend.signIn(server, "138", "p");
        // Without this, a file downloaded by an earlier test could be found and the download path
        // would not run.
        FileUtils.delete(BaseContent.bookDownPath);
    }

    @After
    public void stop() {
        server.stop();
    }

    private BookDetail2Activity open(String id) throws Exception {
        BookDetail2Activity a = Robolectric.buildActivity(BookDetail2Activity.class,
                new Intent(app, BookDetail2Activity.class).putExtra("id", id)).setup().get();
        // A non-empty title means the detail response has been applied to the screen.
        Backend.idleUntil(() -> text(a, R.id.tv_title).length() > 0);
        return a;
    }

    /**
     * ButterKnife clears this static flag on each click and sets it again later from the main
     * thread. Forcing it true first (a static field, so the target is null) lets back-to-back taps
     * register without idling the looper.
     */
    private static void click(View v) throws Exception {
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
        v.performClick();
    }

    private static String text(BookDetail2Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // J41: the detail shows the book, its counts, experts and the comment link.
    @Test
    public void detailShowsTheBook() throws Exception {
        BookDetail2Activity a = open("e1");
        // The comment link can fill in after the title, so it gets its own wait.
        Backend.idleUntil(() -> "查看全部1条点评".equals(text(a, R.id.tv_comment_more)));
        assertEquals("王明", text(a, R.id.tv_author));
        assertEquals("科学社", text(a, R.id.tv_desc));
        assertEquals("共2章", text(a, R.id.tv_num));
        // The seed has viewNum 7, and the screen is expected to show one more: 8.
        assertEquals("8人阅读", text(a, R.id.tv_read_num));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_comment_more).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_expert).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_related_special).getVisibility());
    }

    // J42: the shelf button adds the book on the server and takes it off again.
    @Test
    public void shelfButtonTogglesTheFollow() throws Exception {
        BookDetail2Activity a = open("e1");
        click(a.findViewById(R.id.ll_save));
        Backend.idleUntil(() -> "已加书架".equals(text(a, R.id.tv_save)));
        assertEquals(1, shelf().size());
        // The follow is expected to post Contents.UPDATEBOOK as a sticky String event.
        assertEquals(Contents.UPDATEBOOK, EventBus.getDefault().getStickyEvent(String.class));
        click(a.findViewById(R.id.ll_save));
        Backend.idleUntil(() -> "加书架".equals(text(a, R.id.tv_save)));
        assertEquals(0, shelf().size());
    }

    /**
     * Returns the list from page 1 of the signed-in user's ebook follows, read straight from the
     * server.
     */
    private JsonArray shelf() throws Exception {
        return Backend.post(server, "act/getMyFollowPage", "{\"type\":\"ebook\",\"page\":1}")
                .getAsJsonObject("data").getAsJsonArray("list");
    }

    // J43: reading downloads the epub and opens it at the saved position.
    @Test
    public void readDownloadsAndOpensAtTheSavedPosition() throws Exception {
        // Storage permissions are granted up front so the read goes straight to the download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        BookDetail2Activity a = open("e1");
        click(a.findViewById(R.id.btn_read));
        // The second tap arrives while the first download is running and is expected to be
        // answered with the 正在下载中 toast.
        click(a.findViewById(R.id.btn_read));
        assertEquals("正在下载中", Backend.toast());
        Backend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FBReader.class.getName(), next.getComponent().getClassName());
        // The saved file is named after the book, 核能 plus .epub.
        assertTrue(next.getStringExtra(FBReader.EXTRA_BOOK_PATH).endsWith("核能.epub"));
        // FBReaderApp's text view position is expected to equal the seeded progress triple 5,2,1
        // (paragraph, element, char).
        int[] at = ((FBReaderApp) ZLApplication.Instance()).BookTextView.getPosition();
        assertEquals("5,2,1", at[0] + "," + at[1] + "," + at[2]);
    }

    /** Reads the book from its detail (J43) and opens the reading screen's panel. */
    private FBReader readerPanel() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(open("e1").findViewById(R.id.btn_read));
        Backend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Robolectric only records the started intent, so the test builds FBReader from it itself.
        FBReader reader = Robolectric.buildActivity(FBReader.class, shadowOf(app).getNextStartedActivity()).setup().get();
        reader.findViewById(R.id.btn_reader_panel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return reader;
    }

    /**
     * The panel is the fragment in fl_reader_panel. Tests expect it hidden after a chapter or
     * bookmark is chosen.
     */
    private static Fragment panel(FBReader reader) {
        return reader.getSupportFragmentManager().findFragmentById(R.id.fl_reader_panel);
    }

    // J57: 目录 lists the book's contents with the current chapter marked; a tap moves the reader there.
    @Test
    public void contentsPanelMovesTheReader() throws Exception {
        FBReader reader = readerPanel();
        ListView list = reader.findViewById(R.id.list_catalogs);
        Backend.idleUntil(() -> list.getAdapter() != null);
        // Two chapters come from the two navPoints in the epub's toc.ncx.
        assertEquals("共2章", ((TextView) reader.findViewById(R.id.tv_all)).getText().toString());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("第二章", ((TextView) second.findViewById(R.id.toc_tree_item_text)).getText().toString());
        // The row at index 1 is expected to carry the highlight background that marks the current
        // chapter.
        assertEquals(0xCCDDC392, ((ColorDrawable) second.getBackground()).getColor());
        // Clicks position 0 with no view, which should move the reader to the first chapter,
        // paragraph 0.
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((FBReaderApp) ZLApplication.Instance()).BookTextView.getPosition()[0]);
        assertTrue(panel(reader).isHidden());
    }

    // J56: 书签 shows my bookmarks of the book; a delete removes one on the server, a tap turns the
    // reader to its page, and the panel shown again counts what is left.
    @Test
    public void bookmarksPanelDeletesAndTurnsThePage() throws Exception {
        FBReader reader = readerPanel();
        TextView count = reader.findViewById(R.id.tv_mark_num);
        RecyclerView list = reader.findViewById(R.id.list_mark);
        // Only k1 and k2 belong to e1, so the count reads 2. k3 belongs to e2.
        Backend.idleUntil(() -> "我的书签(2)".equals(count.getText().toString()));
        click(reader.findViewById(R.id.tv_tab_signs));
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Deleting the first row (page 3) leaves k2, so the remaining row 0 is the page-12
        // bookmark that is tapped next.
        row(list, 0).findViewById(R.id.tv_usb_delete).performClick();
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.re_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, ((FBReaderApp) ZLApplication.Instance()).BookTextView.getPage());
        assertTrue(panel(reader).isHidden());
        // Waits until the server itself reports a single bookmark for e1.
        Backend.idleUntil(() -> Backend.post(server, "ebookTag/getPage", "{\"sourceId\":\"e1\"}")
                .getAsJsonObject("data").get("totalCount").getAsInt() == 1);
        // Showing the panel again is expected to reload and recount the bookmarks.
        reader.findViewById(R.id.btn_reader_panel).performClick();
        Backend.idleUntil(() -> "我的书签(1)".equals(count.getText().toString()));
    }

    // J43's check: a download address without http is refused and nothing opens.
    @Test
    public void readWithABadAddressIsRefused() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // e2's localUrl has no http scheme, and e2 has chapterNum 0 and no catalogue.
        BookDetail2Activity a = open("e2");
        click(a.findViewById(R.id.btn_read));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("下载地址错误", Backend.toast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(View.GONE, a.findViewById(R.id.ll_catalogue).getVisibility());
    }

    // J42, J43: taps on the shelf or read button before the detail has come are ignored.
    @Test
    public void tapsBeforeTheDetailAreIgnored() throws Exception {
        // With the server stopped, the detail request fails and the screen never gets its data.
        server.stop();
        BookDetail2Activity a = Robolectric.buildActivity(BookDetail2Activity.class,
                new Intent(app, BookDetail2Activity.class).putExtra("id", "e1")).setup().get();
        Backend.idleUntil(Backend::quiet);
        click(a.findViewById(R.id.ll_save));
        click(a.findViewById(R.id.btn_read));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Restarts the server with the same data, so that server again refers to a running server
        // when stop() runs.
        server = Backend.start(DATA);
    }

    // J44: a partner book opens its reading address in the web screen.
    @Test
    public void partnerBookOpensItsWebPage() throws Exception {
        BookDetail2Activity a = open("e4");
        click(a.findViewById(R.id.btn_read));
        // A partner book starts the web screen at once, with no download.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BookUrlActivity.class.getName(), next.getComponent().getClassName());
        BookUrlActivity web = Robolectric.buildActivity(BookUrlActivity.class, next).setup().get();
        // wb_content is a container, and the WebView is its first child.
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.wb_content)).getChildAt(0);
        Backend.idleUntil(() -> shadowOf(view).getLastLoadedUrl() != null);
        // {base} in e4's readUrl resolves to the stub server's base URL.
        assertEquals(server.baseUrl() + "files/r.html", shadowOf(view).getLastLoadedUrl());
    }

    // J47: the catalogue row opens the chapter list.
    @Test
    public void catalogueListsTheChapters() throws Exception {
        BookDetail2Activity a = open("e1");
        click(a.findViewById(R.id.ll_catalogue));
        // The catalogue popup is shown after a delay, so the clock is advanced 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        assertTrue(p.isShowing());
        ListView list = p.getContentView().findViewById(R.id.lv_catalogue);
        Backend.idleUntil(() -> list.getAdapter() != null);
        // Two rows come from the two oneList names in e1's ebookCatalogue string.
        assertEquals(2, list.getAdapter().getCount());
    }

    // J48: a paper-copy request is sent and the form closes; an empty form sends nothing.
    @Test
    public void paperCopyRequestIsSent() throws Exception {
        BookDetail2Activity a = open("e1");
        click(a.findViewById(R.id.tv_paper_book));
        Dialog d = ShadowDialog.getLatestDialog();
        // An empty form only prompts. The same dialog is then filled and sent.
        click(d.findViewById(R.id.tv_send));
        assertEquals("请输入内容", Backend.toast());
        ((EditText) d.findViewById(R.id.et_content)).setText("寄一本");
        click(d.findViewById(R.id.tv_send));
        Backend.idleUntil(() -> !d.isShowing());
        assertEquals("提交成功", Backend.toast());
    }

    // J49: the related links open the audio, video, columns and all-comments screens.
    @Test
    public void relatedLinksOpenTheirScreens() throws Exception {
        BookDetail2Activity a = open("e1");
        // The related-book link carries relatedAbookId a1 into AudioDetail2Activity, and the
        // related-audio link carries relatedVideoId v1.
        click(a.findViewById(R.id.tv_related_book));
        Intent audio = shadowOf(app).getNextStartedActivity();
        assertEquals(AudioDetail2Activity.class.getName(), audio.getComponent().getClassName());
        assertEquals("a1", audio.getStringExtra("id"));
        click(a.findViewById(R.id.tv_related_audio));
        assertEquals("v1", shadowOf(app).getNextStartedActivity().getStringExtra("id"));
        click(a.findViewById(R.id.tv_related_special));
        assertEquals(BookTopicListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(a.findViewById(R.id.tv_comment_more));
        Intent all = shadowOf(app).getNextStartedActivity();
        assertEquals(AllCommentActivity.class.getName(), all.getComponent().getClassName());
        // The all-comments screen receives the book's type, ebook.
        assertEquals("ebook", all.getStringExtra("type"));
    }
}
