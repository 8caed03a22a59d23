/*
 * Labels each live session row on item_tag with its number and state.
 */
package com.book.chinaNuclearRead.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.LiveInfo;

/**
 * Sessions of a live course: the session number and its state (status 0 upcoming, 1 live, any
 * other value replay).
 */
public class LiveListAdapter extends BGARecyclerViewAdapter<LiveInfo.SourcesBean> {

    public LiveListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_tag);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, LiveInfo.SourcesBean model) {
        String state;
        if (model.getStatus() == 0) {
            state = "未开始";
        } else if (model.getStatus() == 1) {
            state = "直播中";
        } else {
            state = "回放";
        }
        // The number comes from the row position, not from the data: position 0 with status 1
        // reads "第1讲 直播中", so the numbering follows list order.
        helper.setText(R.id.tv_name, "第" + (position + 1) + "讲 " + state);
    }
}
