/*
 * Shows topics as tags in item_tag, each with the selector_tag2 background and the topic name.
 */
package com.book.chinaNuclearRead.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.TopicBean;

public class HotTagAdapter extends BGARecyclerViewAdapter<TopicBean> {
    public HotTagAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_tag);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, TopicBean model) {
        TextView tv=helper.getTextView(R.id.tv_name);
        // The background is applied on every bind, so each tag uses this selector whatever the
        // layout itself declares.
        tv.setBackgroundResource(R.drawable.selector_tag2);
        tv.setText(model.getTopicName());
    }
    /**
     * Rebinds every tag through notifyDataSetChanged.
     */
    public void setSelectedList(int pos) {
        notifyDataSetChanged();
    }

}
