/*
 * Shows a ranking of entries by name, with the model's percent value in tv_score and no image. The
 * first three positions get medal images, and later ones get a dark rank number of position + 1.
 */
package com.book.chinaNuclearRead.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.StatisticsReadBean;

public class BusinessRankAdapter extends BGARecyclerViewAdapter<StatisticsReadBean> {

    public BusinessRankAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_rank_business);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, StatisticsReadBean model) {
        helper.setText(R.id.tv_name, model.getName());
        helper.setText(R.id.tv_score, model.getPercent());

        ImageView ivNo = helper.getImageView(R.id.iv_no);
        TextView tvNo = helper.getTextView(R.id.tv_no);
        // These are reset first so a recycled row that showed a medal goes back to the number view
        // before a branch chooses.
        ivNo.setVisibility(View.GONE);
        tvNo.setVisibility(View.VISIBLE);

        if (position == 0) {
            ivNo.setVisibility(View.VISIBLE);
            tvNo.setVisibility(View.GONE);
            ivNo.setImageResource(R.mipmap.icon_one);
        } else if (1 == position) {
            ivNo.setVisibility(View.VISIBLE);
            tvNo.setVisibility(View.GONE);
            ivNo.setImageResource(R.mipmap.icon_two);
        } else if (2 == position) {
            ivNo.setVisibility(View.VISIBLE);
            tvNo.setVisibility(View.GONE);
            ivNo.setImageResource(R.mipmap.icon_three);
        } else {
            ivNo.setVisibility(View.GONE);
            tvNo.setVisibility(View.VISIBLE);
            tvNo.setTextColor(mContext.getResources().getColor(R.color.color_333));
        }
        // The number is always written, even where the medal hides it; position 9 shows "10".
        tvNo.setText(String.valueOf(position + 1));
    }
}
