// Stand-in for the FBReaderJ reader engine (org.geometerplus.*, not served by any registry):
// the package that the reader's intents target.
package org.geometerplus.android.fbreader.api;

public class FBReaderIntents {

    /** Set by the app at start-up to its own package. */
    public static String DEFAULT_PACKAGE = "org.geometerplus.zlibrary.ui.android";
}
