/*
 * Drives the organisation screen the way a user reaches it: the org icon in the main activity's
 * home-tab header is tapped and the intent that tap started is replayed. The stub backend holds
 * one article and one banner per org, so a count of one shows the screen filters by org1. Consent
 * and the org key go into shared preferences before the server starts, and teardown drains the
 * looper before it restores the static home key and stops the server.
 */
package com.book.chinaNuclearRead.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseContent;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.community.ArticleActivity;
import com.book.chinaNuclearRead.main.version2.HomeMainFragment;
import com.book.chinaNuclearRead.main.version2.SearchAllActivity2;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J20, J22, J34 on the org screen (NewOrgActivity, opened from the Tab首页 header). */
@RunWith(HostTestRunner.class)
public class OrgScreenTest {
    /**
     * x1 and b1 belong to org1, while b2 sits under the home org and links to x2, so a wrong
     * filter would add a second slide or open x2.
     */
    private static final String DATA = "{\"users\":[{\"id\":\"u1\",\"mobile\":\"13800000000\",\"password\":\"pw\"}],"
            + "\"articles\":[{\"id\":\"x1\",\"articleTitle\":\"Ours\",\"type\":\"1\",\"orgKey\":\"org1\"},"
            + "{\"id\":\"x2\",\"articleTitle\":\"Theirs\",\"type\":\"1\",\"orgKey\":\"org2\"}],"
            + "\"banners\":[{\"id\":\"b1\",\"showType\":\"top\",\"orgKey\":\"org1\",\"linkType\":\"article\",\"linkUrl\":\"x1\"},"
            + "{\"id\":\"b2\",\"showType\":\"top\",\"orgKey\":\"home\",\"linkType\":\"article\",\"linkUrl\":\"x2\"}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Stores consent as already given, the same setting StartActivityTest uses to skip the
        // agreement popup.
        SPUtils.getInstance().put(Contents.ISSHOWPRI, false);
        SPUtils.getInstance().put(Contents.ORGKEY, "org1");
        server = Backend.start(DATA);
    }

    @After
    public void tearDown() {
        // Queued main-thread work runs first, so a callback still pending from the test does not
        // run after the key is restored.
        shadowOf(Looper.getMainLooper()).idle();
        BaseContent.orgKey = BaseContent.orgKeyHome;
        server.stop();
    }

    /** Opens the org screen from the header's org icon. */
    private NewOrgActivity org() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // All fragments are searched because the org icon lives in HomeMainFragment's view, not in
        // the activity's own layout.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HomeMainFragment) f.getView().findViewById(R.id.tv_new_org).performClick();
        // Building from the captured intent gives the org screen the same extras the real tap
        // passes.
        return Robolectric.buildActivity(NewOrgActivity.class, next()).setup().get();
    }

    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Measuring at exactly 1080 wide and at most 1920 tall, then laying out at the measured
     * height, makes the view place its children, so a list can hand out view holders to
     * findViewHolderForAdapterPosition.
     */
    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    // J22 and J20: the org screen lists only its own news and banner, and both open the article.
    @Test
    public void orgNewsAndBannerOpenTheArticle() throws Exception {
        Backend.signIn(server, "13800000000", "pw");
        NewOrgActivity org = org();
        RecyclerView news = org.findViewById(R.id.lv_info);
        Banner banner = org.findViewById(R.id.banner);
        // Waits until the news adapter has rows and the banner has been given an adapter.
        Backend.idleUntil(() -> news.getAdapter().getItemCount() > 0 && banner.getAdapter() != null);
        assertEquals(1, news.getAdapter().getItemCount());
        assertEquals(1, banner.getRealCount());
        assertTrue(org.findViewById(R.id.ll_info_more).isShown());
        // Only the news section has data, so each other section's "more" link must stay hidden.
        for (int none : new int[] {R.id.ll_live_more, R.id.ll_expert_more, R.id.ll_book_more, R.id.ll_activity_more})
            assertFalse(org.findViewById(none).isShown());
        layOut(news);
        news.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent article = next();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("x1", article.getStringExtra("id"));
        layOut(banner);
        // ViewPager2 keeps its slides in an inner RecyclerView as its first child; the holder at
        // the banner's current item is the slide on screen.
        RecyclerView slides = (RecyclerView) banner.getViewPager2().getChildAt(0);
        slides.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        // The banner tap must open article x1, which confirms that the home-org banner b2 was
        // never the slide on screen.
        assertEquals("x1", next().getStringExtra("id"));
    }

    // J34: the org screen's search icon opens the global search; leaving restores the home org.
    @Test
    public void searchIconOpensSearch() throws Exception {
        NewOrgActivity org = org();
        org.findViewById(R.id.iv_right).performClick();
        assertEquals(SearchAllActivity2.class.getName(), next().getComponent().getClassName());
        // Back must restore the static home key even after the search screen was opened.
        org.findViewById(R.id.iv_back).performClick();
        assertEquals(BaseContent.orgKeyHome, BaseContent.orgKey);
    }
}
