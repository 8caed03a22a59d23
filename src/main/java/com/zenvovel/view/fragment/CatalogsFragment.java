/*
 * Shows the open book's table of contents as a tree, under a header with the book's name,
 * description, chapter total and cover. onActivityCreated fills the header and binds the reader
 * helper, whose callback calls refresh. refresh builds a TOCAdapter from the book's TOC root and
 * records the node for the current position. getView uses that recorded node to highlight its row.
 * Choosing a node either goes through the base adapter's runTreeItem or jumps the reader to the
 * node's paragraph, which also hides the parent fragment. The context menu offers the same two
 * actions for nodes that have children.
 */
package com.zenvovel.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.appbase.reader.utils.ImageUtil;
import com.zenvovel.common.FBReaderHelper;
import com.zenvovel.common.IRefresh;
import com.zenvovel.util.FragmentUtils;

import org.geometerplus.android.fbreader.ZLTreeAdapter;
import org.geometerplus.android.util.ViewUtil;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.resources.ZLResource;
import org.geometerplus.zlibrary.core.tree.ZLTree;
import org.geometerplus.zlibrary.ui.android.R;

public class CatalogsFragment extends Fragment implements IRefresh {
    /**
     * Context-menu item ids. The first toggles a node, the second opens its text. Both are checked
     * in onContextItemSelected.
     */
    private static final int PROCESS_TREE_ITEM_ID = 0;
    private static final int READ_BOOK_ITEM_ID = 1;
    private ListView listView;
    private ImageView empty, iv_img;
    private FBReaderHelper fbReaderHelper;

    /**
     * Node for the current reading position, set in refresh. getView compares it by identity to
     * pick the highlighted row.
     */
    private ZLTree<?> mySelectedItem;
    private TextView tv_name, tv_all, tv_nickName;
    private TOCAdapter myAdapter;

    public CatalogsFragment() {
    }

    public static CatalogsFragment instance() {
        return new CatalogsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catalogs, container, false);
        listView = view.findViewById(R.id.list_catalogs);
        empty = view.findViewById(R.id.empty);
        tv_name = view.findViewById(R.id.tv_name);
        iv_img  = view.findViewById(R.id.iv_img);
        tv_nickName = view.findViewById(R.id.tv_nickName);
        tv_all = view.findViewById(R.id.tv_all);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fbReaderHelper = new FBReaderHelper(getActivity());
        fbReaderHelper.bindToService(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
        // The header is filled right away from the helper's static fields and does not wait for
        // the service binding.
        tv_name.setText(FBReaderHelper.bookName);
        tv_nickName.setText(FBReaderHelper.bookDesc);
        // The value from getTotalPage is wrapped in the chapter-count label.
        tv_all.setText("共" + fbReaderHelper.getTotalPage() + "章");
        ImageUtil.loadImage(FBReaderHelper.bookImg,iv_img);
    }

    @Override
    public void refresh() {
        Log.e("tag", "refresh======");
        if (fbReaderHelper == null) {
            return;
        }
        Log.e("tag", "fbReaderHelper == null======");
        // With no TOC root, the empty image is shown and the list keeps whatever adapter it had
        // before.
        TOCTree treeRoot = fbReaderHelper.getBookTOCTree();
        if (treeRoot != null) {
            // Each refresh builds a new adapter from the root and selects the current node before
            // the adapter is set on the list.
            myAdapter = new TOCAdapter(listView, treeRoot);
            final TOCTree curTOCTree = fbReaderHelper.getCurTOCTree();
            myAdapter.selectItem(curTOCTree);
            mySelectedItem = curTOCTree;
            listView.setAdapter(myAdapter);
            empty.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final ContextMenu.ContextMenuInfo menuInfo = item.getMenuInfo();
        // Assumes the menu came from this fragment's list view, so the menu info is an
        // AdapterContextMenuInfo.
        final int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
        final TOCTree tree = (TOCTree) myAdapter.getItem(position);

        switch (item.getItemId()) {
            case PROCESS_TREE_ITEM_ID:
                myAdapter.runTreeItem(tree);
                return true;
            case READ_BOOK_ITEM_ID:
                myAdapter.openBookText(tree);
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    private final class TOCAdapter extends ZLTreeAdapter {
        TOCAdapter(ListView listView, TOCTree root) {
            super(listView, root);
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
            // Only nodes with children get menu items. A leaf opens an empty menu.
            final TOCTree tree = (TOCTree) getItem(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
            if (tree.hasChildren()) {
                menu.setHeaderTitle(tree.getText());
                final ZLResource resource = ZLResource.resource("tocView");
                // The first item's label comes from the tocView resources and reads collapse or
                // expand depending on whether the node is open now.
                menu.add(0, PROCESS_TREE_ITEM_ID, 0, resource.getResource(isOpen(tree) ? "collapseTree" : "expandTree").getValue());
                menu.add(0, READ_BOOK_ITEM_ID, 0, resource.getResource("readText").getValue());
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and a new row is inflated only when none is passed in.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.toc_tree_item, parent, false);
            }
            final TOCTree tree = (TOCTree) getItem(position);
            // The current node gets a tinted background. Every other row is set to 0, which clears
            // any tint left over from a recycled row.
            convertView.setBackgroundColor(tree == mySelectedItem ? 0xCCDDC392 : 0);
            TextView textView = convertView.findViewById(R.id.toc_tree_item_text);
            setIcon(ViewUtil.findImageView(convertView, R.id.toc_tree_item_icon), tree);
           if (tree == mySelectedItem){
               textView.setTextColor(getResources().getColor(R.color.color_333333));
           }else{
               textView.setTextColor(getResources().getColor(R.color.color_66666));
           }
            ViewUtil.findTextView(convertView, R.id.toc_tree_item_text).setText(tree.getText());
            return convertView;
        }

        /**
         * Does nothing when the node has no reference to a place in the text.
         */
        void openBookText(TOCTree tree) {
            final TOCTree.Reference reference = tree.getReference();
            if (reference != null) {
                final FBReaderApp fbreader = (FBReaderApp) ZLApplication.Instance();
                // An invisible bookmark is added before moving. The view then jumps to the start
                // (element 0, character 0) of the node's paragraph, and the new position is
                // stored.
                fbreader.addInvisibleBookmark();
                Log.e("ParagraphIndex", "ParagraphIndex=========" + reference.ParagraphIndex);
                fbreader.BookTextView.gotoPosition(reference.ParagraphIndex, 0, 0);
                fbreader.showBookTextView();
                fbreader.storePosition();
                FragmentUtils.hide(getParentFragment());
            }
        }

        @Override
        protected boolean runTreeItem(ZLTree<?> tree) {
            // If the base adapter handles the item, its result is returned. Otherwise the node's
            // text is opened, so this method returns true in both cases.
            if (super.runTreeItem(tree)) {
                return true;
            }
            openBookText((TOCTree) tree);
            return true;
        }
    }
}
