/*
 * Fills each comment row with the author's avatar, name, time, text, like and reply counts, plus a
 * pressed or normal like icon chosen from the model's like flag. Tapping the row root opens that
 * comment's detail through JumpUtils. Taps on the like area go to the item-child click listener
 * that callers attach to this adapter.
 */
package com.book.chinaNuclearRead.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.CommentBean;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.utils.JumpUtils;

/**
 * @Description : 评论
 */
public class AssessAdapter extends BGARecyclerViewAdapter<CommentBean> {
    private boolean isOpen = false;

    /**
     * Uses the default comment layout; the other constructor takes any layout, which must still
     * hold every view id that fillData looks up.
     */
    public AssessAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_comment_v);
    }

    public AssessAdapter(RecyclerView recyclerView, int lay) {
        super(recyclerView, lay);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CommentBean model) {
        ImageUtil.loadImageUser(model.getUserImg(), helper.getImageView(R.id.iv_head));
        helper.setText(R.id.tv_time, model.getDateTime());
        helper.setText(R.id.tv_name, model.getUserName());

        // The counts are made into strings so they appear as text; an int passed to setText would
        // be read as a string resource id.
        helper.setText(R.id.tv_like_num, String.valueOf(model.getLikesNum()));
        helper.setText(R.id.tv_num, String.valueOf(model.getReplyNum()));

        helper.setText(R.id.tv_desc, model.getContent());

        ImageView imageView = helper.getImageView(R.id.iv_zan);
        if (model.isHasLike()) {
            //已点赞
            imageView.setImageResource(R.mipmap.icon_zan_press);
        } else {
            //未点赞
            imageView.setImageResource(R.mipmap.icon_zan_normal);
        }

        LinearLayout ll_root = helper.getView(R.id.ll_root);
        // A new listener is set on every bind and replaces the one left on a recycled row, so the
        // tap always opens the comment now shown.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.goDanCommentDetail(mContext, model);
            }
        });
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.ll_like);
    }

    public void setShowData() {
        isOpen = !isOpen;
        notifyDataSetChanged();
    }
}
