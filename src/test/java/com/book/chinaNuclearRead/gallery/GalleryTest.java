/*
 * Checks that the gallery screen lists the seeded albums, replaces that same list with the tapped
 * album's pictures under the album's name, and restores the albums and the 图库 title on back. No
 * user signs in. The data gives pc1 two pictures and pc2 one, so a list showing exactly 入口 and 展厅
 * proves the pictures are filtered by caseId.
 */
package com.book.chinaNuclearRead.gallery;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** J118's gallery (the org tool 图库, J107): albums, then the pictures of the album tapped. */
@RunWith(HostTestRunner.class)
public class GalleryTest {
    private static final String DATA = "{\"picCases\":[{\"id\":\"pc1\",\"caseName\":\"案例一\"},{\"id\":\"pc2\",\"caseName\":\"案例二\"}],"
            + "\"pics\":[{\"id\":\"p1\",\"caseId\":\"pc1\",\"picName\":\"入口\"},{\"id\":\"p2\",\"caseId\":\"pc1\",\"picName\":\"展厅\"},"
            + "{\"id\":\"p3\",\"caseId\":\"pc2\",\"picName\":\"大门\"}]}";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start(DATA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // J118 (gallery): an album opens its own pictures; back returns to the albums
    @Test
    public void albumOpensItsPictures() throws Exception {
        GalleryActivity a = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.lv_content);
        // names lays the list out before reading it, so the comparison sees the rows that are
        // attached children at that moment.
        Backend.idleUntil(() -> "案例一|案例二|".equals(names(list)));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("案例一", ((TextView) a.findViewById(R.id.tv_top_title)).getText().toString());
        Backend.idleUntil(() -> "入口|展厅|".equals(names(list)));
        // Back is handled inside the screen: the same activity and list show the albums again
        // instead of the activity finishing.
        a.onBackPressed();
        Backend.idleUntil(() -> "案例一|案例二|".equals(names(list)));
        assertEquals("图库", ((TextView) a.findViewById(R.id.tv_top_title)).getText().toString());
    }

    /**
     * Measures the list at 1080 wide and at most 1920 tall, then lays it out so that child views
     * exist for the rows that fit. Each name is followed by a bar, so the two albums give 案例一|案例二|
     * and an empty list gives an empty string.
     */
    private static String names(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText()).append('|');
        }
        return names.toString();
    }
}
