/*
 * Shows a list of tag strings with one index marked selected. The constructor sets the starting
 * index, and setSelectedList changes it and redraws every row.
 */
package com.book.chinaNuclearRead.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;

public class SearchTagAdapter extends BGARecyclerViewAdapter<String> {

    private int pos;

    public SearchTagAdapter(RecyclerView recyclerView, int pos) {
        super(recyclerView, R.layout.item_search_tag);
        this.pos = pos;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String model) {
        TextView tv = helper.getTextView(R.id.tv_name);
        tv.setText(model);
        // Only the row whose holder position equals pos is selected, e.g. pos 2 marks the third
        // row. Any out-of-range index selects none, and the false branch clears state left on
        // recycled views.
        if (pos == helper.getPosition()) {
            tv.setSelected(true);
        } else {
            tv.setSelected(false);
        }
    }

    public void setSelectedList(int pos) {
        this.pos = pos;

        notifyDataSetChanged();
    }
}
