/*
 * Binds followed column entries to item_topic_2 rows, showing only the target image, loaded
 * through ImageUtil.loadImage, and the target name as the title.
 */
package com.book.chinaNuclearRead.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.FollowBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class FollowColumnAdapter extends BGARecyclerViewAdapter<FollowBean> {
    public FollowColumnAdapter(RecyclerView recyclerView) {
        // Every row uses item_topic_2; no other layout can be passed in.
        super(recyclerView, R.layout.item_topic_2);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, FollowBean model) {
        ImageUtil.loadImage(model.getTargetImg(),helper.getImageView(R.id.iv_img));
        helper.setText(R.id.tv_title,model.getTargetName());
    }
}
