/*
 * Runs the main screen against a stub backend to check the recent-study list. The backend holds
 * two users, and each has one read of its own. The test signs in as the first user, opens the
 * fourth tab and waits for the list to show a single entry. It then checks that tapping that entry
 * starts the book detail screen. setUp starts the server and signs in before any activity is
 * built, and tearDown stops the server.
 */
package com.book.chinaNuclearRead.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.book.BookDetail2Activity;
import com.book.chinaNuclearRead.main.NewMainActivity;
import com.book.chinaNuclearRead.main.fragment.NewMineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J17: the Mine tab's recent-study row, filled with the user's own recent reads. */
@RunWith(HostTestRunner.class)
public class RecentStudyTest {
    /**
     * u1 read e1 and u2 read e2. A list that holds only the signed-in user's records therefore has
     * exactly one item, and that is the count the test waits for.
     */
    private static final String DATA = "{\"users\":[{\"id\":\"u1\",\"mobile\":\"13800000000\",\"password\":\"p\"},{\"id\":\"u2\"}],"
            + "\"ebooks\":[{\"id\":\"e1\",\"ebookName\":\"读过的书\"},{\"id\":\"e2\",\"ebookName\":\"别人的书\"}],"
            + "\"readRecords\":[{\"id\":\"r1\",\"userId\":\"u1\",\"sourceId\":\"e1\",\"sourceType\":\"ebook\",\"seconds\":60},"
            + "{\"id\":\"r2\",\"userId\":\"u2\",\"sourceId\":\"e2\",\"sourceType\":\"ebook\",\"seconds\":60}]}";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start(DATA);
        // The sign-in needs the running server, so it must come after Backend.start and before the
        // activity is built in the test.
        Backend.signIn(server, "13800000000", "p");
        // Stored before any activity is built, so this value is already in place when
        // NewMainActivity starts.
        SPUtils.getInstance().put(Contents.ISSHOWPRI, false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // J17: the row lists only the user's reads, and a book in it opens its detail
    @Test
    public void recentReadOpensItsDetail() throws Exception {
        NewMainActivity a = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((TabHost) a.findViewById(R.id.tab_host)).getTabWidget().getChildAt(3).performClick();
        // Idling the main looper runs the posted work, so the fragment switch commits and its view
        // exists before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView row = null;
        // If several NewMineFragment instances are found, the last one wins. If none is found, row
        // stays null and the wait below fails with a NullPointerException.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewMineFragment) {
                row = f.getView().findViewById(R.id.lv_last_study);
            }
        }
        // row is reassigned in the loop, so it is not effectively final; this copy lets the lambda
        // capture it.
        RecyclerView recent = row;
        Backend.idleUntil(() -> recent.getAdapter().getItemCount() == 1);
        // Without a measure and layout pass the RecyclerView attaches no view holders, and
        // findViewHolderForAdapterPosition(0) would return null.
        recent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        recent.layout(0, 0, 1080, recent.getMeasuredHeight());
        // Clearing the queued starts means the next read returns only what the click below starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        recent.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // If the click started nothing, next is null and this line throws instead of failing the
        // comparison.
        assertEquals(BookDetail2Activity.class.getName(), next.getComponent().getClassName());
    }
}
