/*
 * Exercises the expert and organisation screens against a stub backend. It covers the hub's two
 * lists, an organisation's exhibits and an exhibit's title, and the login screen when an expert is
 * opened signed out. It also covers following and unfollowing a book's related expert and the end
 * of paging in the expert list. setUp only starts the server, so each test that needs a user signs
 * in itself. tap() clicks a view, runs pending main-looper work and returns the activity intent
 * that started. count() reads a list's size without failing before the list has an adapter.
 * follows() asks the server how many experts the user follows.
 */
package com.book.chinaNuclearRead.organ;

import static com.book.chinaNuclearRead.Backend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.book.BookDetail2Activity;
import com.book.chinaNuclearRead.mine.LoginActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(HostTestRunner.class)
public class ExpertsTest {
    /**
     * One company of each type exists, so the hub shows one organisation and one expert. g1
     * belongs to cp2, so cp2's details list one exhibit. e1 lists cp1 as a related expert, which
     * gives the book detail screen one expert row.
     */
    private static final String DATA = "{\"users\":[{\"id\":\"u1\",\"mobile\":\"13800138000\",\"password\":\"pw\",\"name\":\"甲\"}],"
            + "\"companies\":[{\"id\":\"cp1\",\"type\":\"experts\",\"name\":\"王明\",\"content\":\"核物理\"},"
            + "{\"id\":\"cp2\",\"type\":\"organ\",\"name\":\"示例研究院\",\"content\":\"研究\"}],"
            + "\"companyGoods\":[{\"id\":\"g1\",\"companyId\":\"cp2\",\"goodsName\":\"实验堆模型\",\"goodsInfo\":\"展品\"}],"
            + "\"ebooks\":[{\"id\":\"e1\",\"ebookName\":\"书\",\"ebookDesc\":\"\",\"relatedExpertIds\":[\"cp1\"]}]}";
    /**
     * expertListPagingEnds replaces this server with another, and tearDown stops whichever one the
     * field holds at the end.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start(DATA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The returned intent is consumed from the queue, and it is null if the click started nothing.
     */
    private static Intent tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int count(RecyclerView rv) {
        // This is 0 while the adapter is unset, so wait conditions can poll a list before its data
        // arrives without a NullPointerException.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    // J118: the expert hub lists organisations; an organisation shows its exhibits; an exhibit opens
    @Test
    public void organToExhibit() throws Exception {
        Backend.signIn(server, "13800138000", "pw");
        OrganMainActivity hub = Robolectric.buildActivity(OrganMainActivity.class).setup().get();
        RecyclerView organs = hub.findViewById(R.id.lv_content), experts = hub.findViewById(R.id.lv_expert);
        Backend.idleUntil(() -> count(organs) > 0 && count(experts) > 0);
        assertEquals(1, count(organs));
        assertEquals("王明", ((TextView) row(experts, 0).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(row(experts, 0).getWidth() < 1080);
        // The organisation row's intent is kept and fed to the next activity, so its extras reach
        // OrganDetailsActivity.
        Intent next = tap(row(organs, 0));
        assertEquals(OrganDetailsActivity.class.getName(), next.getComponent().getClassName());
        OrganDetailsActivity organ = Robolectric.buildActivity(OrganDetailsActivity.class, next).setup().get();
        RecyclerView goods = organ.findViewById(R.id.lv_content);
        // Both the exhibit list and the organisation name must be present. contentEquals compares
        // the CharSequence directly, without converting it to a String.
        Backend.idleUntil(() -> count(goods) > 0 && "示例研究院".contentEquals(((TextView) organ.findViewById(R.id.tv_name)).getText()));
        next = tap(row(goods, 0));
        ExhibitDetailsActivity exhibit = Robolectric.buildActivity(ExhibitDetailsActivity.class, next).setup().get();
        TextView title = exhibit.findViewById(R.id.tv_title);
        Backend.idleUntil(() -> "实验堆模型".contentEquals(title.getText()));
    }

    // J110: opening an expert while signed out goes to the login screen
    @Test
    public void expertNeedsLogin() throws Exception {
        // There is no sign-in here, so tapping an expert must lead to the login screen.
        OrganMainActivity hub = Robolectric.buildActivity(OrganMainActivity.class).setup().get();
        RecyclerView experts = hub.findViewById(R.id.lv_expert);
        Backend.idleUntil(() -> count(experts) > 0);
        // If the tap started nothing, tap returns null and this line throws.
        assertEquals(LoginActivity.class.getName(), tap(row(experts, 0)).getComponent().getClassName());
    }

    // J109: a related expert of a book is followed and unfollowed; the server keeps the follow
    @Test
    public void followRelatedExpert() throws Exception {
        Backend.signIn(server, "13800138000", "pw");
        // The id e1 selects the book whose relatedExpertIds holds cp1, so the expert list has one
        // row.
        BookDetail2Activity a = Robolectric.buildActivity(BookDetail2Activity.class,
                new Intent().putExtra("id", "e1")).setup().get();
        RecyclerView experts = a.findViewById(R.id.lv_expert);
        Backend.idleUntil(() -> count(experts) > 0);
        row(experts, 0).findViewById(R.id.tv_follow).performClick();
        // The label is waited for before the server is asked, so the count is read after the
        // follow request has completed.
        Backend.idleUntil(() -> "已订阅".contentEquals(((TextView) row(experts, 0).findViewById(R.id.tv_follow)).getText()));
        assertEquals(1, follows());
        // A second click on the same button reverses the follow, and the server's count returns to
        // 0.
        row(experts, 0).findViewById(R.id.tv_follow).performClick();
        Backend.idleUntil(() -> "订阅".contentEquals(((TextView) row(experts, 0).findViewById(R.id.tv_follow)).getText()));
        assertEquals(0, follows());
    }

    // J118: the expert list pages by 10 and stops loading more at the server's total
    @Test
    public void expertListPagingEnds() throws Exception {
        StringBuilder many = new StringBuilder("{\"companies\":[");
        // This builds eleven experts, x0 to x10, with a comma before every entry but the first.
        // Eleven is one more than a page of 10, so a second page holds exactly one item.
        for (int i = 0; i < 11; i++) many.append(i == 0 ? "" : ",").append("{\"id\":\"x" + i + "\",\"type\":\"experts\",\"name\":\"专家" + i + "\",\"content\":\"\"}");
        // The first server is stopped before its replacement starts. The new data has no users,
        // and this test never signs in.
        server.stop();
        server = Backend.start(many + "]}");
        ExpertListActivity a = Robolectric.buildActivity(ExpertListActivity.class,
                new Intent().putExtra("companyType", "experts")).setup().get();
        RecyclerView list = a.findViewById(R.id.lv_content);
        SmartRefreshLayout refresh = a.findViewById(R.id.ll_refresh);
        Backend.idleUntil(() -> count(list) == 10);
        // autoLoadMore returns true when it triggers a load-more, here for the second page.
        assertTrue(refresh.autoLoadMore());
        Backend.idleUntil(() -> count(list) == 11);
        // This advances the main looper's clock by two seconds and runs the delayed tasks due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Once 11 of 11 experts are loaded, a further autoLoadMore triggers nothing and returns
        // false.
        assertFalse(refresh.autoLoadMore());
    }

    /**
     * Reads data.totalCount from the server's follow page for experts, as the user signed in
     * earlier in the same test.
     */
    private int follows() throws Exception {
        return Backend.post(server, "act/getMyFollowPage", "{\"targetType\":\"experts\"}")
                .getAsJsonObject("data").get("totalCount").getAsInt();
    }
}
