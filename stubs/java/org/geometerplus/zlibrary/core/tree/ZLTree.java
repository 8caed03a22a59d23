// Stand-in for the FBReaderJ reader engine (org.geometerplus.*, not served by any registry):
// a node of a tree (the table of contents).
package org.geometerplus.zlibrary.core.tree;

import java.util.ArrayList;
import java.util.List;

public abstract class ZLTree<T extends ZLTree<T>> {

    public final T Parent;
    public final int Level;
    private final List<T> mySubtrees = new ArrayList<>();

    protected ZLTree() {
        Parent = null;
        Level = 0;
    }

    @SuppressWarnings("unchecked")
    protected ZLTree(T parent) {
        Parent = parent;
        Level = parent == null ? 0 : parent.Level + 1;
        if (parent != null) {
            ((ZLTree<T>) parent).mySubtrees.add((T) this);
        }
    }

    public boolean hasChildren() {
        return !mySubtrees.isEmpty();
    }

    public List<T> subtrees() {
        return mySubtrees;
    }
}
