/*
 * Tests IPCManager's Messenger exchange with PluginService, which runs inside the test app. Before
 * each test, the service's binder is registered as the answer to bindService, ipc binds, and the
 * test waits for the listener to report "bound true". The tests check the message codes sent and
 * the replies delivered to callbacks. They also check that the first-install notice is stored in
 * SpTmpCache. All listener callbacks append to the calls list, which the waits and assertions then
 * read.
 */
package com.book.chinaNuclearRead.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.dalralia.plug.api.ZYReaderPluginApi;
import com.dalralia.plug.book.IPCManager;
import com.dalralia.plug.tools.SpTmpCache;
import com.torbedor.iReader.out.PluginService;

import ireader.plugin.PluginPaths;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMessenger;

/** J152 to J156: IPCManager's Messenger link to the plugin's service (the stand-in, bound in the app). */
@RunWith(HostTestRunner.class)
public class PluginIpcTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so every test gets a new IPCManager, an empty
     * calls list and a fresh binding.
     */
    private final IPCManager ipc = new IPCManager();
    private final List<String> calls = new ArrayList<>();

    @Before
    public void bindTheServiceStandIn() throws Exception {
        // This intent is used only to ask the service for its binder.
        Intent intent = new Intent().setClassName(app, PluginService.class.getName());
        // After this, a bindService call for PluginService hands the connection the binder
        // returned here. That binder comes from a service created by setupService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PluginService.class),
                Robolectric.setupService(PluginService.class).onBind(intent));
        ipc.bindService(app, new ZYReaderPluginApi.OnServiceBindListener() {
            @Override
            public void onServiceBind(IPCManager manager, boolean connected) {
                // The entry is "bound true" or "bound false", depending on the connected flag.
                calls.add("bound " + connected);
            }
        });
        Backend.idleUntil(() -> calls.contains("bound true"));
    }

    // J152: binding connects the listener and the handshake (300) goes over the link.
    @Test
    public void bindingConnectsAndShakesHands() throws Exception {
        // This waits until the most recent Message sent through any Messenger has what equal to
        // 300.
        Backend.idleUntil(() -> ShadowMessenger.getLastMessageSent() != null
                && ShadowMessenger.getLastMessageSent().what == 300);
        // Exactly one service connection is recorded, so the bind happened once.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }

    // J153: the bind request (302) comes back as onBindSuccess with the plugin's id for the user.
    @Test
    public void accountBindReportsThePluginAccount() throws Exception {
        ipc.sendBindPlugLocalAccountMsg("u1", "signed", "platform", "", new ZYReaderPluginApi.AccountBindCallback() {
            @Override
            public void onBindSuccess(String uid, String ireaderId) {
                calls.add("bind " + uid + " " + ireaderId);
            }

            @Override
            public void onError(int code, String msg) {
                calls.add("error " + code);
            }
        });
        // The callback receives u1 both as the uid and as the returned id, giving "bind u1 u1".
        Backend.idleUntil(() -> calls.contains("bind u1 u1"));
    }

    // J154: the logout (303) is sent to the service; after unbinding nothing more is sent (J152's check).
    @Test
    public void logoutReachesTheServiceOnlyWhileBound() throws Exception {
        ipc.sendPlugAccountLogoutMsg();
        // This is checked right after the call with no idling, so the Messenger records the
        // message during the call itself.
        assertEquals(303, ShadowMessenger.getLastMessageSent().what);

        ipc.unbindService(app);
        // Resetting clears the last recorded message, so a null below can only mean nothing was
        // sent after unbinding.
        ShadowMessenger.reset();
        ipc.sendPlugAccountLogoutMsg();
        assertTrue(ShadowMessenger.getLastMessageSent() == null);
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    // J155: the abnormal read-time request (305) hands the service's bundle to the listener.
    @Test
    public void abnormalReadTimeDataReachesTheListener() throws Exception {
        final List<Bundle> results = new ArrayList<>();
        ipc.getReadTimeAbnormalData(new ZYReaderPluginApi.OnCommonFetchListener() {
            @Override
            public void onResult(String msg, Bundle data) {
                calls.add("result " + msg);
                // The bundle is kept so that its presence can be checked after the wait.
                results.add(data);
            }
        });
        // A null msg concatenates to "result null", which is the entry waited for.
        Backend.idleUntil(() -> calls.contains("result null"));
        assertNotNull(results.get(0));
    }

    // J156: the first-install notice (306) is answered and the SDK records it.
    @Test
    public void firstInstallNoticeIsRecorded() throws Exception {
        PluginPaths.init(app);
        // Clearing the key first means a non-empty value afterwards can only come from this
        // notice.
        SpTmpCache.getInstance().clear("first_install_sdk29");
        ipc.sendPlugFirstInstallSdk29Msg();
        Backend.idleUntil(() -> !SpTmpCache.getInstance().load("first_install_sdk29").isEmpty());
        // No "bound false" entry appears, so the link stayed connected through the exchange.
        assertFalse(calls.contains("bound false"));
    }
}
