package com.book.chinaNuclearRead.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.RecordingView;
import com.book.chinaNuclearRead.bean.VideoData;
import com.book.chinaNuclearRead.presenter.view.LoginView;
import com.book.chinaNuclearRead.presenter.view.VideoListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServer;

/** Presenter paths that no screen test of J1 to J18 takes, against the in-process backend stand-in. */
@RunWith(HostTestRunner.class)
public class ServerPresentersTest {
    private static final String DATA = "{"
            + "\"users\":[{\"id\":\"u1\",\"mobile\":\"13800000000\",\"password\":\"secret\"}],"
            + "\"videos\":[{\"id\":\"v1\",\"videoName\":\"a\",\"viewNum\":5},{\"id\":\"v2\",\"videoName\":\"b\",\"viewNum\":9},"
            + "{\"id\":\"v3\",\"videoName\":\"c\",\"viewNum\":1}]}";

    private StubServer server;
    private final RecordingView view = new RecordingView();

    @Before
    public void startBackend() throws Exception {
        server = Backend.start(DATA);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    // A refused login reaches the view's error callback with the server's message.
    @Test
    public void wrongPasswordIsRefusedWithAMessage() throws Exception {
        new LoginPresenter(view.as(LoginView.class)).goLogin("13800000000", "wrong", "");
        Backend.idleUntil(() -> view.called("showError"));
        assertFalse(view.called("onLoginSuccess"));
        assertFalse(view.<String>arg("showError").isEmpty());
    }

    // A paged list: the page holds every video and the total counts all matches.
    @Test
    public void videoPageListsTheVideosWithTheirTotal() throws Exception {
        new VideoListPresenter(view.as(VideoListView.class)).videoGetPage(1, "hot");
        Backend.idleUntil(() -> view.called("onGetVideoSuccess"));
        VideoData data = view.arg("onGetVideoSuccess");
        assertEquals(3, data.getTotalCount());
        assertEquals("v2", data.getList().get(0).getId());
    }
}
