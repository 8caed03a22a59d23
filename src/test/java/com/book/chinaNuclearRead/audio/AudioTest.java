/*
 * Drives the audio-book screens against a stub server seeded with two audio books and one topic,
 * with the privacy flag stored as given and the user signed in only where a test needs it. Channel
 * tests reach the audio page through home and channel, which find the main screen's home tab and
 * move its pager. Playback tests build AudioPlayActivity from audio's intent, wait for StarrySky
 * to report playing, then advance virtual time and read the listening total back from the server
 * with seconds.
 */
package com.book.chinaNuclearRead.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.book.chinaNuclearRead.live.LiveTest.next;
import static com.book.chinaNuclearRead.Backend.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.mine.LoginActivity;
import com.book.chinaNuclearRead.main.NewMainActivity;
import com.book.chinaNuclearRead.main.version2.HomeMainFragment;
import com.lzx.starrysky.StarrySky;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** J64 to J68: the audio-book channel, detail, player, resume icon and listening-time reports. */
@RunWith(HostTestRunner.class)
public class AudioTest {
    /**
     * a1 is the hot book with two tracks, One and Two; a2 has none and is created later, so it
     * becomes the newest card. The single topic t1 shares the abook type.
     */
    static final String DATA = "{\"users\":[{\"id\":\"u1\",\"mobile\":\"13800000000\",\"password\":\"pw\"}],"
            + "\"bookTopics\":[{\"id\":\"t1\",\"topicName\":\"TopicA\",\"type\":\"abook\"}],"
            + "\"audios\":[{\"id\":\"a1\",\"audioName\":\"Hot\",\"audioCategory\":\"abook\",\"hot\":true,\"createDate\":\"2024-01-01\","
            + "\"sourceList\":[{\"id\":\"s1\",\"sourceName\":\"One\",\"url\":\"http://x/1\"},{\"id\":\"s2\",\"sourceName\":\"Two\",\"url\":\"http://x/2\"}]},"
            + "{\"id\":\"a2\",\"audioName\":\"Newest\",\"audioCategory\":\"abook\",\"createDate\":\"2024-05-01\"}]}";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start(DATA);
        // False marks privacy consent as given; its default, true, means consent is still pending.
        SPUtils.getInstance().put(Contents.ISSHOWPRI, false);
    }

    @After
    public void tearDown() {
        // Runs tasks still queued on the main looper while the stub server is up, and only then
        // stops it.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Throws an AssertionError instead of returning null, so a missing home tab fails right at the
     * lookup.
     */
    public static HomeMainFragment home(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMainFragment) {
                return (HomeMainFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /**
     * Setting the page makes the pager create that page, so the child fragments can be searched
     * right after; the first fragment of the given type wins.
     */
    public static View channel(FragmentActivity main, int index, Class<?> type) {
        HomeMainFragment home = home(main);
        ((ViewPager) home.getView().findViewById(R.id.vp_content)).setCurrentItem(index);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no channel " + type);
    }

    // J64: the 有声书 channel lists tags, the newest card and all audio books; a tap opens the detail.
    @Test
    public void audioChannelListsAndOpensDetail() throws Exception {
        // Signed in so the tap opens the detail rather than login.
        Backend.signIn(server, "13800000000", "pw");
        FragmentActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Page 3 of the home pager is the audio-book channel.
        View page = channel(main, 3, AudioList3Fragment.class);
        RecyclerView all = page.findViewById(R.id.lv_all_book);
        RecyclerView tags = page.findViewById(R.id.flexBox);
        // Waits for the two books, the two tags and the newest card, which is a2 as the
        // later-created book.
        Backend.idleUntil(() -> all.getAdapter().getItemCount() == 2 && tags.getAdapter().getItemCount() == 2
                && "Newest".equals(((TextView) page.findViewById(R.id.tv_title)).getText().toString()));
        // Row 0 of the all-books list is a1, whose id the detail intent must carry.
        row(all, 0).performClick();
        Intent detail = next();
        assertEquals(AudioDetail2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("a1", detail.getStringExtra("id"));
        // Tag position 1 carries topic t1's id.
        row(tags, 1).performClick();
        assertEquals("t1", next().getStringExtra("id"));
    }

    /**
     * position indexes the track in the book's source list: for a1, 0 is One and 1 is Two.
     */
    static Intent audio(String id, int position) {
        return new Intent(RuntimeEnvironment.getApplication(), AudioPlayActivity.class)
                .putExtra("id", id).putExtra("position", position).putExtra("jumpType", "Normal");
    }

    // J65: the detail shows the audio book, collects it, and plays from the last played track.
    @Test
    public void detailCollectsAndPlaysFromLastTrack() throws Exception {
        Backend.signIn(server, "13800000000", "pw");
        // Stores a1 as last played at track 1, which the detail's play button must pass on.
        SPUtils.getInstance().put(Contents.VOICEID, "a1");
        SPUtils.getInstance().put(Contents.VOICEPLAYPOS, 1);
        Activity a = Robolectric.buildActivity(AudioDetail2Activity.class,
                new Intent().putExtra("id", "a1").putExtra("type", "abook")).setup().get();
        TextView catalogue = a.findViewById(R.id.tv_catalogue);
        // The catalogue counts a1's two tracks; seeing that text shows the detail has loaded.
        Backend.idleUntil(() -> "目录（共2集）".equals(catalogue.getText().toString()));
        ImageView icon = a.findViewById(R.id.iv_right);
        icon.performClick();
        // The collect icon switches to its pressed image once the server accepts, and the follow
        // page then counts one abook.
        Backend.idleUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.icon_save_press);
        assertEquals(1, Backend.post(server, "act/getMyFollowPage", "{\"type\":\"abook\"}")
                .getAsJsonObject("data").get("totalCount").getAsInt());
        a.findViewById(R.id.tv_play).performClick();
        Intent play = next();
        assertEquals(AudioPlayActivity.class.getName(), play.getComponent().getClassName());
        // Position 1 comes from the stored last track, not from any list tap.
        assertEquals(1, play.getIntExtra("position", -1));
    }

    // J66: the player starts at the given track, a list tap switches track, the sleep timer pauses.
    @Test
    public void playerSwitchesTrackAndSleepTimerPauses() throws Exception {
        Backend.signIn(server, "13800000000", "pw");
        Activity a = Robolectric.buildActivity(AudioPlayActivity.class, audio("a1", 1)).setup().get();
        TextView name = a.findViewById(R.id.tv_name);
        // Starting at position 1 shows track Two.
        Backend.idleUntil(() -> "Two".equals(name.getText().toString()));
        ListView list = a.findViewById(R.id.lv_list);
        // Tapping item 0 switches to One at once and stores position 0 as the last track.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("One", name.getText().toString());
        assertEquals(0, SPUtils.getInstance().getInt(Contents.VOICEPLAYPOS));
        a.findViewById(R.id.tv_close).performClick();
        // The sleep timer offers its choices in a dialog list; choice 1 is picked.
        ListView times = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        times.performItemClick(times.getAdapter().getView(1, null, times), 1, 1);
        // Still playing after 14 virtual minutes but paused after 15, so choice 1 sets a
        // fifteen-minute timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertTrue(StarrySky.with().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(StarrySky.with().isPlaying());
    }

    // J64: logged out, a tap on an audio book opens the login instead of the detail.
    @Test
    public void channelTapLoggedOutOpensLogin() throws Exception {
        // No sign-in in this test, so the tap on a hot book goes to login.
        FragmentActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        RecyclerView hot = channel(main, 3, AudioList3Fragment.class).findViewById(R.id.lv_book);
        Backend.idleUntil(() -> hot.getAdapter().getItemCount() == 2);
        row(hot, 0).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    // J67: after listening, the home play icon reopens the player at the stored track.
    @Test
    public void homePlayIconResumesLastAudio() throws Exception {
        Backend.signIn(server, "13800000000", "pw");
        Activity player = Robolectric.buildActivity(AudioPlayActivity.class, audio("a1", 1)).setup().get();
        Backend.idleUntil(() -> StarrySky.with().isPlaying());
        // A second tap on the play button pauses; the home icon must then reopen a1 at track 1
        // from what the player stored.
        player.findViewById(R.id.iv_play).performClick();
        FragmentActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        home(main).getView().findViewById(R.id.iv_play).performClick();
        Intent play = next();
        assertEquals(AudioPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("a1", play.getStringExtra("id"));
        assertEquals(1, play.getIntExtra("position", -1));
    }

    // J68: playing reports 30 s to the server every 30 s; a pause reports and stops the reports.
    @Test
    public void listeningTimeIsReportedUntilPaused() throws Exception {
        Backend.signIn(server, "13800000000", "pw");
        Activity player = Robolectric.buildActivity(AudioPlayActivity.class, audio("a1", 0)).setup().get();
        Backend.idleUntil(() -> StarrySky.with().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Thirty virtual seconds of play must credit exactly 30 seconds for the day.
        Backend.idleUntil(() -> seconds() == 30);
        player.findViewById(R.id.iv_play).performClick();
        // Real-time sleeps give requests made off the main looper time to reach the stub, since
        // idling the looper does not drive them.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        Thread.sleep(500);
        // Ninety more virtual seconds after the pause add nothing, so the periodic reports
        // stopped.
        assertEquals(30, seconds());
    }

    // J68 with a track change: one report chain goes on, so each 30 s of listening is credited once.
    @Test
    public void trackChangeKeepsOneReportChain() throws Exception {
        Backend.signIn(server, "13800000000", "pw");
        Activity player = Robolectric.buildActivity(AudioPlayActivity.class, audio("a1", 0)).setup().get();
        Backend.idleUntil(() -> StarrySky.with().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Backend.idleUntil(() -> seconds() == 30);
        // Switching track must not start a second report chain.
        player.findViewById(R.id.tv_next).performClick();
        // Each further 30 s must add exactly 30, giving 60, 90 and 120; a second chain would add
        // 60 per step.
        for (int credited = 60; credited <= 120; credited += 30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            Thread.sleep(500);
            assertEquals(credited, seconds());
        }
    }

    /**
     * Reads the day's abook listening seconds from the first entry of the statistics response, so
     * it needs at least one entry to exist.
     */
    private int seconds() throws Exception {
        return Backend.post(server, "statistics/read", "{\"sourceType\":\"abook\",\"type\":\"day\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("seconds").getAsInt();
    }
}
