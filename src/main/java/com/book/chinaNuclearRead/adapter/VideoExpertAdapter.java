/*
 * Lists video experts with name, subscriber count, logo and a subscribe button whose look follows
 * the follow state. The layout can be passed in or defaults to item_video_expert. Button taps are
 * not handled here; they go to the base adapter's item-child click listener, and the button only
 * changes when the row is bound again after the follow state changes.
 */
package com.book.chinaNuclearRead.adapter;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.CompanyBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

/**
 * 视频专家
 */
public class VideoExpertAdapter extends BGARecyclerViewAdapter<CompanyBean> {

    public VideoExpertAdapter(RecyclerView recyclerView,@LayoutRes int lay) {
        super(recyclerView, lay);
    }

    public VideoExpertAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_video_expert);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CompanyBean model) {
        // The name goes through Html.fromHtml, so markup in it is rendered rather than shown as
        // raw text.
        helper.setText(R.id.tv_name, Html.fromHtml(model.getName()));
        helper.setText(R.id.tv_num, model.getFollowNum() + "人已订阅");
        ImageUtil.loadImage(model.getLogoUrl(), (ImageView) helper.getView(R.id.iv_head));

        TextView tv_follow = helper.getView(R.id.tv_follow);
        // Both branches set text, background and color, since a recycled button may still carry
        // the other state.
        if (model.isHasFollow()) {
            tv_follow.setText("已订阅");
            tv_follow.setBackgroundResource(R.drawable.bg_c7c8ca_2);
            tv_follow.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tv_follow.setBackgroundResource(R.drawable.btn_main_2);
            tv_follow.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_follow.setText("订阅");
        }
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.tv_follow);
    }
}
