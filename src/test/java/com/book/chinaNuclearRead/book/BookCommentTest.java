/*
 * Signs in a seeded user against a stub server holding one e-book, opens that book's detail screen
 * and drives the comment popup. An empty submit must leave the popup open with a prompt. A real
 * submit must update the comment count on the screen, and the stored text is then read back
 * straight from the server.
 */
package com.book.chinaNuclearRead.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Commenting on a book from its detail screen. */
@RunWith(HostTestRunner.class)
public class BookCommentTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        // The user's mobile and password match the signIn call below, and e1 is the only book, so
        // the comment can only attach to it.
        server = Backend.start("{\"users\":[{\"id\":\"u1\",\"mobile\":\"138\",\"password\":\"pw\"}],"
                + "\"ebooks\":[{\"id\":\"e1\",\"ebookName\":\"核能的故事\",\"ebookDesc\":\"<p>简介</p>\",\"sourceType\":\"ebook\"}]}");
        Backend.signIn(server, "138", "pw");
    }

    @After
    public void stop() {
        server.stop();
    }

    // J96: an empty comment keeps the popup open; a comment is stored on the book and counted.
    @Test
    public void emptyCommentIsRefusedAndACommentIsStored() throws Exception {
        Activity a = Robolectric.buildActivity(BookDetail2Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                BookDetail2Activity.class).putExtra("id", "e1")).setup().get();
        // Runs the detail request posted during setup before the comment button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.iv_comment).performClick();
        // Relies on the comment popup being the most recent popup the app has shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入评论内容", Backend.toast());
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(R.id.et_content)).setText("通俗易懂");
        popup.getContentView().findViewById(R.id.btn_submit).performClick();
        TextView more = a.findViewById(R.id.tv_comment_more);
        // The count link is expected to become visible showing one comment once the submit round
        // trip has finished.
        Backend.idleUntil(() -> more.isShown() && "查看全部1条点评".equals(more.getText().toString()));
        assertEquals("提交成功，待平台审核！", Backend.toast());
        // Queries the comment page for e1 of type ebook and reads the content of the first entry,
        // confirming the server stored the text.
        assertEquals("通俗易懂", Backend.post(server, "act/getCommentPage", "{\"sourceId\":\"e1\",\"sourceType\":\"ebook\"}")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("content").getAsString());
    }
}
