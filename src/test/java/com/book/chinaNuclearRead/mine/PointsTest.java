/*
 * Checks the points screens against a StubServer seeded from DATA, with u1 signed in: the total
 * and the task list, where each task leads, the points-details tabs, and daily sign-in with its
 * claimable rewards. Screens are built directly and rows are laid out with row. score() reads the
 * total from the server, so changes to the points are checked there and not only on screen. The
 * starting 7 points, plus 5 for the first day's sign-in and 2 for the sign task's reward, give the
 * totals the sign tests expect.
 */
package com.book.chinaNuclearRead.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.main.NewMainActivity;
import com.book.chinaNuclearRead.main.version2.HomeMainFragment;
import com.book.chinaNuclearRead.mine.integral.MyIntegralActivity;
import com.book.chinaNuclearRead.mine.integral.MySignActivity;
import com.book.chinaNuclearRead.mine.integral.PointsDetailsActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Mine: points and tasks, doing a task, points details, daily sign-in and its rewards. */
@RunWith(HostTestRunner.class)
public class PointsTest {
    /**
     * Fixture. u1 starts with 7 points. The two templates become the task list, sign first and
     * ebook second. signDays gives 5 points for the first day of sign-in. The records, +20 and -5,
     * are what the details tabs list, with only the negative one under exchange.
     */
    private static final String DATA = "{\"users\":[{\"id\":\"u1\",\"mobile\":\"13800000001\",\"password\":\"p\",\"score\":7}],"
            + "\"scoreTemplates\":[{\"keyword\":\"sign\",\"score\":2,\"scoreDesc\":\"Daily sign\"},"
            + "{\"keyword\":\"ebook\",\"score\":4,\"scoreDesc\":\"Read a book\"}],"
            + "\"signDays\":[{\"day\":1,\"score\":5},{\"day\":2,\"score\":6}],"
            + "\"scoreRecords\":[{\"id\":\"r1\",\"userId\":\"u1\",\"score\":20,\"scoreDesc\":\"Gift\",\"dateTime\":\"2024-09-01 08:00:00\"},"
            + "{\"id\":\"r2\",\"userId\":\"u1\",\"score\":-5,\"scoreDesc\":\"Exchange\",\"dateTime\":\"2024-09-02 08:00:00\"}]}";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start(DATA);
        Backend.signIn(server, "13800000001", "p");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // J128: my points shows the total and the task list.
    @Test
    public void pointsAndTasks() throws Exception {
        MyIntegralActivity a = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        TextView total = a.findViewById(R.id.tv_integral);
        await(() -> "7".contentEquals(total.getText()));
        RecyclerView tasks = a.findViewById(R.id.lv_work);
        assertEquals(2, tasks.getAdapter().getItemCount());
        assertEquals("Read a book", text(row(tasks, 1), R.id.tv_desc));
        assertEquals("去完成", text(row(tasks, 1), R.id.btn_get));
    }

    // J129: a task jumps to where it is done: sign-in opens the sign screen, reading lands on the e-book channel.
    @Test
    public void tasksJumpToTheirPlace() throws Exception {
        // The main activity is built and moved to the Mine tab first, so the ebook task can be
        // seen switching it back to the home tab.
        SPUtils.getInstance().put(Contents.ISSHOWPRI, false);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        TabHost tabs = main.findViewById(R.id.tab_host);
        click(tabs.getTabWidget().getChildAt(3));
        MyIntegralActivity a = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        RecyclerView tasks = a.findViewById(R.id.lv_work);
        await(() -> tasks.getAdapter().getItemCount() == 2);
        // Intents recorded while the screens were built are dropped, so the next one popped is the
        // sign screen started by the click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(row(tasks, 0).findViewById(R.id.btn_get));
        assertEquals(MySignActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        // The ebook task finishes the points screen and leaves the main activity on tab 0, with
        // the home pager on the e-book page, which is found by its title.
        click(row(tasks, 1).findViewById(R.id.btn_get));
        assertTrue(a.isFinishing());
        assertEquals(0, tabs.getCurrentTab());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMainFragment) {
                ViewPager pager = f.getView().findViewById(R.id.vp_content);
                assertEquals("电子书", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
                return;
            }
        }
        // Reached only if no HomeMainFragment is attached.
        throw new AssertionError("no home tab");
    }

    // J131: points details lists all records; the exchange tab only the spent ones.
    @Test
    public void pointsDetails() throws Exception {
        MyIntegralActivity a = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        click(a.findViewById(R.id.tv_right));
        PointsDetailsActivity d = Robolectric.buildActivity(PointsDetailsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ViewPager pager = d.findViewById(R.id.vp_content);
        // Tab 0 lists both records.
        await(() -> list(d, 0).getAdapter().getItemCount() == 2);
        pager.setCurrentItem(2);
        // Tab 2 lists only the -5 record.
        await(() -> list(d, 2).getAdapter().getItemCount() == 1);
        assertEquals("Exchange", text(row(list(d, 2), 0), R.id.tv_title));
        assertEquals("-5", text(row(list(d, 2), 0), R.id.tv_num));
    }

    // J132: opening the sign screen signs in once a day; a second visit is refused but still shows the list.
    @Test
    public void dailySignIn() throws Exception {
        MySignActivity a = Robolectric.buildActivity(MySignActivity.class).setup().get();
        TextView count = a.findViewById(R.id.tv_num);
        // Opening the screen signs in: the count shows 1, and the first day's reward of 5 appears.
        await(() -> count.getText().toString().contains("1"));
        assertEquals("平台积分+5", text(a.getWindow().getDecorView(), R.id.tv_fraction));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_today).getVisibility());
        // A second visit must add nothing. The server total is 7 + 5 = 12, not 17.
        MySignActivity again = Robolectric.buildActivity(MySignActivity.class).setup().get();
        TextView count2 = again.findViewById(R.id.tv_num);
        await(() -> count2.getText().toString().contains("1"));
        assertEquals(12, score());
    }

    // J133: a done task's reward is claimed once; an undone one cannot be claimed.
    @Test
    public void claimSignReward() throws Exception {
        MySignActivity a = Robolectric.buildActivity(MySignActivity.class).setup().get();
        RecyclerView rewards = a.findViewById(R.id.lv_reward);
        await(() -> rewards.getAdapter().getItemCount() == 2);
        // Opening the screen completed the sign task, so row 0 can be claimed; the ebook task in
        // row 1 cannot.
        assertFalse(row(rewards, 1).findViewById(R.id.btn_get).isEnabled());
        View claim = row(rewards, 0).findViewById(R.id.btn_get);
        assertTrue(claim.isEnabled());
        click(claim);
        // Once the reward is claimed the button is disabled. The total rises from 12 to 14, the 2
        // matching the sign template's score.
        await(() -> !row(rewards, 0).findViewById(R.id.btn_get).isEnabled());
        assertEquals(14, score());
    }

    /**
     * Reads u1's current total from the server through score/getMyScore.
     */
    private int score() throws Exception {
        return Backend.post(server, "score/getMyScore", "{}").getAsJsonObject("data").get("score").getAsInt();
    }

    /**
     * Returns the list on the details page at index page, or null while that page's fragment has
     * no view.
     */
    private static RecyclerView list(PointsDetailsActivity d, int page) {
        ViewPager pager = d.findViewById(R.id.vp_content);
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        return f.getView() == null ? null : f.getView().findViewById(R.id.lv_content);
    }

    /**
     * Scrolls, then measures and lays out the list at 8000 by 8000 so the row at position is bound
     * and can be returned. Returns null if that row is not laid out.
     */
    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 8000, 8000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Text of the TextView with the given id under root. Fails if root holds no such view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Backend.idleUntil, given longer: the first request of a JVM loads the network classes slowly. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Three attempts at Backend.idleUntil; only the third failure is rethrown.
        for (int i = 0; ; i++) {
            try {
                Backend.idleUntil(condition);
                return;
            } catch (AssertionError e) {
                if (i == 2) {
                    throw e;
                }
            }
        }
    }

    /**
     * Clicks, then runs the main looper's queue so the click's effects are visible to the next
     * assertion.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
