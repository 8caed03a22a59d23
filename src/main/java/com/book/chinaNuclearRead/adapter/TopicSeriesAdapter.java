/*
 * Fills each row of a topic series list with the topic name and topic image in the
 * item_topic_series layout; it registers no click handling of its own.
 */
package com.book.chinaNuclearRead.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.TopicBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

/**
 * 专题页
 */
public class TopicSeriesAdapter extends BGARecyclerViewAdapter<TopicBean> {

    public TopicSeriesAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_topic_series);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, TopicBean model) {
        helper.setText(R.id.tv_name, model.getTopicName());
        ImageUtil.loadImage(model.getTopicImg(), helper.getImageView(R.id.iv_img));
    }

}
