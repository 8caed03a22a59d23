// Stand-in for the FBReaderJ reader engine (org.geometerplus.*, not served by any registry):
// the book's text view: it keeps the position it was sent to (no text is laid out).
package org.geometerplus.fbreader.fbreader;

public class FBView {

    private int paragraphIndex;
    private int elementIndex;
    private int charIndex;
    private int page;

    public void gotoPosition(int paragraph, int element, int charIndex) {
        this.paragraphIndex = paragraph;
        this.elementIndex = element;
        this.charIndex = charIndex;
    }

    public void gotoPage(int page) {
        this.page = page;
    }

    public int[] getPosition() {
        return new int[]{paragraphIndex, elementIndex, charIndex};
    }

    public int getPage() {
        return page;
    }
}
