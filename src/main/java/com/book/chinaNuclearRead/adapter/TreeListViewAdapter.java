/*
 * Flattens a tree of Node into rows for a ListView. rebuild walks the roots depth-first and
 * records each shown node in visible, with its depth in levels at the same index. Only nodes in
 * the expanded set have their children walked. A click toggles a node in expanded, then rebuilds
 * and notifies, so getCount and getView follow the latest flattening.
 */
package com.book.chinaNuclearRead.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.book.chinaNuclearRead.bean.Node;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Book catalogue as an expandable tree for a ListView: each row is indented by its level, and a
 * tap on an entry with children shows or hides them.
 */
public class TreeListViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<Node> roots;
    private final Set<Node> expanded = new HashSet<>();
    private final List<Node> visible = new ArrayList<>();
    private final List<Integer> levels = new ArrayList<>();

    public TreeListViewAdapter(Context context, List<Node> nodes) {
        this.context = context;
        // A null list is treated as an empty tree with no rows.
        this.roots = nodes != null ? nodes : new ArrayList<Node>();
        rebuild();
    }

    // Flattens the tree into the rows now shown
    private void rebuild() {
        visible.clear();
        levels.clear();
        add(roots, 0);
    }

    private void add(List<Node> nodes, int level) {
        for (Node node : nodes) {
            visible.add(node);
            levels.add(level);
            // Collapsing a parent leaves its children's entries in expanded, so reopening it shows
            // them as they were.
            if (expanded.contains(node) && node.getChildren() != null) {
                add(node.getChildren(), level + 1);
            }
        }
    }

    @Override
    public int getCount() {
        return visible.size();
    }

    @Override
    public Node getItem(int position) {
        return visible.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        final Node node = visible.get(position);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        // The left padding is pad plus two pads per level: at density 2, pad is 24 px and a level
        // 1 row gets 24 + 1 * 24 * 2 = 72 px.
        tv.setPadding(pad + levels.get(position) * pad * 2, pad, pad, pad);
        tv.setText(node.getName());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (node.getChildren() != null && !node.getChildren().isEmpty()) {
                    // remove returns false when the node was collapsed, and the node is then added
                    // instead; leaf nodes are ignored.
                    if (!expanded.remove(node)) {
                        expanded.add(node);
                    }
                    rebuild();
                    notifyDataSetChanged();
                }
            }
        });
        return tv;
    }
}
