// Stand-in for the FBReaderJ reader engine (org.geometerplus.*, not served by any registry):
// the app's handle on the book library. There is no library service: binding reports at once
// (on the main thread) and books are made from their files.
package org.geometerplus.android.fbreader.libraryService;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import org.geometerplus.fbreader.book.Book;

public class BookCollectionShadow {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void bindToService(Context context, Runnable onBound) {
        if (onBound != null) {
            handler.post(onBound);
        }
    }

    public void unbind() {
        handler.removeCallbacksAndMessages(null);
    }

    /** The book of a file, or null when there is no such file. */
    public Book getBookByFile(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return new Book(path);
    }
}
