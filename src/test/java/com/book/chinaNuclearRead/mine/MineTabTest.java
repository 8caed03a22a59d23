/*
 * Drives the Mine tab of the main screen, and the screens it opens, under Robolectric against a
 * StubServer that setUp seeds from DATA and tearDown stops, so each test starts from the same
 * fixture. A test signs in through Backend, takes the Mine fragment's view from mineTab and clicks
 * rows. Robolectric only records started intents, so the test builds each next activity by hand
 * from the intent that next() pops. Asynchronous results are waited for with await, and click
 * drains the main looper so the work a click posts has run before the next assertion. Several
 * tests also check the result by asking the stub server directly.
 */
package com.book.chinaNuclearRead.mine;

import static com.book.chinaNuclearRead.Backend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.main.NewMainActivity;
import com.book.chinaNuclearRead.main.fragment.NewMineFragment;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Mine tab: logout, profile, feedback, contribution, help, rights, video doctor, activation, settings. */
@RunWith(HostTestRunner.class)
public class MineTabTest {
    /**
     * Fixture for the stub server. Only u1 signs in. u2 owns one message and one post, so the
     * lists can be checked to show only the signed-in user's rows. Two help entries have type
     * helpDesc and one has hhDesc, which is why the help list expects two rows and the video
     * doctor screen its intro. The gateway addresses are what the rights and video doctor tests
     * expect to be opened.
     */
    private static final String DATA = "{\"users\":[{\"id\":\"u1\",\"mobile\":\"13800000001\",\"password\":\"p\","
            + "\"name\":\"Ann\",\"score\":7,\"yjDescFlag\":\"1\",\"userInfo\":\"Hi\",\"birthday\":\"1990-01-01\",\"gender\":\"男\",\"email\":\"a@example.org\"},{\"id\":\"u2\",\"mobile\":\"13800000002\"}],"
            + "\"help\":[{\"id\":\"h1\",\"type\":\"helpDesc\",\"title\":\"How to read\",\"content\":\"<p>tap</p>\"},"
            + "{\"id\":\"h2\",\"type\":\"helpDesc\",\"title\":\"How to save\"},"
            + "{\"id\":\"h3\",\"type\":\"hhDesc\",\"content\":\"<p>doctor intro</p>\"}],"
            + "\"gateways\":{\"yj\":\"https://svc.example/yj\",\"hh\":\"https://svc.example/hh\"},"
            + "\"messages\":[{\"id\":\"m1\",\"userId\":\"u1\",\"title\":\"Welcome\"},{\"id\":\"m2\",\"userId\":\"u2\",\"title\":\"Other\"}],"
            + "\"posts\":[{\"id\":\"p1\",\"userId\":\"u1\",\"postTitle\":\"Mine\"},{\"id\":\"p2\",\"userId\":\"u2\",\"postTitle\":\"Theirs\"}]}";

    /**
     * Created fresh for each test in setUp. Tests pass it to the Backend calls that sign in or
     * post requests directly.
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

    // J126: logout asks first (cancel keeps the session), then clears the header and ends the session.
    @Test
    public void logout() throws Exception {
        Backend.signIn(server, "13800000001", "p");
        View mine = mineTab();
        TextView name = mine.findViewById(R.id.tv_name);
        // The profile must be in the header before logging out, so that the later change to the
        // signed-out text can only come from the logout.
        await(() -> "Ann".contentEquals(name.getText()));
        click(mine.findViewById(R.id.tv_exit_login));
        // The first attempt cancels the confirmation dialog, and the token must still be stored
        // afterwards.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_no));
        assertTrue(SPUtils.getInstance().contains(Contents.TOKEN));
        click(mine.findViewById(R.id.tv_exit_login));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录吗？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // The token from before the logout is kept so that it can be written back later.
        String token = SPUtils.getInstance().getString(Contents.TOKEN);
        click(dialog.findViewById(R.id.tv_yes));
        await(() -> "请登录".contentEquals(name.getText()));
        assertFalse(SPUtils.getInstance().contains(Contents.TOKEN));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_exit_login).getVisibility());
        // The old token is written back only to query user/index after the logout. A null data
        // field there is what the test takes as the session having ended on the server, not just
        // the local token having been dropped.
        SPUtils.getInstance().put(Contents.TOKEN, token);
        assertTrue(Backend.post(server, "user/index", "{}").get("data").isJsonNull());
    }

    // J127: edit profile from the header, the form filled from the profile, avatar uploaded; the server keeps it and the Mine header reloads.
    @Test
    public void editProfile() throws Exception {
        Backend.signIn(server, "13800000001", "p");
        View mine = mineTab();
        // Clicking the header starts the edit screen. It is built from the recorded intent,
        // because Robolectric does not launch it.
        click(mine.findViewById(R.id.rl_info));
        EditUserActivity e = Robolectric.buildActivity(EditUserActivity.class, next()).setup().get();
        EditText name = e.findViewById(R.id.et_name);
        await(() -> "Ann".contentEquals(name.getText()));
        // The four form fields are checked together in one joined string. The rb_man value true
        // follows from u1's gender in the fixture.
        assertEquals("Hi|1990-01-01|true|a@example.org", ((EditText) e.findViewById(R.id.et_info)).getText() + "|"
                + ((EditText) e.findViewById(R.id.et_birthday)).getText() + "|" + ((RadioButton) e.findViewById(R.id.rb_man)).isChecked()
                + "|" + ((EditText) e.findViewById(R.id.et_email)).getText());
        // An empty nickname must be refused with a toast before anything is sent.
        name.setText("");
        click(e.findViewById(R.id.btn_sure));
        assertEquals("昵称不能为空！", Backend.toast());
        // Backend.installApp is given an activity that matches an openable image GET_CONTENT
        // request. The avatar click then has somewhere to resolve and records a started-for-result
        // intent.
        IntentFilter gallery = new IntentFilter(Intent.ACTION_GET_CONTENT, "image/*");
        gallery.addCategory(Intent.CATEGORY_OPENABLE);
        Backend.installApp(gallery);
        click(e.findViewById(R.id.iv_head));
        File photo = File.createTempFile("face", ".png");
        Files.write(photo.toPath(), "PNGDATA".getBytes(StandardCharsets.UTF_8));
        // The picker request is answered with a temporary file that holds known bytes, so that the
        // stored avatar can be compared with them later.
        shadowOf(e).receiveResult(shadowOf(e).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // userImg is a private field of EditUserActivity, read by reflection. Polling until it is
        // non-null keeps the form from being submitted before the upload's result is in place.
        Field uploaded = EditUserActivity.class.getDeclaredField("userImg");
        uploaded.setAccessible(true);
        await(() -> uploaded.get(e) != null);
        name.setText("Bea");
        ((RadioButton) e.findViewById(R.id.rb_woman)).setChecked(true);
        ((EditText) e.findViewById(R.id.et_email)).setText("bea@example.org");
        click(e.findViewById(R.id.btn_sure));
        await(e::isFinishing);
        // The saved profile is read back from the server rather than from the screen.
        JsonObject user = Backend.post(server, "user/index", "{}").getAsJsonObject("data");
        assertEquals("女", user.get("gender").getAsString());
        assertEquals("bea@example.org", user.get("email").getAsString());
        // The stored avatar address is fetched and its bytes compared with the file's, which shows
        // the uploaded content itself was kept.
        URL avatar = new URL(user.get("userImg").getAsString());
        assertEquals("PNGDATA", new String(avatar.openStream().readAllBytes(), StandardCharsets.UTF_8));
        // The Mine view built before the edit must reload and show the new name.
        TextView header = mine.findViewById(R.id.tv_name);
        await(() -> "Bea".contentEquals(header.getText()));
    }

    // J140: feedback (type 0) refuses empty content, then sends and closes.
    @Test
    public void feedback() throws Exception {
        Backend.signIn(server, "13800000001", "p");
        click(mineTab().findViewById(R.id.ll_feedback));
        // Feedback and contribution share FeedbackActivity, and the screen title shows which mode
        // the intent selected.
        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class, next()).setup().get();
        assertEquals("意见反馈", ((TextView) f.findViewById(R.id.tv_top_title)).getText().toString());
        // Sending with no content must only toast and keep the screen open.
        click(f.findViewById(R.id.btn_sure));
        assertEquals("内容不能为空！", Backend.toast());
        ((EditText) f.findViewById(R.id.et_content)).setText("The font is small");
        click(f.findViewById(R.id.btn_sure));
        // Finishing is awaited before the success toast is checked, since the toast follows the
        // server's reply.
        await(f::isFinishing);
        assertEquals("发送成功！", Backend.toast());
    }

    // J141: the contribution row opens the contribution form (type 1), not the feedback form.
    @Test
    public void contribute() throws Exception {
        Backend.signIn(server, "13800000001", "p");
        click(mineTab().findViewById(R.id.ll_contribute));
        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class, next()).setup().get();
        // Contribution mode changes both the screen title and the label of the content field.
        assertEquals("我要投稿", ((TextView) f.findViewById(R.id.tv_top_title)).getText().toString());
        assertEquals("投稿内容", ((TextView) f.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) f.findViewById(R.id.et_content)).setText("An article on reactors");
        click(f.findViewById(R.id.btn_sure));
        await(f::isFinishing);
    }

    // J130: help centre list -> detail; a type without entries shows the empty view.
    @Test
    public void helpCentre() throws Exception {
        Backend.signIn(server, "13800000001", "p");
        click(mineTab().findViewById(R.id.ll_help));
        HelpListActivity list = Robolectric.buildActivity(HelpListActivity.class, next()).setup().get();
        RecyclerView rows = list.findViewById(R.id.lv_content);
        // Two rows, because only the helpDesc entries h1 and h2 are listed and not the hhDesc one.
        await(() -> rows.getAdapter().getItemCount() == 2);
        click(row(rows, 0));
        HelpDetailsActivity d = Robolectric.buildActivity(HelpDetailsActivity.class, next()).setup().get();
        assertEquals("问题详情", ((TextView) d.findViewById(R.id.tv_top_title)).getText().toString());
        assertEquals("How to read", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        // A list opened directly with type scoreDesc has no fixture entries, so the empty view
        // must appear. Its title is also chosen by the type.
        Intent rules = new Intent(RuntimeEnvironment.getApplication(), HelpListActivity.class).putExtra("type", "scoreDesc");
        HelpListActivity empty = Robolectric.buildActivity(HelpListActivity.class, rules).setup().get();
        await(() -> empty.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals("积分规则", ((TextView) empty.findViewById(R.id.tv_top_title)).getText().toString());
    }

    // J142: my rights: the warning must be confirmed (cancel loads nothing), then the service page loads.
    @Test
    public void rightsNeedTheWarningConfirmed() throws Exception {
        Backend.signIn(server, "13800000001", "p");
        View mine = mineTab();
        // The header is awaited so that the profile has loaded before the rights screen is
        // entered.
        await(() -> "Ann".contentEquals(((TextView) mine.findViewById(R.id.tv_name)).getText()));
        click(mine.findViewById(R.id.ll_equity));
        EquityActivity e = Robolectric.buildActivity(EquityActivity.class, next()).setup().get();
        // wb_content can be a wrapper, so the platform WebView is searched for under it to reach
        // its shadow.
        android.webkit.WebView web = systemWebView(e.findViewById(R.id.wb_content));
        click(e.findViewById(R.id.btn_go));
        assertEquals("【重要提醒】", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_no));
        // Cancelling the warning must leave the web view with no loaded URL.
        assertNull(shadowOf(web).getLastLoadedUrl());
        click(e.findViewById(R.id.btn_go));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        // After confirming, the yj gateway from the fixture must be loaded and the go button
        // hidden.
        await(() -> "https://svc.example/yj".equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals(View.GONE, e.findViewById(R.id.btn_go).getVisibility());
    }

    // J143: video doctor shows its intro and opens the service in the browser.
    @Test
    public void videoDoctor() throws Exception {
        Backend.signIn(server, "13800000001", "p");
        click(mineTab().findViewById(R.id.ll_hh));
        HehuanActivity h = Robolectric.buildActivity(HehuanActivity.class, next()).setup().get();
        android.webkit.WebView web = systemWebView(h.findViewById(R.id.wb_content));
        // The intro is loaded as data rather than from a URL. Waiting for it shows that the hhDesc
        // entry has been fetched.
        await(() -> shadowOf(web).getLastLoadData() != null);
        // The loaded data is decoded as Base64 before the search, so the test expects the page to
        // be passed in that encoding.
        String html = new String(Base64.decode(shadowOf(web).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(html.contains("doctor intro"));
        // Registering a handler for https VIEW intents lets the browser intent from the go button
        // resolve.
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addDataScheme("https");
        Backend.installApp(https);
        click(h.findViewById(R.id.btn_go));
        // The browser intent is started asynchronously, so its arrival is awaited before next()
        // pops it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://svc.example/hh", browser.getDataString());
    }

    // J144: member activation is a licence check: the refusals reach the user and nothing is activated.
    @Test
    public void activationIsRefused() throws Exception {
        Backend.signIn(server, "13800000001", "p");
        // The settings screen is built directly, and its activation row leads to the activation
        // screen.
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(s.findViewById(R.id.tv_activation));
        MemberActivationActivity m = Robolectric.buildActivity(MemberActivationActivity.class, next()).setup().get();
        // An empty code is refused locally with a toast.
        click(m.findViewById(R.id.btn_go));
        assertEquals("激活码不能为空！", Backend.toast());
        // Asking for a code gets a refusal back from the server.
        click(m.findViewById(R.id.btn_get));
        await(() -> "暂无可领取的激活码".equals(Backend.toast()));
        ((EditText) m.findViewById(R.id.et_code)).setText("ANY-CODE");
        click(m.findViewById(R.id.btn_go));
        await(() -> "激活码无效，无法激活会员".equals(Backend.toast()));
        // A refused code must leave the screen open.
        assertFalse(m.isFinishing());
    }

    // J145: rows are login-gated; signed in, settings, system messages and my posts open with my data.
    @Test
    public void settingsMessagesAndPosts() throws Exception {
        // mineTab is opened before signing in, so the first click leads to the login screen. The
        // same view is reused once signed in.
        View mine = mineTab();
        click(mine.findViewById(R.id.ll_setting));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        Backend.signIn(server, "13800000001", "p");
        click(mine.findViewById(R.id.ll_setting));
        assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());
        click(mine.findViewById(R.id.ll_system));
        SystemActivity sys = Robolectric.buildActivity(SystemActivity.class, next()).setup().get();
        assertEquals("系统消息", ((TextView) sys.findViewById(R.id.tv_top_title)).getText().toString());
        RecyclerView messages = sys.findViewById(R.id.lv_content);
        // Only m1 belongs to u1, so there is one row. The same holds for the posts below.
        await(() -> messages.getAdapter().getItemCount() == 1);
        assertEquals("Welcome", ((TextView) row(messages, 0).findViewById(R.id.tv_title)).getText().toString());
        click(mine.findViewById(R.id.ll_post));
        MyPostActivity posts = Robolectric.buildActivity(MyPostActivity.class, next()).setup().get();
        RecyclerView list = posts.findViewById(R.id.lv_content);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Mine", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Returns the root view of the Mine fragment after selecting tab index 3 of a new main
     * activity. ISSHOWPRI is stored as false before the activity is built, so the value is in
     * place when NewMainActivity starts. Intents recorded while the main screen opens are cleared,
     * so next() afterwards returns only the ones the test's own clicks start. Throws an
     * AssertionError if no NewMineFragment is attached.
     */
    private static View mineTab() {
        SPUtils.getInstance().put(Contents.ISSHOWPRI, false);
        NewMainActivity a = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        click(((TabHost) a.findViewById(R.id.tab_host)).getTabWidget().getChildAt(3));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewMineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /**
     * Pops the oldest intent the application recorded as started, or null if there is none. Each
     * call uses up one intent.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Backend.idleUntil, given longer: the first request of a JVM loads the network classes slowly. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Up to three calls of Backend.idleUntil. The AssertionError from the first two is
        // swallowed and the call retried; the third is rethrown (i is 0, 1, then 2).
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
     * Performs the click, then runs everything queued on the main looper, so that the work it
     * posts, its dialogs and its started intents exist before the caller checks them.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast's text, from the plain Toast or from the view blankj's ToastUtils sets. */

    private static android.webkit.WebView systemWebView(View v) {
        // Returns the first android.webkit.WebView found under v, or null if there is none.
        return find(v, android.webkit.WebView.class);
    }

    /**
     * Depth-first search. v itself is returned if it has the type; otherwise its children are
     * searched in order and the first match wins. Returns null when no view under v has the type.
     * The instanceof test in the loop condition makes a plain View fall straight through to null.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
