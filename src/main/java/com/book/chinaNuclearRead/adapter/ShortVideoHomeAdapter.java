/*
 * Binds ExpertListBean items to the item_short_video_home layout, loading each item's image
 * through ImageUtil and showing its title. It reads only image and title, never the small-video
 * fields.
 */
package com.book.chinaNuclearRead.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.ExpertListBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class ShortVideoHomeAdapter extends BGARecyclerViewAdapter<ExpertListBean> {


    public ShortVideoHomeAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_short_video_home);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ExpertListBean model) {
        ImageView iv = helper.getView(R.id.iv_img);
        ImageUtil.loadImage(model.image,iv);
        helper.setText(R.id.tv_title,model.title);
    }
}
