// Stand-in for the FBReaderJ reader engine (org.geometerplus.*, not served by any registry):
// the reader screen. It has no text engine: it shows the open book's title and file, and one
// control that opens the reader's panel (contents and bookmarks).
package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenvovel.view.fragment.BookPanelFragment;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.ui.android.R;

public class FBReader extends FragmentActivity {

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
        setContentView(R.layout.reader_main);
        FBReaderApp app = (FBReaderApp) ZLApplication.Instance();
        Book book = app == null ? null : app.getCurrentBook();
        ((TextView) findViewById(R.id.tv_reader_book)).setText(book == null ? "" : book.getTitle() + "\n" + book.getPath());
        findViewById(R.id.btn_reader_panel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment panel = getSupportFragmentManager().findFragmentById(R.id.fl_reader_panel);
                if (panel == null) {
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_reader_panel, new BookPanelFragment()).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().show(panel).commit();
                }
            }
        });
    }
}
