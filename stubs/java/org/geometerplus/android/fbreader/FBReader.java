// Stand-in for the FBReaderJ reader engine (org.geometerplus.*, not served by any registry):
// the reader screen. It has no text engine: it shows the open book's title and file.
package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;

public class FBReader extends Activity {

    public static final String EXTRA_BOOK_PATH = "fbreader.book.path";

    /** Opens the book in the reader (bookmark: a position to open at, or null). */
    public static void openBook(Context context, Book book, Object bookmark) {
        FBReaderApp app = (FBReaderApp) ZLApplication.Instance();
        if (app == null) {
            app = new FBReaderApp();
        }
        app.openBook(book);
        Intent intent = new Intent(context, FBReader.class);
        intent.putExtra(EXTRA_BOOK_PATH, book == null ? null : book.getPath());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        FBReaderApp app = (FBReaderApp) ZLApplication.Instance();
        Book book = app == null ? null : app.getCurrentBook();
        view.setText(book == null ? "" : book.getTitle() + "\n" + book.getPath());
        setContentView(view);
    }
}
