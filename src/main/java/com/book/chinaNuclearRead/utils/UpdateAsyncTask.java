package com.book.chinaNuclearRead.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import com.book.chinaNuclearRead.adapter.TreeListViewAdapter;
import com.book.chinaNuclearRead.bean.Node;

import java.util.List;

/**
 * Builds the catalogue tree adapter from the nodes off the main thread and puts it on the list.
 * An adapter passed in is replaced by the one built here.
 */
public class UpdateAsyncTask extends AsyncTask<Void, Void, TreeListViewAdapter> {
    private final Context context;
    private final ListView listView;
    private final List<Node> nodes;
    private TreeListViewAdapter adapter;

    public UpdateAsyncTask(Context context, ListView listView, TreeListViewAdapter adapter, List<Node> nodes) {
        this.context = context;
        this.listView = listView;
        this.adapter = adapter;
        this.nodes = nodes;
    }

    @Override
    protected TreeListViewAdapter doInBackground(Void... voids) {
        return new TreeListViewAdapter(context, nodes);
    }

    @Override
    protected void onPostExecute(TreeListViewAdapter result) {
        adapter = result;
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }
}
