/*
 * Drives the union zone screen and the screens it opens against a seeded stub server. Each test
 * builds ZoneActivity, clicks through to the next screen with the click and open helpers, then
 * checks images, toasts, list counts or the intent that was fired. The seed holds 12 articles, a0
 * to a11. Only a0 and a1 are in the one listed category, c1, so a first page of 10, a second page
 * of 2 and a two-row category list can all be asserted. The server is started before each test and
 * stopped after it.
 */
package com.book.chinaNuclearRead.main;

import static com.book.chinaNuclearRead.Backend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.community.ArticleActivity;
import com.book.chinaNuclearRead.community.ArticleListActivity;
import com.book.chinaNuclearRead.community.DanArticleListActivity;
import com.book.chinaNuclearRead.mine.LoginActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The union zone: posters, publicity board, organisation chart, and its news lists. */
@RunWith(HostTestRunner.class)
public class ZoneActivityTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        // ButterKnife keeps its click gate in a static field, so it is shared by every test in the
        // JVM; forcing it back to true stops a gate left closed by an earlier test from swallowing
        // the first click here.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        StringBuilder articles = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            // Builds the comma-separated items with ids a0 to a11; only i = 0 and 1 get category
            // c1, so c1 holds exactly the two articles that the category test expects.
            articles.append(i == 0 ? "" : ",").append("{\"id\":\"a").append(i).append("\",\"articleTitle\":\"资讯")
                    .append(i).append("\",\"categoryId\":\"").append(i < 2 ? "c1" : "c2").append("\"}");
        }
        // Only c1 appears in the categories list, which is why the tag row holds a single entry;
        // user u1 with mobile 138 and password pw is the account that signIn uses later.
        server = Backend.start("{\"users\":[{\"id\":\"u1\",\"mobile\":\"138\",\"password\":\"pw\"}],"
                + "\"categories\":[{\"id\":\"c1\",\"type\":\"article\",\"name\":\"工会动态\"}],\"articles\":[" + articles + "]}");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static Activity open(Intent intent) throws Exception {
        // Rebuilds the started activity from the class named in the intent, so the next screen
        // runs with the same extras; a click that starts nothing gives a null intent and fails
        // here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Activity click(Activity a, int id) throws Exception {
        // Draining the main looper after the click lets posted work run before the started intent
        // is read; the helper returns the new screen already set up.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static Activity zone() {
        return Robolectric.buildActivity(ZoneActivity.class).setup().get();
    }

    // J93: posters open their web articles or say they are coming; the board and chart show their image.
    @Test
    public void postersBoardAndChart() throws Exception {
        // The poster screen comes first; image 1 must start an activity whose url extra is an
        // article link, while image 4 starts nothing and only shows a toast.
        Activity posters = click(zone(), R.id.tv_activity);
        Intent web = click(posters, R.id.iv_img_1).getIntent();
        assertTrue(web.getStringExtra("url").startsWith("https://mp.weixin.qq.com/s/"));
        posters.findViewById(R.id.iv_img_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("敬请期待！", ShadowToast.getTextOfLatestToast());
        // Two clicks in a row: zone to the publicity board list, then its second item to the image
        // page, whose drawable must come from img_j_2.
        Activity board = click(click(zone(), R.id.tv_xuanchuan), R.id.iv_2);
        ImageView image = board.findViewById(R.id.iv_img);
        assertEquals(R.mipmap.img_j_2, shadowOf(image.getDrawable()).getCreatedFromResId());
        image = click(zone(), R.id.tv_zuzhi).findViewById(R.id.iv_img);
        assertEquals(R.mipmap.img_j_4, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    // J103: the news list pages to its end; a category tag lists only that category.
    @Test
    public void newsListPagesAndCategoriesFilter() throws Exception {
        Activity news = click(zone(), R.id.tv_zixun);
        assertTrue(news instanceof ArticleListActivity);
        RecyclerView list = news.findViewById(R.id.lv_content);
        RecyclerView tags = news.findViewById(R.id.lv_tag);
        // The first page holds 10 rows, so 10 of the 12 seeded articles show until load-more
        // brings the remaining 2.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 10 && tags.getAdapter().getItemCount() == 1);
        SmartRefreshLayout refresh = news.findViewById(R.id.ll_refresh);
        // autoLoadMore returns true only while more pages are on offer, so this both asserts that
        // more remain and starts loading the next page.
        assertTrue(refresh.autoLoadMore());
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 12);
        // Advances main-looper time by two seconds so the delayed work queued by the finished load
        // runs before load-more is tried again; after the last page it must report false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(refresh.autoLoadMore());
        row(tags, 0).performClick();
        Activity category = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(category instanceof DanArticleListActivity);
        RecyclerView inCategory = category.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> inCategory.getAdapter().getItemCount() == 2);
        assertEquals("工会动态", ((TextView) category.findViewById(R.id.tv_top_title)).getText().toString());
        // Row 1 of the c1 list is a1, the second of the two c1 articles, seeded with the title
        // 资讯1.
        assertEquals("资讯1", ((TextView) row(inCategory, 1).findViewById(R.id.tv_title)).getText().toString());
    }

    // J103 and J94's login gate: an article opens for a signed-in user, otherwise the login screen.
    @Test
    public void articleOpensOnlyWhenSignedIn() throws Exception {
        // Clearing the stored preferences drops any saved sign-in, so the first tap must go to the
        // login screen.
        SPUtils.getInstance().clear();
        Activity news = click(zone(), R.id.tv_zixun);
        RecyclerView list = news.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        // Row 3 is article a3, because rows follow the seed order a0, a1, a2 and so on.
        row(list, 3).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Backend.signIn(server, "138", "pw");
        row(list, 3).performClick();
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        // Once signed in, the same row opens the article and passes its id as the id extra.
        assertEquals("a3", article.getStringExtra("id"));
    }
}
