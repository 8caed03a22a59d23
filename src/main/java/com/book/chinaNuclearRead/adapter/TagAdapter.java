/*
 * Shows CategoryData names as tags with one selected index. The constructor sets the starting
 * index, and setSelectedList moves it and redraws all rows.
 */
package com.book.chinaNuclearRead.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.CategoryData;

public class TagAdapter extends BGARecyclerViewAdapter<CategoryData> {

    private int pos;

    public TagAdapter(RecyclerView recyclerView, int pos) {
        super(recyclerView, R.layout.item_tag);
        this.pos = pos;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CategoryData model) {
        TextView tv = helper.getTextView(R.id.tv_name);
        tv.setText(model.getName());
        // Only the row whose holder position equals pos is selected, and any index outside the
        // list selects none. The else branch clears selection left on recycled rows.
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
