/*
 * Shows help entries as rows of item_help, writing each HelpData title into tv_name. No image or
 * click handling is set up here.
 */
package com.book.chinaNuclearRead.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.HelpData;

public class HelpAdapter extends BGARecyclerViewAdapter<HelpData> {
    public HelpAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_help);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, HelpData model) {
        helper.setText(R.id.tv_name,model.getTitle());
    }


}
