/*
 * Binds comment rows for the item_comment_user layout, or for a layout the caller passes in. Each
 * CommentBean supplies the avatar, loaded through ImageUtil.loadImageUser, plus the time, author
 * name and body text. A boolean flag can be flipped from outside, and flipping it rebinds the
 * whole list.
 */
package com.book.chinaNuclearRead.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.CommentBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class CommentUserAdapter extends BGARecyclerViewAdapter<CommentBean> {
    private boolean isOpen = false;

    public CommentUserAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_comment_user);
    }
    public CommentUserAdapter(RecyclerView recyclerView, int lay) {
        super(recyclerView, lay);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CommentBean model) {

        ImageUtil.loadImageUser(model.getUserImg(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_time, model.getDateTime());
        helper.setText(R.id.tv_author, model.getUserName());
        helper.setText(R.id.tv_content,  model.getContent());
    }

    /**
     * Flips isOpen on each call, then rebinds every visible row through notifyDataSetChanged.
     */
    public void setShowData() {
        isOpen = !isOpen;
        notifyDataSetChanged();
    }
}
