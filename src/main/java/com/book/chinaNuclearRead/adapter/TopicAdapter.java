/*
 * Binds TopicBean items to the item_topic_2 row layout, loading each topic's image through
 * ImageUtil into iv_img and showing the topic name as the title. The adapter has no selection or
 * click state of its own.
 */
package com.book.chinaNuclearRead.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.TopicBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class TopicAdapter extends BGARecyclerViewAdapter<TopicBean> {


    public TopicAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_topic_2);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, TopicBean model) {
        ImageUtil.loadImage(model.getTopicImg(), helper.getImageView(R.id.iv_img));
        helper.setText(R.id.tv_title,model.getTopicName());
    }
}
