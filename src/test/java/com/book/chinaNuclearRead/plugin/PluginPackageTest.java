package com.book.chinaNuclearRead.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.application.ZYReaderSdkHelper;
import com.dalralia.plug.api.ZYReaderPluginApi;
import com.dalralia.plug.update.VersionManager;
import com.dalralia.plug.utils.PluginDownloadRecord;

import ireader.plugin.AppInfo;
import ireader.plugin.FileUtils;
import ireader.plugin.PluginPaths;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

/**
 * J157 to J160: the SDK installs the plugin package from the assets, asks the update server
 * (stubs/server PluginUpdateHandler, serving a package made here), downloads and records an update.
 */
@RunWith(HostTestRunner.class)
public class PluginPackageTest {
    @Rule
    public TemporaryFolder served = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private StubServer server;
    private int forced;

    @Before
    public void freshPluginFolders() {
        PluginPaths.init(app);
        FileUtils.deleteDirectoryPath(PluginPaths.getIReaderProDir());
        FileUtils.deleteDirectoryPath(PluginPaths.getAppRootDir());
        PluginPaths.init(app);
        ZYReaderPluginApi.mIsPluginProcessing = false;
        ZYReaderPluginApi.mPluginDownloadMaxTimes = 3;
        network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("plugin.dir");
        System.clearProperty("plugin.update.url");
    }

    // J157: the SDK start (after consent) installs the built-in package from the assets and verifies it.
    @Test
    public void sdkStartInstallsTheBuiltInPlugin() throws Exception {
        startSdk();
        assertTrue(ZYReaderPluginApi.isPluginInstalled());
        assertEquals("1", installedVersion());
    }

    // A changed plugin file fails its MD5: the plugin counts as not installed and the next start repairs it.
    @Test
    public void damagedInstallIsRepairedAtTheNextStart() throws Exception {
        startSdk();
        File jar = new File(PluginPaths.getPluginsDir(), "plug.jar");
        byte[] original = Files.readAllBytes(jar.toPath());
        Files.write(jar.toPath(), "changed".getBytes(StandardCharsets.UTF_8));
        assertFalse(ZYReaderPluginApi.isPluginInstalled());
        startSdk();
        assertArrayEquals(original, Files.readAllBytes(jar.toPath()));
    }

    // J158: the server holds the installed version: no update, nothing downloaded.
    @Test
    public void sameVersionOnTheServerIsNoUpdate() throws Exception {
        serve(1, true);
        checkUpdate(300);
        assertTrue(events.toString(), events.contains("noUpdate") && !events.contains("downloadStart"));
    }

    // J159: a newer package is downloaded and recorded; the next start installs it.
    @Test
    public void newerPluginIsDownloadedRecordedAndInstalledAtTheNextStart() throws Exception {
        serve(2, true);
        checkUpdate(300);
        assertTrue(events.toString(), events.contains("downloadSuccess"));
        assertEquals(2, PluginDownloadRecord.getSavedVersion("plugin_ireader"));
        assertEquals("1", installedVersion());
        startSdk();
        assertEquals("2", installedVersion());
        assertTrue(ZYReaderPluginApi.isPluginInstalled());
    }

    // A downloaded package whose file fails its MD5 is refused: the start keeps the built-in plugin.
    @Test
    public void downloadedPackageFailingItsMd5IsNotInstalled() throws Exception {
        serve(2, false);
        checkUpdate(300);
        assertTrue(events.toString(), events.contains("downloadSuccess"));
        startSdk();
        assertEquals("1", installedVersion());
        assertTrue(ZYReaderPluginApi.isPluginInstalled());
    }

    // J158's check: a non-forced update is not fetched over mobile data (221).
    @Test
    public void updateOverMobileDataIsRefused() throws Exception {
        serve(2, true);
        network(ConnectivityManager.TYPE_MOBILE);
        checkUpdate(300);
        assertTrue(events.toString(), events.contains("error 221") && !events.contains("downloadStart"));
    }

    // J160: a forced update offered on mobile data waits for the user; once allowed it is downloaded and
    // recorded. With nothing pending the call is ignored.
    @Test
    public void updateAllowedOnMobileDataIsDownloaded() throws Exception {
        new VersionManager().downloadPluginByUserAllowed(app);
        assertFalse(ZYReaderPluginApi.mIsPluginProcessing);
        forced = 1;
        serve(2, true);
        network(ConnectivityManager.TYPE_MOBILE);
        VersionManager manager = checkUpdate(300);
        assertTrue(events.toString(), events.contains("hasUpdate 2") && !events.contains("downloadStart"));
        listen();
        manager.downloadPluginByUserAllowed(app);
        Backend.idleUntil(() -> events.contains("finish"));
        assertTrue(events.toString(), events.contains("downloadSuccess"));
        assertEquals(2, PluginDownloadRecord.getSavedVersion("plugin_ireader"));
    }

    // J158's check: once today's downloads reach the cap, the next update is refused (214).
    @Test
    public void dailyDownloadCapStopsFurtherDownloads() throws Exception {
        ZYReaderPluginApi.mPluginDownloadMaxTimes = 1;
        serve(2, true);
        checkUpdate(300);
        assertTrue(events.toString(), events.contains("downloadSuccess"));
        checkUpdate(302);
        assertTrue(events.toString(), events.contains("error 214") && !events.contains("downloadStart"));
    }

    // J158's check: an answer that is not the update envelope is reported as 211.
    @Test
    public void unreadableUpdateAnswerIsReported() throws Exception {
        server = Backend.start("{\"files\":[{\"name\":\"update.txt\",\"text\":\"maintenance\"}]}");
        System.setProperty("plugin.update.url", server.baseUrl() + "files/update.txt");
        checkUpdate(300);
        assertTrue(events.toString(), events.contains("error 211"));
    }

    /** Serves a package of this version from the update server; a bad MD5 is listed when asked. */
    private void serve(int version, boolean goodMd5) throws Exception {
        byte[] jar = ("plugin v" + version).getBytes(StandardCharsets.UTF_8);
        String md5 = goodMd5 ? String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(jar)))
                : "00000000000000000000000000000000";
        Files.write(new File(served.getRoot(), "plug.jar").toPath(), jar);
        Files.write(new File(served.getRoot(), "plugin.meta").toPath(), ("{\"name\":\"plugin_ireader\",\"minVersion\":1,"
                + "\"maxVersion\":1,\"forced\":" + forced + ",\"version\":" + version
                + ",\"fileList\":[{\"fileName\":\"plug.jar\",\"fileMD5\":\"" + md5 + "\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("plugin.dir", served.getRoot().getPath());
        server = Backend.start("{}");
        System.setProperty("plugin.update.url", server.baseUrl() + "plugin/update");
    }

    private void network(int type) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static String installedVersion() {
        return AppInfo.getAppParam("plugin_ireader").get("version");
    }

    /** The app's SDK start (ZYReaderSdkHelper.initSdk): install only, until the install is done. */
    private void startSdk() throws Exception {
        events.clear();
        ZYReaderPluginApi.mPluginInstallProcessListener = new ZYReaderPluginApi.PluginInstallListener() {
            public void onInstall(boolean done) {
                events.add(done ? "installed" : "installing");
            }

            public void onHasUpdate() {
            }

            public void onError(int status, String msg) {
                events.add("installError " + status);
            }

            public void onHasNoPluginFile() {
                events.add("noPluginFile");
            }
        };
        ZYReaderSdkHelper.initSdk();
        Backend.idleUntil(() -> events.contains("installed") && !ZYReaderPluginApi.mIsPluginProcessing);
    }

    /** VersionManager's check (300: install, then update; 302: update only) with auto-update on, until it is over. */
    private VersionManager checkUpdate(int type) throws Exception {
        ZYReaderPluginApi.mEnableAutoUpdate = true;
        listen();
        VersionManager manager = new VersionManager();
        manager.checkUpdate(app, type);
        Backend.idleUntil(() -> events.contains("finish"));
        return manager;
    }

    /** Records the download listener's events, from none. */
    private void listen() {
        events.clear();
        ZYReaderPluginApi.mPluginDownloadListener = new ZYReaderPluginApi.PluginDownloadListener() {
            public void onCheckUpdateStart() {
            }

            public void onHasUpdate(int version) {
                events.add("hasUpdate " + version);
            }

            public void onNoUpdate() {
                events.add("noUpdate");
            }

            public void onDownloadStart() {
                events.add("downloadStart");
            }

            public void onProgressChange(long total, long size) {
            }

            public void onDownloadSuccess() {
                events.add("downloadSuccess");
            }

            public void onError(int code, String msg) {
                events.add("error " + code);
            }

            public void onProgressFinish() {
                events.add("finish");
            }
        };
    }
}
