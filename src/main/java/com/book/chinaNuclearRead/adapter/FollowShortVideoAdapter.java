/*
 * Binds followed short-video entries to item_expert rows, showing only the target image and name.
 */
package com.book.chinaNuclearRead.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.FollowBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class FollowShortVideoAdapter extends BGARecyclerViewAdapter<FollowBean> {
    public FollowShortVideoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_expert);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, FollowBean model) {
        // Only the image and name are bound; any other view in item_expert keeps what the layout
        // or an earlier bind left in it.
        ImageUtil.loadImage(model.getTargetImg(),(ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name,model.getTargetName());
    }

}
