package com.book.chinaNuclearRead.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.CategoryData;

/**
 * Second-level categories under a first-level row; the checked one is shown selected.
 */
public class AllClassifyAdapter extends BGARecyclerViewAdapter<CategoryData> {
    // The only caller passes 1; nothing reads it here.
    private final int type;

    public AllClassifyAdapter(RecyclerView recyclerView, int type) {
        super(recyclerView, R.layout.item_tag);
        this.type = type;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CategoryData model) {
        TextView tv = helper.getTextView(R.id.tv_name);
        tv.setText(model.getName());
        tv.setSelected(getCheckedPosition() == position);
    }
}
