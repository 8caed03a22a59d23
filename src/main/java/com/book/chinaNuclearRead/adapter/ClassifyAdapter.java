/*
 * Binds each topic's name into the tv_name text of the shared item_tag layout; nothing else of the
 * item is shown and no click handling is added here.
 */
package com.book.chinaNuclearRead.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.TopicBean;

/**
 * Topic tags of the organisation page, by topic name.
 */
public class ClassifyAdapter extends BGARecyclerViewAdapter<TopicBean> {

    public ClassifyAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_tag);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, TopicBean model) {
        helper.setText(R.id.tv_name, model.getTopicName());
    }
}
