package com.zenvovel.common;

import android.app.Activity;

import org.geometerplus.android.fbreader.libraryService.BookCollectionShadow;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.tree.ZLTree;

/**
 * The app's access to the reader engine: the book collection, the open book's table of contents
 * and its reading position. The static fields describe the book being read, for the reader's side
 * panels.
 */
public class FBReaderHelper {

    public static String bookId;
    public static String bookName;
    public static String bookDesc;
    public static String bookImg;

    private final Activity activity;
    private final BookCollectionShadow collection = new BookCollectionShadow();

    public FBReaderHelper(Activity activity) {
        this.activity = activity;
    }

    /** Binds to the book collection and runs onBound once it is ready. */
    public void bindToService(Runnable onBound) {
        collection.bindToService(activity, onBound);
    }

    public void unBind() {
        collection.unbind();
    }

    public BookCollectionShadow getCollection() {
        return collection;
    }

    private static FBReaderApp getReader() {
        ZLApplication app = ZLApplication.Instance();
        return app instanceof FBReaderApp ? (FBReaderApp) app : new FBReaderApp();
    }

    /** Moves the open book to the position and stores it. */
    public void openBookText(int paragraphIndex, int elementIndex, int charIndex) {
        FBReaderApp reader = getReader();
        reader.BookTextView.gotoPosition(paragraphIndex, elementIndex, charIndex);
        reader.storePosition();
    }

    /** Number of entries in the open book's table of contents (0 without one). */
    public int getTotalPage() {
        TOCTree root = getBookTOCTree();
        return root == null ? 0 : count(root);
    }

    private static int count(ZLTree<?> tree) {
        int n = 0;
        for (ZLTree<?> child : tree.subtrees()) {
            n += 1 + count(child);
        }
        return n;
    }

    public TOCTree getBookTOCTree() {
        return getReader().getTOCTree();
    }

    public TOCTree getCurTOCTree() {
        return getReader().getCurrentTOCElement();
    }
}
