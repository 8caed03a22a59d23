/*
 * Fills each row of a RecyclerView with nothing but the topic image of a category topic entry,
 * using the item_topic_classify layout; no text is bound and no child clicks are registered here.
 */
package com.book.chinaNuclearRead.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.CateTopicData;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class TopicClassifyAdapter extends BGARecyclerViewAdapter<CateTopicData> {
    public TopicClassifyAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_topic_classify);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CateTopicData model) {
        ImageUtil.loadImage(model.getTopicImg(), helper.getImageView(R.id.iv_img));
    }


}
