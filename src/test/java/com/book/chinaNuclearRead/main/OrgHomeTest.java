/*
 * Checks the organisation home screen against a stub backend seeded with two organisations, each
 * owning banners, articles and videos, so anything of the second org that shows up means a filter
 * is missing. Each test starts the server, stores the org name and points the shared static org
 * key at org1 before building the activity. The teardown stops the server and puts the home key
 * back so later tests see the default org. Every click that starts a screen is followed by next(),
 * which reads the started intent.
 */
package com.book.chinaNuclearRead.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseContent;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.book.LibraryMainActivity;
import com.book.chinaNuclearRead.gallery.GalleryActivity;
import com.book.chinaNuclearRead.live.LiveHomeActivity;
import com.book.chinaNuclearRead.organ.OrganMainActivity;
import com.book.chinaNuclearRead.video.VideoListActivity;
import com.youth.banner.Banner;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(HostTestRunner.class)
public class OrgHomeTest {
    /**
     * Fixture: org1 enables the "pic" and "book" tools, and org2's banner, news item and video
     * exist only to be filtered out. Banner b3 belongs to no org and has the "ebook" show type, so
     * it must not count as a top banner either, and a3 is org1's only notice.
     */
    private static final String DATA = "{\"orgs\":[{\"orgKey\":\"org1\",\"resConfig\":[\"pic\",\"book\"]},"
            + "{\"orgKey\":\"org2\",\"resConfig\":[\"bar\"]}],\"banners\":[{\"id\":\"b1\",\"showType\":\"top\",\"orgKey\":\"org1\"},"
            + "{\"id\":\"b2\",\"showType\":\"top\",\"orgKey\":\"org2\"},{\"id\":\"b3\",\"showType\":\"ebook\"}],"
            + "\"articles\":[{\"id\":\"a1\",\"type\":\"1\",\"articleTitle\":\"院内新闻\",\"orgKey\":\"org1\"},"
            + "{\"id\":\"a2\",\"type\":\"1\",\"articleTitle\":\"他院新闻\",\"orgKey\":\"org2\"},"
            + "{\"id\":\"a3\",\"type\":\"notice\",\"articleTitle\":\"院内通告\",\"orgKey\":\"org1\"}],"
            + "\"videos\":[{\"id\":\"v1\",\"videoName\":\"院内课\",\"videoInfo\":\"\",\"orgKey\":\"org1\"},"
            + "{\"id\":\"v2\",\"videoName\":\"他院课\",\"videoInfo\":\"\",\"orgKey\":\"org2\"}]}";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start(DATA);
        SPUtils.getInstance().put(Contents.ORGNAME, "示例研究院");
        // The static key must be set before the activity is built, since the screen reads it while
        // loading; being global, it is reset in tearDown.
        BaseContent.orgKey = "org1";
    }

    @After
    public void tearDown() {
        server.stop();
        // Without this reset the static key would stay on org1 and leak into other test classes.
        BaseContent.orgKey = BaseContent.orgKeyHome;
    }

    /** The started activity; idling lets the next tap through ButterKnife's debounce. */
    private static Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // J106: the org home shows the org's banner, news, notices and videos, and no other org's
    @Test
    public void showsOwnOrgSections() throws Exception {
        final NewOrgActivity a = Robolectric.buildActivity(NewOrgActivity.class).setup().get();
        final RecyclerView videos = a.findViewById(R.id.lv_video), news = a.findViewById(R.id.lv_info);
        final ViewGroup notices = a.findViewById(R.id.tv_notice);
        // Loading is asynchronous, so the test waits until videos, news, notices and banner all
        // hold data rather than asserting on a half-filled screen.
        Backend.idleUntil(() -> videos.getAdapter().getItemCount() > 0 && news.getAdapter().getItemCount() > 0
                && notices.getChildCount() > 0 && ((Banner) a.findViewById(R.id.banner)).getRealCount() > 0);
        // Joining every visible text with a separator lets one contains() call search the whole
        // refresh container.
        String shown = String.join("|", Backend.shownTexts(a.findViewById(R.id.ll_refresh)));
        assertEquals("示例研究院", ((TextView) a.findViewById(R.id.tv_top_title)).getText().toString());
        // Exactly one: of the three banners only b1 is both of the "top" type and owned by org1.
        assertEquals(1, ((Banner) a.findViewById(R.id.banner)).getRealCount());
        assertTrue(shown, shown.contains("院内新闻") && shown.contains("院内课"));
        // Every org2 title starts with the same two characters, so their absence rules out both
        // the other org's news and its video.
        assertTrue(shown, !shown.contains("他院"));
    }

    // J106: leaving the org screen puts the home org key back
    @Test
    public void backRestoresHomeOrg() {
        NewOrgActivity a = Robolectric.buildActivity(NewOrgActivity.class).setup().get();
        // Back must reset the static key itself, not only finish the activity.
        a.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BaseContent.orgKeyHome, BaseContent.orgKey);
        assertTrue(a.isFinishing());
    }

    // J108: the quick entries open their lists with the extras they pass
    @Test
    public void quickEntriesOpenLists() {
        NewOrgActivity a = Robolectric.buildActivity(NewOrgActivity.class).setup().get();
        a.findViewById(R.id.tv_special).performClick();
        Intent next = next();
        assertEquals(LiveHomeActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so a missing extra fails the check instead of passing
        // it.
        assertEquals(1, next.getIntExtra("index", 0));
        a.findViewById(R.id.tv_classroom).performClick();
        next = next();
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("recommendFlag"));
        a.findViewById(R.id.ll_expert_more).performClick();
        next = next();
        assertEquals(OrganMainActivity.class.getName(), next.getComponent().getClassName());
    }

    // J107: the org's own tools fill the grid, in the app's order, and each opens its screen
    @Test
    public void toolGridOpensTheOrgTools() throws Exception {
        NewOrgActivity a = Robolectric.buildActivity(NewOrgActivity.class).setup().get();
        RecyclerView tools = a.findViewById(R.id.rl_tools);
        // Two items because org1 configures two tools; org2's "bar" must not be added.
        Backend.idleUntil(() -> tools.getAdapter().getItemCount() == 2);
        // The config lists "pic" before "book", but the grid shows the library first and the
        // gallery second, so the app's fixed order wins over the config order.
        assertEquals(Arrays.asList("图书馆", "图库"), Backend.shownTexts(tools));
        // Position 0 is the library entry, so its click must start LibraryMainActivity, and
        // position 1 the gallery.
        tools.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(LibraryMainActivity.class.getName(), next().getComponent().getClassName());
        tools.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(GalleryActivity.class.getName(), next().getComponent().getClassName());
    }
}
