/*
 * Covers downloading and opening library files, both from ReportListActivity and from
 * SearchClassSignActivity in library mode, against a stub server with two library entries. Setup
 * signs in and points pdfDownPath at the app's internal files folder. It also resets
 * FileProvider's cache, deletes earlier downloads, grants storage permissions and installs a
 * handler for ACTION_VIEW of any type, so a finished download has somewhere to open. opened()
 * waits for the next started activity and consumes it. The last test removes that handler to check
 * the message shown when no app can open the file.
 */
package com.book.chinaNuclearRead.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseContent;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J51, J52: the data packs list and the library search, downloading and opening a file. */
@RunWith(HostTestRunner.class)
public class LibraryFilesTest {
    /**
     * lib1's URL uses {base} and points at the served guide.pdf. lib2's URL has no http scheme, so
     * it is expected to be refused.
     */
    private static final String DATA = "{\"users\":[{\"id\":\"u1\",\"mobile\":\"138\",\"password\":\"p\"}],\"libraries\":["
            + "{\"id\":\"lib1\",\"libraryName\":\"防护标准\",\"libraryUrl\":\"{base}files/guide.pdf\",\"libraryType\":\"pdf\"},"
            + "{\"id\":\"lib2\",\"libraryName\":\"应急预案\",\"libraryUrl\":\"files/none.pdf\",\"libraryType\":\"pdf\"}],"
            + "\"files\":[{\"name\":\"guide.pdf\",\"text\":\"pdf\"}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = Backend.start(DATA);
        Backend.signIn(server, "138", "p");
        renewFilePaths();
        FileUtils.delete(BaseContent.pdfDownPath);
        // With permissions granted, tapping a row goes straight to the download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Backend.installApp(new IntentFilter(Intent.ACTION_VIEW, "*/*"));
    }

    /**
     * FileProvider keeps a static sCache of path strategies per authority. Clearing it makes the
     * next content URI follow the current pdfDownPath instead of a strategy cached by an earlier
     * test.
     */
    private static void renewFilePaths() throws Exception {
        BaseContent.pdfDownPath = PathUtils.getInternalAppFilesPath() + File.separator + "pdf" + File.separator;
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static View row(Activity a, int position) {
        return Backend.row(a.findViewById(R.id.lv_content), position);
    }

    private static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.lv_content)).getAdapter().getItemCount();
    }

    /**
     * Same static debounce override as in BookDetailTest, so that repeated searches and taps
     * register.
     */
    private static void click(View v) throws Exception {
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
        v.performClick();
    }

    private Intent opened() throws Exception {
        // Peeking while waiting leaves the intent in place, and the following get consumes it.
        Backend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    // J51: a pack is downloaded and handed to a viewer; a bad address is refused.
    @Test
    public void dataPackDownloadsAndOpens() throws Exception {
        ReportListActivity a = Robolectric.buildActivity(ReportListActivity.class).setup().get();
        Backend.idleUntil(() -> rows(a) == 2);
        // Row 1 is lib2, whose non-http address is refused before any download.
        row(a, 1).performClick();
        assertEquals("下载地址错误", Backend.toast());
        assertNull(shadowOf(app).getNextStartedActivity());
        row(a, 0).performClick();
        // The second tap lands while the first download is running.
        row(a, 0).performClick();
        assertEquals("正在下载中", Backend.toast());
        Intent view = opened();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // In the pack list the file is saved and opened under its libraryName, with no extension,
        // as the next assertion confirms on disk.
        assertEquals("防护标准", view.getData().getLastPathSegment());
        assertTrue(FileUtils.isFileExists(BaseContent.pdfDownPath + "防护标准"));
    }

    // J52: an empty search is refused; a found library file is downloaded and opened.
    @Test
    public void librarySearchFindsAndOpensAFile() throws Exception {
        SearchClassSignActivity a = Robolectric.buildActivity(SearchClassSignActivity.class,
                new Intent(app, SearchClassSignActivity.class).putExtra("type", "library")).setup().get();
        click(a.findViewById(R.id.btn_search));
        // A search with empty text is refused with the search_error string.
        assertEquals(app.getString(R.string.search_error), Backend.toast());
        ((EditText) a.findViewById(R.id.et_search)).setText("标准");
        click(a.findViewById(R.id.btn_search));
        Backend.idleUntil(() -> rows(a) == 1);
        row(a, 0).performClick();
        Intent view = opened();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // From the search, the opened file is named after the last segment of its URL, guide.pdf.
        assertEquals("guide.pdf", view.getData().getLastPathSegment());
    }

    // J51, J52: with no app for the file type, a finished download tells the user so.
    @Test
    public void downloadsWithoutAViewerSaySo() throws Exception {
        // Removes the ACTION_VIEW filter of the component that Backend.installApp is expected to
        // have registered in start(), leaving no app to open the file.
        shadowOf(app.getPackageManager()).clearIntentFilterForActivity(
                new ComponentName("other.app", "other.app.Handler" + Intent.ACTION_VIEW));
        ReportListActivity packs = Robolectric.buildActivity(ReportListActivity.class).setup().get();
        Backend.idleUntil(() -> rows(packs) == 2);
        row(packs, 0).performClick();
        Backend.idleUntil(() -> "没有找到打开该文件的应用程序".equals(Backend.toast()));
        // Clears the recorded toast so the second wait cannot pass on the first download's
        // message.
        ShadowToast.reset();
        SearchClassSignActivity search = Robolectric.buildActivity(SearchClassSignActivity.class,
                new Intent(app, SearchClassSignActivity.class).putExtra("type", "library")).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("标准");
        click(search.findViewById(R.id.btn_search));
        Backend.idleUntil(() -> rows(search) == 1);
        row(search, 0).performClick();
        Backend.idleUntil(() -> "没有找到打开该文件的应用程序".equals(Backend.toast()));
    }
}
