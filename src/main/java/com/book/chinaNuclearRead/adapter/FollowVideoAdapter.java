/*
 * Binds follow records into rows of the item_video_h layout, one FollowBean per row.
 */
package com.book.chinaNuclearRead.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.FollowBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class FollowVideoAdapter extends BGARecyclerViewAdapter<FollowBean> {
    public FollowVideoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_video_h);

    }

    /**
     * Runs on each bind: the target image is loaded into iv_img through ImageUtil, and the title
     * and author text come from the same FollowBean. All three values are replaced, so a recycled
     * row never keeps an earlier record's content.
     */
    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, FollowBean model) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        ImageUtil.loadImage(model.getTargetImg(), iv_img);
        helper.setText(R.id.tv_title, model.getTargetName());
        helper.setText(R.id.tv_author, model.getTargetAuthor());
    }


}
