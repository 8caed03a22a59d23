package com.book.chinaNuclearRead;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.StringReader;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Test support: the backend stand-in in-process, and waiting for its replies on the main looper. */
public final class Backend {
    private Backend() {
    }

    /** Starts the stand-in on a free port with the given data and points the app ("api.base") at it. */
    public static StubServer start(String json) throws IOException {
        StubServer server = StubServer.start(0, new StringReader(json));
        System.setProperty("api.base", server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds; replies arrive from the network threads. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }
}
