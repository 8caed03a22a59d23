/*
 * Binds followed information entries to item_info_1 rows, each with a title, time, update date and
 * an optional image. The constructor is given no layout; the row layout comes from getItemViewType
 * instead.
 */
package com.book.chinaNuclearRead.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.FollowBean;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.view.SelectableRoundedImageView;

public class FollowInfoAdapter extends BGARecyclerViewAdapter<FollowBean> {
    public FollowInfoAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, FollowBean model) {
        helper.setText(R.id.tv_title, model.getTargetName());
        helper.setText(R.id.tv_author, model.getDateTime());
        helper.setText(R.id.tv_date,model.getUpdateDate());
        SelectableRoundedImageView iv_img = helper.getView(R.id.iv_img);
        // A null or empty image URL hides the image; otherwise the image is shown and loaded,
        // which also restores its visibility on recycled holders.
        if (model.getTargetImg()==null||"".equals(model.getTargetImg())){
            iv_img.setVisibility(View.GONE);
        }else {
            iv_img.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(model.getTargetImg(), iv_img);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The library inflates the returned view type as the row layout, so every row uses
        // item_info_1.
        return R.layout.item_info_1;

    }
}
