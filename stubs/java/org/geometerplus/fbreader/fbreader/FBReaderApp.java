// Stand-in for the FBReaderJ reader engine (org.geometerplus.*, not served by any registry):
// the reader application: the open book and its text view. It reads no book text, so a book has
// no table of contents here.
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.zlibrary.core.application.ZLApplication;

public class FBReaderApp extends ZLApplication {

    public final FBView BookTextView = new FBView();
    private Book currentBook;

    public void openBook(Book book) {
        currentBook = book;
        if (book != null && book.getStoredPosition() != null) {
            int[] p = book.getStoredPosition();
            BookTextView.gotoPosition(p[0], p[1], p[2]);
        }
    }

    public Book getCurrentBook() {
        return currentBook;
    }

    public FBView getTextView() {
        return BookTextView;
    }

    /** No bookmarks are kept here. */
    public void addInvisibleBookmark() {
    }

    /** The text view is the only view here, so it is always shown. */
    public void showBookTextView() {
    }

    /** Stores the view's position in the open book. */
    public void storePosition() {
        if (currentBook != null) {
            currentBook.setStoredPosition(BookTextView.getPosition());
        }
    }

    public TOCTree getTOCTree() {
        return null;
    }

    public TOCTree getCurrentTOCElement() {
        return null;
    }
}
