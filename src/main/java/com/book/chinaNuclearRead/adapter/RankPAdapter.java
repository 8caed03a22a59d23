/*
 * Binds one ranked reader per row, showing the rank either as a medal image or as a number, then
 * the avatar, name, reading time and percent.
 */
package com.book.chinaNuclearRead.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.WorksBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

/**
 * Personal reading ranking on item_survey_rank2: medals for the first three, then the number;
 * user, reading time and percent.
 */
public class RankPAdapter extends BGARecyclerViewAdapter<WorksBean> {

    public RankPAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_survey_rank2);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, WorksBean model) {
        ImageView iv = helper.getImageView(R.id.iv_no);
        TextView tv = helper.getTextView(R.id.tv_no);
        // Positions 0 to 2 get logo_one, logo_two and logo_three with the number hidden; later
        // rows hide the image and show position + 1, so position 5 reads 6.
        if (position < 3) {
            // Both views are toggled in each branch because recycled rows keep the visibility set
            // for their previous position.
            iv.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            iv.setImageResource(position == 0 ? R.mipmap.logo_one : position == 1 ? R.mipmap.logo_two : R.mipmap.logo_three);
        } else {
            iv.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_no, String.valueOf(position + 1));
        }
        ImageUtil.loadImageUser(model.getUserImg(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name, model.getUserName());
        helper.setText(R.id.tv_time, model.getLongSec());
        helper.setText(R.id.tv_num, model.getPercent());
    }
}
