// Stand-in for the FBReaderJ reader engine (org.geometerplus.*, not served by any registry):
// an entry of a book's table of contents, with the paragraph it points to.
package org.geometerplus.fbreader.bookmodel;

import org.geometerplus.zlibrary.core.tree.ZLTree;

public class TOCTree extends ZLTree<TOCTree> {

    private String myText;
    private Reference myReference;

    public TOCTree() {
        super();
    }

    public TOCTree(TOCTree parent) {
        super(parent);
    }

    public String getText() {
        return myText;
    }

    public void setText(String text) {
        myText = text;
    }

    public Reference getReference() {
        return myReference;
    }

    public void setReference(int paragraphIndex) {
        myReference = new Reference(paragraphIndex);
    }

    public static class Reference {
        public final int ParagraphIndex;

        public Reference(int paragraphIndex) {
            ParagraphIndex = paragraphIndex;
        }
    }
}
