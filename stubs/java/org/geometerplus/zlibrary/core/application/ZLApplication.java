// Stand-in for the FBReaderJ reader engine (org.geometerplus.*, not served by any registry):
// the one reader application of the process.
package org.geometerplus.zlibrary.core.application;

public abstract class ZLApplication {

    private static ZLApplication ourInstance;

    public static ZLApplication Instance() {
        return ourInstance;
    }

    protected ZLApplication() {
        ourInstance = this;
    }
}
