/*
 * Binds followed live entries to item_live rows, each with a cover image, title, author name and
 * view count.
 */
package com.book.chinaNuclearRead.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.FollowBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class FollowLiveAdapter extends BGARecyclerViewAdapter<FollowBean> {
    public FollowLiveAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_live);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, FollowBean model) {
        ImageUtil.loadImage(model.getTargetImg(),(ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title,model.getTargetName());
        helper.setText(R.id.tv_name,model.getTargetAuthor());
        // The view count goes into tv_time with a fixed suffix, so 12 views reads "12人已看过".
        helper.setText(R.id.tv_time,model.getViewNum()+"人已看过");
    }

}
