package com.book.chinaNuclearRead.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.application.ZYReaderSdkHelper;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.bean.event.PlayEvent;
import com.book.chinaNuclearRead.main.NewMainActivity;
import com.dalralia.plug.tools.HomeDataRequest;
import com.dalralia.plug.tools.OnDataRequestListener;
import com.dalralia.plug.tools.User;
import com.dalralia.plug.utils.PlugMsg;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torbedor.iReader.out.PluginService;
import com.torbedor.iReader.out.SchemeActivity;
import com.torbedor.plugin.ZYReaderActivity;

import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import net.TokenRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/**
 * J146 to J151: the plugin's action codes reaching ZYReaderActivity's hooks and the backend stand-in;
 * J161: the SDK's links to the plugin.
 */
@RunWith(HostTestRunner.class)
public class ZYReaderActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private String token;

    @Before
    public void logIn() throws Exception {
        server = Backend.start("{}");
        token = post("login/initSDK", "{\"userId\":\"reader\"}").get("data").getAsString();
        SPUtils.getInstance().put(Contents.TOKEN, token);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    // J146: an open book reports 30 s per tick, re-armed after each report.
    @Test
    public void openBookReportsReadingTimeEvery30Seconds() throws Exception {
        plugin(PlugMsg.ACTION_BOOK_READ_ACTION, "b1", PlugMsg.BOOK_READ_ACTION_OPEN);
        runUntil(() -> seconds() >= 60);
        assertEquals(60, seconds());
        assertEquals("1", myReading("ebookCount"));
        plugin(PlugMsg.ACTION_BOOK_READ_ACTION, "b1", PlugMsg.BOOK_READ_ACTION_CLOSE);
    }

    // J146's check: after the pause report the tick left by the opening screen sends nothing.
    @Test
    public void pausedBookSendsNoMoreTicks() throws Exception {
        plugin(PlugMsg.ACTION_BOOK_READ_ACTION, "b1", PlugMsg.BOOK_READ_ACTION_OPEN);
        plugin(PlugMsg.ACTION_BOOK_READ_ACTION, "b1", PlugMsg.BOOK_READ_ACTION_PAUSE);
        Backend.idleUntil(() -> "1".equals(myReading("ebookCount")));
        advance(90);
        Thread.sleep(300);
        assertEquals(0, seconds());
    }

    // J146 resumed: the catch-up report at opening starts no second tick cycle (60 s in 65 s).
    @Test
    public void resumedBookKeepsOneTickCycle() throws Exception {
        Robolectric.buildActivity(ZYReaderActivity.class, action(PlugMsg.ACTION_BOOK_READ_ACTION).putExtra(PlugMsg.KEY_BOOK_ID, "b1")
                .putExtra(PlugMsg.KEY_READ_PLAY_ACTION, PlugMsg.BOOK_READ_ACTION_OPEN)
                .putExtra(PlugMsg.KEY_BOOK_LAST_PAUSE_TIMESTAMP, 1L)).setup();
        Backend.idleUntil(() -> "1".equals(myReading("ebookCount")));
        advance(65);
        Thread.sleep(300);
        assertEquals(60, seconds());
    }

    // J147: a local epub position is stored on the server (progress/save, androidColumn).
    @Test
    public void epubPositionIsSavedOnTheServer() throws Exception {
        Intent intent = action(PlugMsg.ACTION_LOCAL_EPUB_READ_POSITION).putExtra(PlugMsg.KEY_BOOK_ID, "e7")
                .putExtra(PlugMsg.KEY_READ_POSITION, "chapter3:120");
        Robolectric.buildActivity(ZYReaderActivity.class, intent).setup();
        Backend.idleUntil(() -> post("progress/get", "{\"sourceId\":\"e7\"}").get("data").isJsonObject());
        JsonObject saved = post("progress/get", "{\"sourceId\":\"e7\"}").getAsJsonObject("data");
        assertEquals("chapter3:120", saved.get("androidColumn").getAsString());
        assertEquals("ebook", saved.get("type").getAsString());
    }

    // J148: playing a voice book keeps its id and cover, tells the app (sticky PlayEvent) and reports listening time.
    @Test
    public void voicePlayIsRecordedAndReported() throws Exception {
        Intent play = action(PlugMsg.ACTION_VOICE_PLAY_ACTION).putExtra(PlugMsg.KEY_BOOK_ID, 5)
                .putExtra(PlugMsg.KEY_READ_PLAY_ACTION, PlugMsg.VOICE_PLAY_ACTION_PLAY)
                .putExtra(PlugMsg.KEY_BOOK_COVER_URL, "http://127.0.0.1/c.png");
        Robolectric.buildActivity(ZYReaderActivity.class, play).setup();
        assertEquals(5, SPUtils.getInstance().getInt(Contents.ZHANGYUEVOICEID));
        assertEquals("http://127.0.0.1/c.png", SPUtils.getInstance().getString(Contents.EBOOKIMAGE));
        assertTrue(EventBus.getDefault().getStickyEvent(PlayEvent.class).isPlaying());
        runUntil(() -> seconds() >= 30);
        assertEquals("1", myReading("abookCount"));

        play.putExtra(PlugMsg.KEY_READ_PLAY_ACTION, PlugMsg.VOICE_PLAY_ACTION_PAUSE);
        Robolectric.buildActivity(ZYReaderActivity.class, play).setup();
        assertFalse(EventBus.getDefault().getStickyEvent(PlayEvent.class).isPlaying());
    }

    // J149: a voice book added to the plugin shelf reaches the user's follows on the server, through
    // NewMainActivity's SaveEvent handler.
    @Test
    public void shelfAddReachesTheServer() throws Exception {
        SPUtils.getInstance().put(Contents.ISSHOWPRI, false);
        Robolectric.buildActivity(NewMainActivity.class).setup();
        Robolectric.buildActivity(ZYReaderActivity.class, action(PlugMsg.ACTION_ADDTO_BOOKSHELF)
                .putExtra(PlugMsg.KEY_BOOK_ID, 9).putExtra(PlugMsg.KEY_BOOK_TYPE, PlugMsg.BOOKTYPE_VOICE)).setup();
        runUntil(() -> post("act/getMyFollowPage", "{\"targetType\":\"zyAbook\",\"page\":1}")
                .getAsJsonObject("data").get("totalCount").getAsInt() == 1);
    }

    // J150: the plugin asks for the account; uid, platform and token reach the service, which refuses
    // because no token is signed with the placeholder private key.
    @Test
    public void accountRequestReachesThePluginService() throws Exception {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PluginService.class),
                Robolectric.setupService(PluginService.class).onBind(new Intent()));
        SPUtils.getInstance().put(Contents.USERID, "u1");
        ZYReaderActivity activity = Robolectric.buildActivity(ZYReaderActivity.class,
                action(PlugMsg.ACTION_ACCOUNT_AUTHORIZE)).setup().get();
        Backend.idleUntil(() -> activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(PlugMsg.CODE_PARAMS_ERROR, result.getIntExtra(PlugMsg.KEY_CODE, 0));
        assertEquals("token 为空", result.getStringExtra(PlugMsg.KEY_MSG));
    }

    // J150's check: without a stored user the request is refused at once, nothing is bound.
    @Test
    public void accountRequestWithoutUserIsRefused() {
        ZYReaderActivity activity = Robolectric.buildActivity(ZYReaderActivity.class,
                action(PlugMsg.ACTION_ACCOUNT_AUTHORIZE)).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(PlugMsg.CODE_PARAMS_ERROR, shadowOf(activity).getResultIntent().getIntExtra(PlugMsg.KEY_CODE, 0));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    // J150's token request: a refused server and a user the token server turns down both reach the
    // listener as failures.
    @Test
    public void tokenRequestFailuresReachTheListener() throws Exception {
        StubServer tokens = StubServer.start(0, new StringReader(
                "{\"files\":[{\"name\":\"token\",\"text\":\"{\\\"status\\\":3,\\\"message\\\":\\\"no user\\\"}\"}]}"));
        try {
            assertEquals("3 no user", requestToken(tokens.baseUrl() + "files/token"));
            assertTrue(requestToken("http://127.0.0.1:9/token").startsWith("0 "));
        } finally {
            tokens.stop();
            System.clearProperty(TokenRequest.KEY_TOKEN_URL);
        }
    }

    private static String requestToken(String url) throws Exception {
        System.setProperty(TokenRequest.KEY_TOKEN_URL, url);
        CompletableFuture<String> answer = new CompletableFuture<>();
        new HomeDataRequest().requestToken("u1", new OnDataRequestListener<User>() {
            @Override
            public void onRequestDataSuccess(User user) {
                answer.complete("token " + user.token);
            }

            @Override
            public void onRequestDataFailed(int why, String message) {
                answer.complete(why + " " + message);
            }

            @Override
            public void onHasNoData() {
                answer.complete("no data");
            }
        });
        return answer.get(20, TimeUnit.SECONDS);
    }

    // J151: a pay request waits for the payment; an unpaid answer and a cancel with no data (支付失败)
    // reach the plugin as failures.
    @Test
    public void unpaidAndCancelledPaymentsAreReportedAsFailures() {
        Intent pay = action(PlugMsg.ACTION_BNS_PAY).putExtra(PlugMsg.KEY_ORDER_ID, "o1")
                .putExtra(PlugMsg.KEY_BOOK_ID, "b1");
        ZYReaderActivity unpaid = Robolectric.buildActivity(ZYReaderActivity.class, pay).setup().get();
        assertFalse(unpaid.isFinishing());
        shadowOf(unpaid).callOnActivityResult(100, Activity.RESULT_OK,
                new Intent().putExtra("code", 2).putExtra("msg", "未支付"));
        assertEquals(2, shadowOf(unpaid).getResultIntent().getIntExtra(PlugMsg.KEY_CODE, 0));
        assertEquals("未支付", shadowOf(unpaid).getResultIntent().getStringExtra(PlugMsg.KEY_MSG));

        ZYReaderActivity cancelled = Robolectric.buildActivity(ZYReaderActivity.class, pay).setup().get();
        shadowOf(cancelled).callOnActivityResult(100, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        assertEquals(1, shadowOf(cancelled).getResultIntent().getIntExtra(PlugMsg.KEY_CODE, 0));
        assertEquals("支付失败", shadowOf(cancelled).getResultIntent().getStringExtra(PlugMsg.KEY_MSG));
    }

    // J161: book detail, reading and voice detail (from the app's context) and deleting books (for a
    // result) reach the plugin's link screen with their paths and ids.
    @Test
    public void sdkLinksReachThePluginLinkScreen() {
        ZYReaderSdkHelper.enterBookDetail(app, 7);
        link(shadowOf(app).getNextStartedActivity(), "/bookdetail", "bookid", "7");
        ZYReaderSdkHelper.enterBook(app, 8);
        link(shadowOf(app).getNextStartedActivity(), "/bookreading", "bookid", "8");
        ZYReaderSdkHelper.enterVoiceDetail(app, 9);
        link(shadowOf(app).getNextStartedActivity(), "/voicedetail", "bookid", "9");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ZYReaderSdkHelper.deleteBooks(caller, "7,9", 5);
        ShadowActivity.IntentForResult delete = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(5, delete.requestCode);
        link(delete.intent, "/bookdel", "bookids", "7,9");
    }

    /** Asserts that the link opens the plugin's link screen at this path with this parameter. */
    private void link(Intent intent, String path, String name, String value) {
        assertEquals(SchemeActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        assertEquals(path, intent.getData().getPath());
        assertEquals(value, intent.getData().getQueryParameter(name));
    }

    private Intent action(int code) {
        return new Intent(app, ZYReaderActivity.class).putExtra(PlugMsg.KEY_ACTION, code);
    }

    private void plugin(int code, String bookId, int readAction) {
        Robolectric.buildActivity(ZYReaderActivity.class, action(code).putExtra(PlugMsg.KEY_BOOK_ID, bookId)
                .putExtra(PlugMsg.KEY_READ_PLAY_ACTION, readAction)).setup();
    }

    /** Advances the main looper's clock a second at a time until the condition holds. */
    private static void runUntil(Callable<Boolean> condition) throws Exception {
        for (int s = 0; !condition.call(); s++) {
            assertTrue("timed out", s < 300);
            advance(1);
        }
    }

    /**
     * Advances the main looper's clock by the seconds, one at a time, each once the app's reports
     * have their replies: the app schedules its next report when a reply arrives.
     */
    private static void advance(int seconds) throws Exception {
        for (int s = 0; s < seconds; s++) {
            Backend.idleUntil(Backend::quiet);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
    }

    /** A field of the user's reading statistics (readCount/read): minutes and distinct books. */
    private String myReading(String field) throws Exception {
        return post("readCount/read", "{}").getAsJsonObject("data").get(field).getAsString();
    }

    /** The user's total reported seconds (readCount/getReadCountDay, myRanking). */
    private int seconds() throws Exception {
        return post("readCount/getReadCountDay", "{}").getAsJsonObject("data").getAsJsonObject("myRanking")
                .get("seconds").getAsInt();
    }

    private JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }
}
