/*
 * Fills one row per followed bar with its image, name, description and follower count, and styles
 * the follow button as already followed.
 */
package com.book.chinaNuclearRead.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.FollowBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

/**
 * Followed post bars on item_exper; tv_follow (unfollow) is reported through the item-child
 * click listener.
 */
public class MyBarAdapter extends BGARecyclerViewAdapter<FollowBean> {

    public MyBarAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_exper);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, FollowBean model) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        iv_head.setVisibility(View.VISIBLE);
        ImageUtil.loadImage(model.getTargetImg(), iv_head);
        helper.setText(R.id.tv_name, model.getTargetName());
        helper.setText(R.id.tv_desc, model.getContent());
        helper.setText(R.id.tv_follow_num, "粉丝：" + model.getFollowNum());
        TextView view = helper.getView(R.id.tv_follow);
        // Every row here is a followed bar, so the button always gets the followed text, gray
        // background and white text, whatever the model holds.
        view.setText("已关注");
        view.setBackgroundResource(R.drawable.bg_c7c8ca_2);
        view.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        // Registering tv_follow makes its taps reach the adapter's item-child click listener; it
        // comes after super so the base setup still runs.
        helper.setItemChildClickListener(R.id.tv_follow);
    }
}
