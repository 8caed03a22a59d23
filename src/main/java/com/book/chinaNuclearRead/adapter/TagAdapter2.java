/*
 * Shows CategoryData names as tags in the item_tag layout, styled with the selector_tag2
 * background. The adapter keeps no selected index of its own.
 */
package com.book.chinaNuclearRead.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.CategoryData;

public class TagAdapter2 extends BGARecyclerViewAdapter<CategoryData> {

    public TagAdapter2(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_tag);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CategoryData model) {
        TextView tv = helper.getTextView(R.id.tv_name);
        // The background is set on every bind, so rows of this adapter use selector_tag2 in place
        // of whatever item_tag itself sets.
        tv.setBackgroundResource(R.drawable.selector_tag2);
        tv.setText(model.getName());
    }

    public void setSelectedList(int pos) {
        notifyDataSetChanged();
    }
}
