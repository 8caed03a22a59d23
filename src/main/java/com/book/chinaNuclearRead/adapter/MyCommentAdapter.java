/*
 * Binds one of the user's comments per row: the avatar through ImageUtil.loadImageUser, then name,
 * time, text, like count and reply count into item_comment_v.
 */
package com.book.chinaNuclearRead.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.CommentBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

/**
 * The user's own comments on item_comment_v: author, time, text, like and reply counts.
 */
public class MyCommentAdapter extends BGARecyclerViewAdapter<CommentBean> {

    public MyCommentAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_comment_v);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CommentBean model) {
        ImageUtil.loadImageUser(model.getUserImg(), helper.getImageView(R.id.iv_head));
        helper.setText(R.id.tv_name, model.getUserName());
        helper.setText(R.id.tv_time, model.getDateTime());
        helper.setText(R.id.tv_desc, model.getContent());
        // The counts are turned into strings first, so each number is shown as digits rather than
        // passed to setText as an int.
        helper.setText(R.id.tv_like_num, String.valueOf(model.getLikesNum()));
        helper.setText(R.id.tv_num, String.valueOf(model.getReplyNum()));
    }
}
