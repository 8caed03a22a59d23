/*
 * Exercises the article screen against a stub server seeded from DATA. The %s slot lets a test add
 * extra comments, and start() fills it with nothing. open() builds the activity for an article id
 * and waits until comment rows appear or the refresh layout around them is hidden, which is how an
 * article without comments settles. rows() and row() read the comment list on screen. myComments()
 * asks the server directly for a1's comments, so tests can check what was stored and not just what
 * is shown.
 */
package com.book.chinaNuclearRead.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.book.DanCommentActivity;
import com.book.chinaNuclearRead.organ.ExpertDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** ArticleActivity: reading an article, its comments, likes, collecting, its author. */
@RunWith(HostTestRunner.class)
public class ArticleActivityTest {
    /**
     * a1 is an expert article pointing at ex1, with one top-level comment, c1 by u2. c2 is u1's
     * reply under c1 through parentId. a2 is a news item with no source and no comments until the
     * load-more test adds some.
     */
    private static final String DATA = "{\"users\":[{\"id\":\"u1\",\"mobile\":\"138\",\"password\":\"pw\",\"name\":\"我\"},"
            + "{\"id\":\"u2\",\"name\":\"李华\"}],\"articles\":[{\"id\":\"a1\",\"articleTitle\":\"核能科普\",\"articleType\":\"experts\","
            + "\"sourceId\":\"ex1\",\"authorName\":\"王教授\",\"content\":\"<p>正文内容</p>\",\"commentNum\":1},"
            + "{\"id\":\"a2\",\"articleTitle\":\"通知\",\"articleType\":\"news\",\"content\":\"<p>n</p>\"}],"
            + "\"comments\":[{\"id\":\"c1\",\"userId\":\"u2\",\"sourceId\":\"a1\",\"sourceType\":\"writing\",\"content\":\"写得好\","
            + "\"likesNum\":1,\"replyNum\":1,\"status\":1},{\"id\":\"c2\",\"userId\":\"u1\",\"parentId\":\"c1\",\"content\":\"同感\",\"status\":1}%s]}";

    private StubServer server;

    @Before
    public void start() throws Exception {
        // An empty string fills the %s slot, leaving the comment list as written.
        server = Backend.start(String.format(DATA, ""));
        Backend.signIn(server, "138", "pw");
    }

    @After
    public void stop() {
        server.stop();
    }

    private Activity open(String id) throws Exception {
        Activity a = Robolectric.buildActivity(ArticleActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ArticleActivity.class).putExtra("id", id)).setup().get();
        // An article with comments is ready once a row shows; one without is ready once ll_refresh
        // is GONE.
        Backend.idleUntil(() -> rows(a) > 0 || ((View) a.findViewById(R.id.ll_refresh)).getVisibility() == View.GONE);
        return a;
    }

    private static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.lv_comment)).getAdapter().getItemCount();
    }

    private static View row(Activity a, int position) {
        return Backend.row(a.findViewById(R.id.lv_comment), position);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Uses sourceType "writing", the type a1's comments are stored under.
     */
    private JsonArray myComments() throws Exception {
        return Backend.post(server, "act/getCommentPage", "{\"sourceId\":\"a1\",\"sourceType\":\"writing\"}")
                .getAsJsonObject("data").getAsJsonArray("list");
    }

    // J94: title, author, body and the comments of the article's own comment type.
    @Test
    public void showsTheArticleAndItsComments() throws Exception {
        Activity a = open("a1");
        assertEquals("核能科普", text(a.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("王教授", text(a.getWindow().getDecorView(), R.id.tv_author));
        assertEquals("文章详情", text(a.getWindow().getDecorView(), R.id.tv_top_title));
        // The body is loaded with loadDataWithBaseURL, so the shadow's last such call holds the
        // HTML that is checked.
        assertTrue(shadowOf((WebView) a.findViewById(R.id.wb_content)).getLastLoadDataWithBaseURL().data.contains("正文内容"));
        // Only c1 counts as a row; c2 is a reply under it.
        assertEquals(1, rows(a));
        assertEquals("写得好", text(row(a, 0), R.id.tv_desc));
        assertEquals("李华", text(row(a, 0), R.id.tv_name));
    }

    // J22, J94: an article without comments hides only the comment list; its title and body stay.
    @Test
    public void articleWithoutCommentsKeepsItsText() throws Exception {
        Activity a = open("a2");
        Backend.idleUntil(() -> "通知".equals(text(a.getWindow().getDecorView(), R.id.tv_title)));
        assertEquals(View.GONE, a.findViewById(R.id.ll_refresh).getVisibility());
        assertTrue(a.findViewById(R.id.tv_title).isShown() && a.findViewById(R.id.wb_content).isShown());
    }

    // J94: comments load page by page; load-more stops once all are shown.
    @Test
    public void commentsLoadMoreUntilAllAreShown() throws Exception {
        // The default server is replaced by one with twelve more comments on a2, of type
        // "article".
        server.stop();
        StringBuilder more = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            more.append(",{\"id\":\"n").append(i).append("\",\"userId\":\"u2\",\"sourceId\":\"a2\",\"sourceType\":\"article\",\"status\":1}");
        }
        server = Backend.start(String.format(DATA, more));
        Backend.signIn(server, "138", "pw");
        Activity a = open("a2");
        SmartRefreshLayout refresh = a.findViewById(R.id.ll_refresh);
        // Of 12 comments, the first page shows 10.
        assertEquals(10, rows(a));
        assertTrue(refresh.autoLoadMore());
        Backend.idleUntil(() -> rows(a) == 12);
        // Two seconds let the load-more footer finish before checking that no further load starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(refresh.autoLoadMore());
    }

    // J95: an empty comment is refused; a comment is sent with the article's comment type.
    @Test
    public void emptyCommentIsRefusedAndACommentIsStored() throws Exception {
        Activity a = open("a1");
        // With the field empty, the reply is refused with a toast and nothing is sent.
        a.findViewById(R.id.btn_reply).performClick();
        assertEquals("评论内容不能为空", Backend.toast());
        ((EditText) a.findViewById(R.id.et_content)).setText("很有帮助");
        a.findViewById(R.id.btn_reply).performClick();
        // The row count rises from 1 (c1) to 2 once the new comment is added.
        Backend.idleUntil(() -> rows(a) == 2);
        assertEquals("提交成功，待平台审核！", Backend.toast());
        assertEquals("", ((EditText) a.findViewById(R.id.et_content)).getText().toString());
        // Index 0 is expected to be the new comment, so the server lists it before c1.
        assertEquals("很有帮助", myComments().get(0).getAsJsonObject().get("content").getAsString());
    }

    // J97: liking a comment counts it up, liking it again counts it down.
    @Test
    public void likeAndUnlikeAComment() throws Exception {
        Activity a = open("a1");
        row(a, 0).findViewById(R.id.ll_like).performClick();
        // c1 starts with likesNum 1, so one like shows 2 and a second click brings it back to 1.
        Backend.idleUntil(() -> text(row(a, 0), R.id.tv_like_num).equals("2"));
        JsonObject c = myComments().get(0).getAsJsonObject();
        assertTrue(c.get("hasLike").getAsBoolean());
        assertEquals(2, c.get("likesNum").getAsInt());
        row(a, 0).findViewById(R.id.ll_like).performClick();
        Backend.idleUntil(() -> text(row(a, 0), R.id.tv_like_num).equals("1"));
        assertFalse(myComments().get(0).getAsJsonObject().get("hasLike").getAsBoolean());
    }

    // J98: a comment row opens its thread, which lists the replies and sends a reply.
    @Test
    public void commentThreadShowsRepliesAndSendsAReply() throws Exception {
        Activity a = open("a1");
        // Clicking the row starts the comment's thread, and that intent is used to build
        // DanCommentActivity.
        row(a, 0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DanCommentActivity.class.getName(), next.getComponent().getClassName());
        Activity t = Robolectric.buildActivity(DanCommentActivity.class, next).setup().get();
        RecyclerView replies = t.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> replies.getAdapter().getItemCount() == 1);
        assertEquals("写得好", text(t.getWindow().getDecorView(), R.id.tv_desc));
        t.findViewById(R.id.btn_reply).performClick();
        // The reply box is a popup window, so its fields are found in the latest popup's content
        // view.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_content)).setText("谢谢");
        popup.findViewById(R.id.btn_submit).performClick();
        Backend.idleUntil(() -> replies.getAdapter().getItemCount() == 2);
        assertEquals("提交成功，待平台审核！", Backend.toast());
        assertEquals(2, Backend.post(server, "act/getReplyPage", "{\"commentId\":\"c1\"}")
                .getAsJsonObject("data").get("totalCount").getAsInt());
    }

    // J99: the collect icon follows and unfollows the article on the server.
    @Test
    public void collectAndUncollect() throws Exception {
        Activity a = open("a1");
        ImageView icon = a.findViewById(R.id.iv_right);
        icon.performClick();
        // The icon's drawable switches to icon_save_press once the follow is stored.
        Backend.idleUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.icon_save_press);
        // Followed articles are listed under type "writing", and a1 is expected as the first
        // target.
        String mine = "{\"type\":\"writing\"}";
        assertEquals("a1", Backend.post(server, "act/getMyFollowPage", mine).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("targetId").getAsString());
        icon.performClick();
        Backend.idleUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.icon_save_normal);
        assertEquals(0, Backend.post(server, "act/getMyFollowPage", mine).getAsJsonObject("data").get("totalCount").getAsInt());
    }

    // J100: an expert's article opens the expert; a news item has no author to open.
    @Test
    public void authorOpensTheExpertOnlyForExpertArticles() throws Exception {
        open("a1").findViewById(R.id.rl_author).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExpertDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ex1", next.getStringExtra("id"));
        open("a2").findViewById(R.id.rl_author).performClick();
        // The intent queue was emptied above, so null means clicking a2's author started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
