// Stand-in for the FBReaderJ reader engine (org.geometerplus.*, not served by any registry):
// a book file, with its stored reading position.
package org.geometerplus.fbreader.book;

import java.io.File;

public class Book {

    private final String path;
    private int[] storedPosition;

    public Book(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The file name without its extension. */
    public String getTitle() {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** paragraph, element, char */
    public void setStoredPosition(int[] position) {
        storedPosition = position;
    }

    public int[] getStoredPosition() {
        return storedPosition;
    }
}
