package com.book.chinaNuclearRead.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.RecordingView;
import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.bean.ConfigData;
import com.book.chinaNuclearRead.bean.HelpData;
import com.book.chinaNuclearRead.bean.OrgConfigData;
import com.book.chinaNuclearRead.bean.VideoData;
import com.book.chinaNuclearRead.presenter.view.LoginView;
import com.book.chinaNuclearRead.presenter.view.MainView;
import com.book.chinaNuclearRead.presenter.view.VideoListView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** First-commit and launch-flow presenters against the in-process backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerPresentersTest {
    private static final String DATA = "{"
            + "\"config\":{\"version\":\"9.9.9\",\"downloadUrl\":\"{base}files/app.apk\",\"updateLog\":\"fixes\",\"autoUpdateFlag\":\"0\"},"
            + "\"orgs\":[{\"orgKey\":\"home\",\"orgName\":\"Home\",\"blackFlag\":\"1\"}],"
            + "\"users\":[{\"id\":\"u1\",\"mobile\":\"13800000000\",\"password\":\"secret\"}],"
            + "\"help\":[{\"id\":\"h1\",\"type\":\"appDesc\",\"content\":\"<p>agreement</p>\"},"
            + "{\"id\":\"h2\",\"type\":\"userPrivacy\",\"content\":\"<p>privacy</p>\"}],"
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

    // J7's request: the deep-link SDK login hands back a session token.
    @Test
    public void sdkLoginGivesAToken() throws Exception {
        new LoginPresenter(view.as(LoginView.class)).login("ext-42");
        Backend.idleUntil(() -> view.called("onSDKLoginSuccess"));
        assertFalse(view.<String>arg("onSDKLoginSuccess").isEmpty());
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

    // J1 and J2: the splash reads the organisation's black flag and the agreement text.
    @Test
    public void launchConfigAndAgreement() throws Exception {
        GetConfigPresenter presenter = new GetConfigPresenter(view.as(GetConfigPresenter.GetConfigView.class));
        presenter.getOrgConfig();
        presenter.getAgreement("appDesc");
        Backend.idleUntil(() -> view.called("onConfigSuccess") && view.called("onHelpSuccess"));
        assertEquals("1", view.<BaseModel<OrgConfigData>>arg("onConfigSuccess").getData().getBlackFlag());
        List<HelpData> help = view.<BaseModel<List<HelpData>>>arg("onHelpSuccess").getData();
        assertEquals(1, help.size());
        assertEquals("<p>agreement</p>", help.get(0).getContent());
    }

    // J5: the upgrade check gets the server's version and download address.
    @Test
    public void upgradeCheckGetsTheVersion() throws Exception {
        new MainPresenter(view.as(MainView.class)).getIndexConfig();
        Backend.idleUntil(() -> view.called("onVersionSuccess"));
        ConfigData config = view.arg("onVersionSuccess");
        assertEquals("9.9.9", config.getVersion());
        assertTrue(config.getDownloadUrl().startsWith(server.baseUrl()));
    }
}
