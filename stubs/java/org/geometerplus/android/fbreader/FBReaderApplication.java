// Stand-in for the FBReaderJ reader engine (org.geometerplus.*, not served by any registry):
// start-up of the engine inside the app.
package org.geometerplus.android.fbreader;

import android.app.Application;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;

public class FBReaderApplication {

    private static Application application;

    /** Keeps the app and makes the reader application (ZLApplication.Instance()). */
    public static void init(Application app) {
        application = app;
        if (ZLApplication.Instance() == null) {
            new FBReaderApp();
        }
    }

    public static Application getApplication() {
        return application;
    }
}
