/*
 * Binds followed FollowBean entries to a layout supplied by the caller. Each row shows an image,
 * name, description, follower count and a follow toggle styled by the follow flag. Taps on the
 * follow button are routed to the adapter's item-child click listener.
 */
package com.book.chinaNuclearRead.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.FollowBean;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.view.SelectableRoundedImageView;

public class FollowBarAdapter extends BGARecyclerViewAdapter<FollowBean> {
    /**
     * Target type passed in by the caller and kept for the adapter's lifetime.
     */
    private String targetType;
    public FollowBarAdapter(RecyclerView recyclerView,int lay,String targetType) {
        super(recyclerView, lay);
        this.targetType=targetType;

    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, FollowBean model) {
        SelectableRoundedImageView iv_head = helper.getView(R.id.iv_head);
        // The image view is made visible on every bind, whatever visibility the view had before.
        iv_head.setVisibility(View.VISIBLE);
        ImageUtil.loadImage(model.getTargetImg(), iv_head);
        helper.setText(R.id.tv_name, model.getTargetName());
        helper.setText(R.id.tv_desc, model.getContent());
        helper.setText(R.id.tv_follow_num, "粉丝："+model.getFollowNum());
        TextView view = helper.getView(R.id.tv_follow);
        // Each branch sets the text, background and color, so a recycled holder shows only this
        // row's follow state.
        if (model.isHasFollow()) {
            view.setText("已订阅");
            view.setBackgroundResource(R.drawable.bg_c7c8ca_2);
            view.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            view.setBackgroundResource(R.drawable.btn_main_2);
            view.setTextColor(mContext.getResources().getColor(R.color.white));
            view.setText("订阅");
        }
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.tv_follow);
    }
}
