// Stand-in for the CC (bokecc) cloud video SDK (not served by any registry): initialisation only
// records that it happened.
package com.bokecc.sdk.mobile.play;

import android.content.Context;

public class InitializeManager {
    private static InitializeManager instance;

    private final Context appContext;
    private boolean initialized;

    private InitializeManager(Context appContext) {
        this.appContext = appContext;
    }

    // One manager per application (a new application starts uninitialised).
    public static synchronized InitializeManager getInstance(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new InitializeManager(app);
        }
        return instance;
    }

    // The SDK's set-up needs CC's servers; the stand-in records that it was asked for.
    public void initialize() {
        initialized = true;
    }

    /** Whether initialize() has run for this application. */
    public boolean isInitialized() {
        return initialized;
    }
}
