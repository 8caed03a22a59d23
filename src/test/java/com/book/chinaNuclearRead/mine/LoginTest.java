/*
 * Tests SMS and password login, mobile binding, and the forced, forgotten and old-password change
 * flows against a stub server. The seed sets every user's password to the AES encryption of
 * abc123, so password logins type the plain text and the app must send the encrypted form. u2 is
 * flagged to bind a mobile and u3 to change an initial password. Screens are driven with type and
 * click. Asynchronous results are awaited with await, and SMS codes and login results are read
 * back from the server through code and login.
 */
package com.book.chinaNuclearRead.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.utils.AES;
import com.book.chinaNuclearRead.view.popup.SmsAuthPopup;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Mine: SMS and password login, binding a mobile, and the three password flows. */
@RunWith(HostTestRunner.class)
public class LoginTest {
    /**
     * The {pw} placeholder is replaced with the encrypted password in setUp; u2's bindMobileFlag
     * and u3's isInitPwd choose which follow-up flow each login takes.
     */
    private static final String DATA = "{\"users\":["
            + "{\"id\":\"u1\",\"mobile\":\"13800000001\",\"password\":\"{pw}\",\"name\":\"Ann\"},"
            + "{\"id\":\"u2\",\"mobile\":\"13800000002\",\"password\":\"{pw}\",\"bindMobileFlag\":true},"
            + "{\"id\":\"u3\",\"mobile\":\"13800000003\",\"password\":\"{pw}\",\"isInitPwd\":true}]}";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start(DATA.replace("{pw}", AES.encrypt("abc123")));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // J119: SMS code login after the human check; countdown, token stored, LOGIN posted.
    @Test
    public void smsLogin() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("登录", ((TextView) a.findViewById(R.id.tv_top_title)).getText().toString());
        type(a, R.id.et_phone, "13800000001");
        // The code cannot be requested until the human-check popup calls getCode, and that starts
        // the countdown on tv_get.
        passHumanCheck(a, R.id.tv_get);
        TextView get = a.findViewById(R.id.tv_get);
        await(() -> get.getText().toString().endsWith("秒"));
        type(a, R.id.et_psw, code("13800000001", "login"));
        click(a.findViewById(R.id.btn_login));
        // Login is refused while the agreement box is unticked, even with a valid code.
        assertEquals("请阅读并遵守协议方可登录", Backend.toast());
        ((CheckBox) a.findViewById(R.id.check_box)).setChecked(true);
        click(a.findViewById(R.id.btn_login));
        await(a::isFinishing);
        // A successful login saves a non-empty token and posts LOGIN as a sticky String event,
        // which getStickyEvent can still read after the fact.
        assertFalse(SPUtils.getInstance().getString(Contents.TOKEN).isEmpty());
        assertEquals(Contents.LOGIN, EventBus.getDefault().getStickyEvent(String.class));
    }

    // J120: password login sends the encrypted password; an empty one is refused first.
    @Test
    public void passwordLogin() throws Exception {
        LoginActivity a = loginScreen("13800000001");
        click(a.findViewById(R.id.btn_login));
        assertEquals("密码不能为空！", Backend.toast());
        type(a, R.id.et_psw, "abc123");
        click(a.findViewById(R.id.btn_login));
        await(a::isFinishing);
        assertEquals("u1", SPUtils.getInstance().getString(Contents.USERID));
        // Asks the server for the current user's profile; the name must be Ann, the name seeded
        // for u1.
        assertEquals("Ann", Backend.post(server, "user/index", "{}").getAsJsonObject("data").get("name").getAsString());
    }

    // J121: an account without a bound mobile must bind one in the popup before login completes.
    @Test
    public void bindMobileAfterLogin() throws Exception {
        LoginActivity a = loginScreen("13800000002");
        type(a, R.id.et_psw, "abc123");
        click(a.findViewById(R.id.btn_login));
        // Binding happens in a popup that shows only after login succeeds, so the test waits for
        // it to appear.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.btn_login));
        assertEquals("手机号不能为空", Backend.toast());
        ((EditText) popup.findViewById(R.id.et_phone)).setText("13900000009");
        click(popup.findViewById(R.id.btn_login));
        assertEquals("验证码不能为空", Backend.toast());
        click(popup.findViewById(R.id.tv_get));
        TextView get = popup.findViewById(R.id.tv_get);
        await(() -> get.getText().toString().endsWith("秒"));
        ((EditText) popup.findViewById(R.id.et_psw)).setText(code("13900000009", "bindMobile"));
        click(popup.findViewById(R.id.btn_login));
        await(a::isFinishing);
        assertEquals("13900000009", Backend.post(server, "user/index", "{}").getAsJsonObject("data").get("mobile").getAsString());
    }

    // J122: a first login opens the forced change (type 1); rules checked, new password works; back logs out.
    @Test
    public void forcedPasswordChange() throws Exception {
        LoginActivity a = loginScreen("13800000003");
        type(a, R.id.et_psw, "abc123");
        click(a.findViewById(R.id.btn_login));
        await(a::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("type", 0));
        ChangePswActivity c = Robolectric.buildActivity(ChangePswActivity.class, next).setup().get();
        setPasswords(c, "new-1", "new-1");
        // new-1 contains a hyphen and is rejected because only letters and digits are allowed; the
        // mismatch case is checked next.
        assertEquals("密码只能由字母或数字组成", Backend.toast());
        setPasswords(c, "new1", "new2");
        assertEquals("新密码两次不一致！", Backend.toast());
        setPasswords(c, "new1", "new1");
        await(c::isFinishing);
        assertEquals("修改成功！", Backend.toast());
        // The server now takes the new password; login returns code 200 on success.
        assertEquals(200, login("13800000003", "new1"));
        ChangePswActivity again = Robolectric.buildActivity(ChangePswActivity.class, next).setup().get();
        // Leaving the forced change with back must sign the user out, so the stored token is
        // removed.
        again.onBackPressed();
        assertFalse(SPUtils.getInstance().contains(Contents.TOKEN));
    }

    // J123: forgot password from the login screen: phone, SMS code after the human check, new password.
    @Test
    public void forgotPassword() throws Exception {
        // Opens password mode with an empty phone, since the phone is entered later on the
        // forgot-password screen.
        LoginActivity a = loginScreen("");
        click(a.findViewById(R.id.tv_forget));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChangePswActivity c = Robolectric.buildActivity(ChangePswActivity.class, next).setup().get();
        click(c.findViewById(R.id.btn_sure));
        assertEquals("请输入手机号", Backend.toast());
        type(c, R.id.et_phone, "13800000001");
        click(c.findViewById(R.id.btn_sure));
        assertEquals("验证码不能为空！", Backend.toast());
        // As on the login screen, the code button on this screen shows the human check first.
        passHumanCheck(c, R.id.btn_get);
        TextView get = c.findViewById(R.id.btn_get);
        await(() -> get.getText().toString().endsWith("秒"));
        type(c, R.id.et_code, code("13800000001", "forgetPassword"));
        setPasswords(c, "fresh9", "fresh9");
        await(c::isFinishing);
        assertEquals(200, login("13800000001", "fresh9"));
        // After the reset the old password fails with code 400 and the new one gets 200.
        assertEquals(400, login("13800000001", "abc123"));
    }

    // J124: Settings > change password with the old one (type 3); an empty old password is refused.
    @Test
    public void changeWithOldPassword() throws Exception {
        // Signs in with the encrypted form of abc123, matching how the seed stores the password.
        Backend.signIn(server, "13800000001", AES.encrypt("abc123"));
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(s.findViewById(R.id.tv_psw));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChangePswActivity c = Robolectric.buildActivity(ChangePswActivity.class, next).setup().get();
        setPasswords(c, "other7", "other7");
        // With the new passwords filled but no old password, the change is refused.
        assertEquals("旧密码不能为空！", Backend.toast());
        type(c, R.id.et_old_psw, "abc123");
        setPasswords(c, "other7", "other7");
        await(c::isFinishing);
        assertEquals("修改成功！", Backend.toast());
        assertEquals(200, login("13800000001", "other7"));
    }

    private static LoginActivity loginScreen(String phone) {
        // tv_login_type switches the screen to password login, and the agreement is ticked so that
        // later clicks get past that check.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a.findViewById(R.id.tv_login_type));
        ((CheckBox) a.findViewById(R.id.check_box)).setChecked(true);
        type(a, R.id.et_phone, phone);
        return a;
    }

    private static void setPasswords(Activity c, String psw, String confirm) {
        type(c, R.id.et_new_psw, psw);
        type(c, R.id.et_confirm_psw, confirm);
        // Both fields are filled, then submit is pressed; each call replaces the text left by the
        // previous call.
        click(c.findViewById(R.id.btn_sure));
    }

    /** Backend.idleUntil, given longer: the first request of a JVM loads the network classes slowly. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Tries idleUntil up to three times, on attempts 0, 1 and 2; only the third AssertionError
        // is rethrown, and the first success returns at once.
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

    private static void click(View v) {
        v.performClick();
        // The idle lets click handlers and posted work finish, so a toast or finish can be checked
        // right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast's text, from the plain Toast or from the view blankj's ToastUtils sets. */

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens the human-check popup and lets its page call the app back, as the verified page does. */
    private static void passHumanCheck(Activity a, int button) {
        click(a.findViewById(button));
        // The popup's content view holds the WebView somewhere in its tree, so find walks the tree
        // to reach the platform WebView and its AndroidInterface bridge.
        View page = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((SmsAuthPopup.JsInterface) shadowOf(find(page, android.webkit.WebView.class)).getJavascriptInterface("AndroidInterface")).getCode();
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search: the view itself if it matches, otherwise the first match among its
        // children in order, or null if there is none.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        // The check against ViewGroup is part of the loop condition, so a plain view ends the
        // search at once without a cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The code the stand-in holds for the mobile: sent again, as a user would read it off the SMS. */
    private String code(String mobile, String type) throws Exception {
        // Asking for a new code with the same mobile and validateType returns the code in the
        // response's data field; the type must match the flow, such as login, bindMobile or
        // forgetPassword.
        return Backend.post(server, "login/sendValidateSms",
                "{\"mobile\":\"" + mobile + "\",\"validateType\":\"" + type + "\"}").get("data").getAsString();
    }

    private int login(String mobile, String psw) throws Exception {
        // Sends a login straight to the server with the password encrypted as the app sends it,
        // and returns the reply's code field: 200 on success, 400 for a wrong password.
        return Backend.post(server, "login/login", "{\"mobile\":\"" + mobile + "\",\"password\":\""
                + AES.encrypt(psw) + "\"}").get("code").getAsInt();
    }
}
