/*
 * Drives the post-bar screens under Robolectric against a stub server seeded from DATA, signed in
 * as the user whose mobile is 138, and checks both the views and what the server stored. Most
 * tests start from bar(), which opens bar b1 and waits for its posts and name. Later screens are
 * built by hand from the intent that the previous click recorded, popped with next(). Stored data
 * is read back by posting JSON to the stub with Backend.post. start and stop bracket every test,
 * so no server state carries from one test to the next.
 */
package com.book.chinaNuclearRead.community;

import static com.book.chinaNuclearRead.Backend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.google.gson.JsonArray;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import jp.wasabeef.richeditor.RichEditor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** Post bars: a bar's posts, following it, a post with its comments, writing a post. */
@RunWith(HostTestRunner.class)
public class PostsTest {
    /**
     * u1 is the signed-in user, and u2 only supplies the author name on p1. p2 belongs to bar b2,
     * so the b1 list must show exactly one post. followNum 12 is the count the follow test expects
     * to become 13.
     */
    private static final String DATA = "{\"users\":[{\"id\":\"u1\",\"mobile\":\"138\",\"password\":\"pw\"},{\"id\":\"u2\",\"name\":\"李华\"}],"
            + "\"postBars\":[{\"id\":\"b1\",\"name\":\"科普交流吧\",\"followNum\":12}],\"posts\":[{\"id\":\"p1\",\"postBarId\":\"b1\","
            + "\"userId\":\"u2\",\"title\":\"推荐一本好书\",\"postTitle\":\"推荐一本好书\",\"content\":\"<p>值得一读</p>\",\"status\":1},"
            + "{\"id\":\"p2\",\"postBarId\":\"b2\",\"postTitle\":\"别的吧\"}]}";

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = Backend.start(DATA);
        // Signing in right after the server starts makes every test run as u1, which myPosts and
        // the follow query rely on.
        Backend.signIn(server, "138", "pw");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Casts the found view to TextView, so id must name a TextView or subclass, such as a Button,
     * under v; otherwise the cast or the getText call throws.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next activity start recorded by Robolectric's shadow application. Each call
     * consumes one intent, so a second call returns the following start, or null when there is
     * none.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The extra id b1 selects the bar. The wait needs both the post list and the bar name filled
     * because callers read both as soon as this returns.
     */
    private Activity bar() throws Exception {
        Activity a = Robolectric.buildActivity(BarPostListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BarPostListActivity.class).putExtra("id", "b1")).setup().get();
        RecyclerView posts = a.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> posts.getAdapter().getItemCount() > 0 && text(a.getWindow().getDecorView(), R.id.tv_name).length() > 0);
        return a;
    }

    private JsonArray myPosts() throws Exception {
        // Lists b1's posts by u1 through the same page endpoint the app uses. The request carries
        // no paging fields, so the result is whatever default page the stub returns.
        return Backend.post(server, "post/getPostPage", "{\"postBarId\":\"b1\",\"userId\":\"u1\"}").getAsJsonObject("data").getAsJsonArray("list");
    }

    // J104: a bar shows its own posts and is followed on the server.
    @Test
    public void barListsItsPostsAndIsFollowed() throws Exception {
        Activity a = bar();
        View screen = a.getWindow().getDecorView();
        RecyclerView posts = a.findViewById(R.id.lv_content);
        assertEquals("科普交流吧", text(screen, R.id.tv_name));
        assertEquals("12人关注", text(screen, R.id.tv_follow));
        assertEquals(1, posts.getAdapter().getItemCount());
        assertEquals("推荐一本好书", text(row(posts, 0), R.id.tv_title));
        // Following is checked three ways: the button text, the count going from 12 to 13, and the
        // server's bar follow list, whose first entry must target b1.
        a.findViewById(R.id.btn_follow).performClick();
        Backend.idleUntil(() -> text(screen, R.id.btn_follow).equals("已关注"));
        assertEquals("13人关注", text(screen, R.id.tv_follow));
        assertEquals("b1", Backend.post(server, "act/getMyFollowPage", "{\"type\":\"bar\"}").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("targetId").getAsString());
    }

    // J104: a post opens with its text, and a comment on it is stored as a post comment.
    @Test
    public void postOpensAndTakesAComment() throws Exception {
        // Tapping the first row only records a start intent. The post screen is then built from
        // that intent, so it gets exactly the extras the bar list put in it.
        row(bar().findViewById(R.id.lv_content), 0).performClick();
        Activity post = Robolectric.buildActivity(PostActivity.class, next()).setup().get();
        Backend.idleUntil(() -> text(post.getWindow().getDecorView(), R.id.tv_title).length() > 0);
        assertEquals("推荐一本好书", text(post.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("李华", text(post.getWindow().getDecorView(), R.id.tv_author));
        // The post body is HTML and reaches the WebView through loadDataWithBaseURL. The shadow
        // keeps the last such call, whose data must contain the text from p1's content.
        assertTrue(shadowOf((WebView) post.findViewById(R.id.wb_content)).getLastLoadDataWithBaseURL().data.contains("值得一读"));
        ((EditText) post.findViewById(R.id.et_content)).setText("同意");
        post.findViewById(R.id.btn_reply).performClick();
        RecyclerView comments = post.findViewById(R.id.lv_comment);
        // The comment list reaching one row marks the reply round trip as finished; the toast and
        // the stored comment are checked only after that.
        Backend.idleUntil(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("提交成功，待平台审核！", Backend.toast());
        assertEquals("同意", Backend.post(server, "act/getCommentPage", "{\"sourceId\":\"p1\",\"sourceType\":\"post\"}")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("content").getAsString());
    }

    // J102: title and content are required; a post is then published to the bar, listed by its title, and the editor closes.
    @Test
    public void postNeedsTitleAndContentThenIsPublished() throws Exception {
        // tv_right on the bar screen opens the editor, and tv_right on the editor submits. The
        // three submits walk the checks in order: empty title, empty content, then success.
        bar().findViewById(R.id.tv_right).performClick();
        Activity edit = Robolectric.buildActivity(EditPostActivity.class, next()).setup().get();
        edit.findViewById(R.id.tv_right).performClick();
        assertEquals("标题不能为空！", Backend.toast());
        ((EditText) edit.findViewById(R.id.et_title)).setText("新书分享");
        edit.findViewById(R.id.tv_right).performClick();
        assertEquals("内容不能为空！", Backend.toast());
        ((RichEditor) edit.findViewById(R.id.et_content)).setHtml("<p>好书</p>");
        edit.findViewById(R.id.tv_right).performClick();
        // The editor finishing is the sign that the submit completed.
        Backend.idleUntil(edit::isFinishing);
        assertEquals("提交成功，待平台审核！", Backend.toast());
        // Each myPosts call is a fresh request, and both read the first entry, which is the new
        // post because DATA gives u1 no posts.
        assertEquals("新书分享", myPosts().get(0).getAsJsonObject().get("postTitle").getAsString());
        assertEquals("<p>好书</p>", myPosts().get(0).getAsJsonObject().get("content").getAsString());
    }

    // J102: a picture from the gallery is uploaded and its address goes into the editor.
    @Test
    public void galleryPictureIsUploadedIntoThePost() throws Exception {
        // The editor is opened directly on bar b1 rather than through the bar screen, because only
        // the upload matters here.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditPostActivity.class).putExtra("id", "b1");
        Activity edit = Robolectric.buildActivity(EditPostActivity.class, open).setup().get();
        RichEditor editor = edit.findViewById(R.id.et_content);
        // Robolectric does not run the editor page, so the test reports editor.html as finished
        // itself before any image is inserted.
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        // Registering an app for ACTION_GET_CONTENT on images with CATEGORY_OPENABLE lets the
        // picker intent resolve. The dialog's first item is the choice that starts it.
        IntentFilter gallery = new IntentFilter(Intent.ACTION_GET_CONTENT, "image/*");
        gallery.addCategory(Intent.CATEGORY_OPENABLE);
        Backend.installApp(gallery);
        edit.findViewById(R.id.iv_insert_image).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = next();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A three-byte temporary file is the picked picture, and the same length must come back
        // from the uploaded address.
        File picture = File.createTempFile("pic", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Backend.idleUntil(() -> String.valueOf(shadowOf(editor).getLastEvaluatedJavascript()).contains("insertImage"));
        String js = shadowOf(editor).getLastEvaluatedJavascript();
        String url = js.substring(js.indexOf("http"), js.indexOf('\'', js.indexOf("http")));
        // The address must point at the stub server, and fetching it must return the 3 bytes
        // written.
        assertTrue(url.startsWith(server.baseUrl()));
        assertEquals(3, new URL(url).openStream().readAllBytes().length);
    }
}
