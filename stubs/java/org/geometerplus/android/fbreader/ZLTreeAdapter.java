// Stand-in for the FBReaderJ reader engine (org.geometerplus.*, not served by any registry):
// a list adapter over a tree: the open nodes' children are listed, a tap on a node with children
// opens or closes it.
package org.geometerplus.android.fbreader;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.geometerplus.zlibrary.core.tree.ZLTree;

public abstract class ZLTreeAdapter extends BaseAdapter implements AdapterView.OnItemClickListener,
        View.OnCreateContextMenuListener {

    private final ListView myParent;
    private final ZLTree<?> myTree;
    private final Set<ZLTree<?>> myOpenItems = new HashSet<>();
    private final List<ZLTree<?>> myItems = new ArrayList<>();

    protected ZLTreeAdapter(ListView parent, ZLTree<?> tree) {
        myParent = parent;
        myTree = tree;
        myOpenItems.add(tree);
        rebuild();
        parent.setOnItemClickListener(this);
        parent.setOnCreateContextMenuListener(this);
    }

    private void rebuild() {
        myItems.clear();
        addVisible(myTree);
    }

    private void addVisible(ZLTree<?> tree) {
        if (!myOpenItems.contains(tree)) {
            return;
        }
        for (ZLTree<?> child : tree.subtrees()) {
            myItems.add(child);
            addVisible(child);
        }
    }

    public final boolean isOpen(ZLTree<?> tree) {
        return myOpenItems.contains(tree);
    }

    /** Opens the node's parents and selects its row. */
    public final void selectItem(ZLTree<?> tree) {
        if (tree == null) {
            return;
        }
        for (ZLTree<?> parent = (ZLTree<?>) tree.Parent; parent != null; parent = (ZLTree<?>) parent.Parent) {
            myOpenItems.add(parent);
        }
        rebuild();
        notifyDataSetChanged();
        int index = myItems.indexOf(tree);
        if (index >= 0) {
            myParent.setSelection(index);
        }
    }

    /** Opens or closes a node with children; false for a leaf. */
    protected boolean runTreeItem(ZLTree<?> tree) {
        if (!tree.hasChildren()) {
            return false;
        }
        if (!myOpenItems.remove(tree)) {
            myOpenItems.add(tree);
        }
        rebuild();
        notifyDataSetChanged();
        return true;
    }

    @Override
    public int getCount() {
        return myItems.size();
    }

    @Override
    public ZLTree<?> getItem(int position) {
        return myItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        runTreeItem(getItem(position));
    }

    /** An open/closed mark for nodes with children, nothing for leaves. */
    protected final void setIcon(ImageView imageView, ZLTree<?> tree) {
        if (imageView == null) {
            return;
        }
        if (tree.hasChildren()) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(isOpen(tree)
                    ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }
}
