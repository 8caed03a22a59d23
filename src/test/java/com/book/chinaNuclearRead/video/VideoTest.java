package com.book.chinaNuclearRead.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.book.chinaNuclearRead.live.LiveTest.next;
import static com.book.chinaNuclearRead.Backend.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.audio.AudioTest;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.main.LectureHallActivity;
import com.book.chinaNuclearRead.main.NewMainActivity;
import com.book.chinaNuclearRead.organ.ExpertDetailsActivity;
import com.book.chinaNuclearRead.organ.ShortVideoPlayActivity;
import com.book.chinaNuclearRead.organ.fragment.ShortVideoFragment2;
import com.book.chinaNuclearRead.video.fragment.VideoList3Fragment;
import com.book.chinaNuclearRead.view.supervideoview.SuperVideoView2;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** J69 to J75: video lists, detail, the course player and short videos. */
@RunWith(HostTestRunner.class)
public class VideoTest {
    /**
     * Seed data: the one user is the one setUp signs in with; cv11 is a child of cv1, while cv1
     * and cv2 are top-level video categories. v1 sits in cv1/cv11 with two lessons (vs1, vs2), and
     * v2 sits in cv2 with no lessons and a later createDate. Both clips sv1 and sv2 belong to
     * expert cp1, and topic t1 holds only sv2.
     */
    static final String DATA = "{\"users\":[{\"id\":\"u1\",\"mobile\":\"13800000000\",\"password\":\"pw\"}],"
            + "\"categories\":[{\"id\":\"cv1\",\"name\":\"Safety\",\"type\":\"video\"},{\"id\":\"cv11\",\"name\":\"Basics\",\"type\":\"video\",\"parentId\":\"cv1\"},"
            + "{\"id\":\"cv2\",\"name\":\"Physics\",\"type\":\"video\"}],"
            + "\"bookTopics\":[{\"id\":\"t1\",\"topicName\":\"TopicV\",\"type\":\"video\"}],"
            + "\"topicItems\":[{\"topicId\":\"t1\",\"sourceType\":\"shortVideo\",\"sourceId\":\"sv2\"}],"
            + "\"companies\":[{\"id\":\"cp1\",\"name\":\"Expert\",\"type\":\"experts\"}],"
            + "\"smallVideos\":[{\"id\":\"sv1\",\"smallVideoTitle\":\"Clip1\",\"sourceId\":\"cp1\",\"sourceType\":\"experts\",\"videoUrl\":\"http://x/c1\"},"
            + "{\"id\":\"sv2\",\"smallVideoTitle\":\"Clip2\",\"sourceId\":\"cp1\",\"sourceType\":\"experts\",\"videoUrl\":\"http://x/c2\"}],"
            + "\"videos\":[{\"id\":\"v1\",\"videoName\":\"Shielding\",\"videoInfo\":\"<p>s</p>\",\"teacherName\":\"Wang\",\"category1Id\":\"cv1\",\"category2Id\":\"cv11\",\"hot\":true,"
            + "\"createDate\":\"2024-01-01\",\"sources\":[{\"id\":\"vs1\",\"sourceName\":\"Part1\",\"url\":\"http://x/1\"},{\"id\":\"vs2\",\"sourceName\":\"Part2\",\"url\":\"http://x/2\"}]},"
            + "{\"id\":\"v2\",\"videoName\":\"Fission\",\"videoInfo\":\"<p>f</p>\",\"category1Id\":\"cv2\",\"createDate\":\"2024-06-01\"}]}";
    /**
     * A fresh backend for each test, stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start(DATA);
        SPUtils.getInstance().put(Contents.ISSHOWPRI, false);
        // Signing in needs the running server, so it comes after start.
        Backend.signIn(server, "13800000000", "pw");
    }

    @After
    public void tearDown() {
        // Runs main-looper tasks still queued by the test's screens before the backend goes away.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Returns the root view of the first fragment of the given type held by the activity's support
     * fragment manager. Fragments nested inside other fragments are not searched. When none
     * matches it throws AssertionError naming the type, which fails the test.
     */
    static View fragment(FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type);
    }

    /**
     * Reads the day's video study statistics from the server and returns the seconds recorded for
     * this id. It returns -1 when the id has no entry, so "never reported" stays apart from a zero
     * total.
     */
    private int seconds(String id) throws Exception {
        for (com.google.gson.JsonElement e : Backend.post(server, "statistics/read",
                "{\"sourceType\":\"video\",\"type\":\"day\"}").getAsJsonArray("data")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject().get("seconds").getAsInt();
            }
        }
        return -1;
    }

    /**
     * Builds VideoDetailActivity with the course id and type 1, carried through create, start and
     * resume.
     */
    private static Activity detail(String id) {
        return Robolectric.buildActivity(VideoDetailActivity.class,
                new Intent().putExtra("id", id).putExtra("type", 1)).setup().get();
    }

    // J71: the detail shows the course and its lessons, and collecting stores it on the server.
    @Test
    public void detailShowsLessonsAndCollects() throws Exception {
        Activity a = detail("v1");
        RecyclerView lessons = a.findViewById(R.id.lv_content);
        // Two rows means both seeded lessons vs1 and vs2 arrived. The title check confirms that
        // the course itself loaded as well.
        Backend.idleUntil(() -> lessons.getAdapter().getItemCount() == 2
                && "Shielding".equals(((TextView) a.findViewById(R.id.tv_title)).getText().toString()));
        ImageView icon = a.findViewById(R.id.iv_right);
        icon.performClick();
        // The collected state is read from the icon's drawable resource. The follow-page count
        // then confirms that the server stored it.
        Backend.idleUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.icon_save_press);
        assertEquals(1, Backend.post(server, "act/getMyFollowPage", "{\"type\":\"video\"}")
                .getAsJsonObject("data").get("totalCount").getAsInt());
    }

    // J72: the playing lesson reports 30 s every 30 s; pausing reports and stops the reports.
    @Test
    public void playerReportsStudyTimeUntilPaused() throws Exception {
        Activity a = detail("v1");
        RecyclerView lessons = a.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> lessons.getAdapter().getItemCount() == 2);
        // The first 30 s on the main clock trigger one report, which the server totals as 30 for
        // v1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Backend.idleUntil(() -> seconds("v1") == 30);
        // Tapping the controller pauses playback. The sleeps give the background requests time to
        // reach the server.
        a.findViewById(R.id.btn_controller).performClick();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        Thread.sleep(500);
        // Without the pause, 90 more seconds would add three reports (30 + 90 = 120). The total
        // staying at 30 shows that no tick fired after the tap.
        assertEquals(30, seconds("v1"));
    }

    // J69: the lecture hall filters videos by category and opens a video's detail.
    @Test
    public void lectureHallFiltersByCategory() throws Exception {
        Activity a = Robolectric.buildActivity(LectureHallActivity.class).setup().get();
        RecyclerView tags = a.findViewById(R.id.lv_tag_1);
        RecyclerView list = a.findViewById(R.id.lv_content);
        // Three tag rows and both seeded videos appear on first load.
        Backend.idleUntil(() -> tags.getAdapter().getItemCount() == 3 && list.getAdapter().getItemCount() == 2);
        // With the third tag selected, only v2 is left. The second-level tag list is hidden
        // because the chosen category has no children.
        row(tags, 2).performClick();
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, a.findViewById(R.id.lv_tag_2).getVisibility());
        row(list, 0).performClick();
        // next() is LiveTest's helper for the most recently started intent.
        Intent detail = next();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("v2", detail.getStringExtra("id"));
    }

    // J70: the 视听馆 channel shows hot, new and all videos; 更多 opens the hot list.
    @Test
    public void videoChannelShowsRows() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Switches the main screen to the channel at index 4 and returns the view of its
        // VideoList3Fragment.
        View page = AudioTest.channel(main, 4, VideoList3Fragment.class);
        RecyclerView hot = page.findViewById(R.id.lv_book);
        RecyclerView fresh = page.findViewById(R.id.lv_new_book);
        Backend.idleUntil(() -> hot.getAdapter().getItemCount() == 2 && fresh.getAdapter().getItemCount() == 2
                && ((RecyclerView) page.findViewById(R.id.flexBox)).getAdapter().getItemCount() == 2);
        // The first row of the new list is v2, the later-created video.
        row(fresh, 0).performClick();
        assertEquals("v2", next().getStringExtra("id"));
        page.findViewById(R.id.ll_book_more).performClick();
        Intent more = next();
        assertEquals(VideoListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("hot", more.getStringExtra("recommendFlag"));
    }

    // J75: the video list opens on the category tab it was given.
    @Test
    public void videoListOpensOnGivenCategory() throws Exception {
        Activity a = Robolectric.buildActivity(VideoListActivity.class,
                new Intent().putExtra("recommendFlag", "hot").putExtra("id", "cv2")).setup().get();
        ViewPager pager = a.findViewById(R.id.vp_content);
        // The category id cv2 makes the list open on tab 2. Tab fragments are looked up by the
        // FragmentPagerAdapter tag "android:switcher:<pager id>:<position>".
        Backend.idleUntil(() -> pager.getAdapter() != null && pager.getCurrentItem() == 2);
        View page = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":2").getView();
        RecyclerView list = page.findViewById(R.id.lv_content);
        // Tab 2 holds only v2, so one row titled Fission is expected.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Fission", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    // J75: the video list comes back on its tab when the system recreates the screen.
    @Test
    public void videoListSurvivesRecreation() throws Exception {
        Intent intent = new Intent().putExtra("recommendFlag", "hot").putExtra("id", "cv2");
        ActivityController<VideoListActivity> c = Robolectric.buildActivity(VideoListActivity.class, intent).setup();
        Backend.idleUntil(() -> ((ViewPager) c.get().findViewById(R.id.vp_content)).getCurrentItem() == 2);
        // recreate builds a new activity instance from the saved state, so the tab is looked up
        // again on the new activity's fragment manager.
        c.recreate();
        Fragment tab = c.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":2");
        RecyclerView list = tab.getView().findViewById(R.id.lv_content);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Fission", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    // J75: a search lists the matching videos; an empty keyword only warns.
    @Test
    public void searchFindsByName() throws Exception {
        Activity a = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        a.findViewById(R.id.btn_search).performClick();
        // An empty keyword shows only the search_error toast and sends no request.
        assertEquals(a.getString(R.string.search_error), Backend.toast());
        // Lets the toast's queued work finish before the search is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.et_search)).setText("fiss");
        a.findViewById(R.id.btn_search).performClick();
        RecyclerView list = a.findViewById(R.id.lv_content);
        // "fiss" matches only v2 (Fission).
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        assertEquals("v2", next().getStringExtra("id"));
    }

    // J74: the expert's short-video tab lists the clips and opens the player at the tapped one.
    @Test
    public void shortVideoGridOpensPlayerAtClip() throws Exception {
        Activity a = Robolectric.buildActivity(ExpertDetailsActivity.class,
                new Intent().putExtra("id", "cp1").putExtra("showIndex", 1)).setup().get();
        View page = fragment((FragmentActivity) a, ShortVideoFragment2.class);
        RecyclerView grid = page.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> grid.getAdapter().getItemCount() == 2);
        // Tapping row 1 passes position 1 and the expert id cp1 to the player, not the clip id.
        row(grid, 1).performClick();
        Intent play = next();
        assertEquals(ShortVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("cp1", play.getStringExtra("id"));
        assertEquals(1, play.getIntExtra("mCurrentPosition", -1));
    }

    // J73: the player shows the clip, a swipe down goes back one, and 关注 follows the author.
    @Test
    public void shortVideoPlayerSwipesAndFollows() throws Exception {
        Activity a = Robolectric.buildActivity(ShortVideoPlayActivity.class, new Intent().putExtra("id", "cp1")
                .putExtra("sourceType", "experts").putExtra("mCurrentPosition", 1)).setup().get();
        TextView title = a.findViewById(R.id.tv_title);
        Backend.idleUntil(() -> "Clip2".equals(title.getText().toString()));
        // A synthetic vertical drag at a fixed x, moving down from y 200 to 800. Starting at
        // position 1 (Clip2), the swipe down moves back to position 0 (Clip1) at once.
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, 500, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300, 800, 0));
        assertEquals("Clip1", title.getText().toString());
        a.findViewById(R.id.tv_follow).performClick();
        // The button text switching to txt_follow_yes marks the server's reply. The follow page
        // then holds one expert.
        Backend.idleUntil(() -> a.getString(R.string.txt_follow_yes).equals(
                ((TextView) a.findViewById(R.id.tv_follow)).getText().toString()));
        assertEquals(1, Backend.post(server, "act/getMyFollowPage", "{\"type\":\"experts\"}")
                .getAsJsonObject("data").get("totalCount").getAsInt());
    }

    // J73 from a topic: 关注 follows the clip's author, not the clip.
    @Test
    public void topicClipFollowsItsAuthor() throws Exception {
        // With sourceType topic, the id is the topic t1, whose single item sv2 makes Clip2 the
        // shown clip.
        Activity a = Robolectric.buildActivity(ShortVideoPlayActivity.class, new Intent().putExtra("id", "t1")
                .putExtra("sourceType", "topic")).setup().get();
        TextView follow = a.findViewById(R.id.tv_follow);
        Backend.idleUntil(() -> "Clip2".equals(((TextView) a.findViewById(R.id.tv_title)).getText().toString()));
        follow.performClick();
        Backend.idleUntil(() -> a.getString(R.string.txt_follow_yes).equals(follow.getText().toString()));
        // The stored follow targets cp1, sv2's author, rather than the clip id.
        assertEquals("cp1", Backend.post(server, "act/getMyFollowPage", "{}").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("targetId").getAsString());
    }

    // J71: a lesson opened from my comments loads its source and plays; a tap pauses it.
    @Test
    public void lessonFromCommentsPlays() throws Exception {
        // Opens the player by lesson id vs2; it fetches that lesson's source and starts playing.
        Activity a = Robolectric.buildActivity(VideoPlayActivity.class, new Intent().putExtra("id", "vs2")).setup().get();
        SuperVideoView2 video = a.findViewById(R.id.video_view);
        Backend.idleUntil(() -> video.player.isPlaying());
        assertEquals("Part2", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        video.findViewById(R.id.btn_controller).performClick();
        // Pausing takes effect within the click, so the check needs no wait.
        assertFalse(video.player.isPlaying());
    }
}
