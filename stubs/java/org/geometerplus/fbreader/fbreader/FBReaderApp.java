// Stand-in for the FBReaderJ reader engine (org.geometerplus.*, not served by any registry):
// the reader application: the open book and its text view. It reads no book text: a book's table
// of contents is read from its EPUB's .ncx file, and the n-th entry stands for paragraph n.
package org.geometerplus.fbreader.fbreader;

import android.util.Xml;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.xmlpull.v1.XmlPullParser;

public class FBReaderApp extends ZLApplication {

    public final FBView BookTextView = new FBView();
    private Book currentBook;
    private TOCTree contentsRoot;
    private final List<TOCTree> contents = new ArrayList<>();

    public void openBook(Book book) {
        currentBook = book;
        readContents(book);
        if (book != null && book.getStoredPosition() != null) {
            int[] p = book.getStoredPosition();
            BookTextView.gotoPosition(p[0], p[1], p[2]);
        }
    }

    /** The navPoints of the book's .ncx as a tree; none when the file is no EPUB. */
    private void readContents(Book book) {
        contentsRoot = null;
        contents.clear();
        if (book == null) {
            return;
        }
        try (ZipFile zip = new ZipFile(book.getPath())) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                if (!entry.getName().endsWith(".ncx")) {
                    continue;
                }
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(zip.getInputStream(entry), "UTF-8");
                TOCTree root = new TOCTree(), node = root;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && "navPoint".equals(parser.getName())) {
                        node = new TOCTree(node);
                        node.setReference(contents.size());
                        contents.add(node);
                    } else if (event == XmlPullParser.END_TAG && "navPoint".equals(parser.getName())) {
                        node = node.Parent;
                    } else if (event == XmlPullParser.START_TAG && "text".equals(parser.getName()) && node.getText() == null) {
                        node.setText(parser.nextText());
                    }
                }
                contentsRoot = root;
            }
        } catch (Exception e) {
            // not an EPUB: no contents
            contents.clear();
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
        return contentsRoot;
    }

    /** The last entry at or before the view's paragraph. */
    public TOCTree getCurrentTOCElement() {
        TOCTree current = null;
        for (TOCTree entry : contents) {
            if (entry.getReference().ParagraphIndex <= BookTextView.getPosition()[0]) {
                current = entry;
            }
        }
        return current;
    }
}
