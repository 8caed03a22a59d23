/*
 * Renders a ranking of WorksBean entries. The first three rows get medal images and later rows a
 * numeric rank, and every row then shows the user's avatar, name, a time value and a score.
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

public class SurveyRankAdapter extends BGARecyclerViewAdapter<WorksBean> {

    public SurveyRankAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_survey_rank2);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, WorksBean model) {
        ImageView iv = helper.getImageView(R.id.iv_no);
        TextView tv = helper.getTextView(R.id.tv_no);
        // The rank comes only from adapter position, so the displayed order is whatever order the
        // data list has. Positions 0, 1 and 2 map to logo_one, logo_two and logo_three.
        if (position == 0) {
            iv.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            iv.setImageResource(R.mipmap.logo_one);
        }else if (1 == position) {
            iv.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            iv.setImageResource(R.mipmap.logo_two);
        } else if (2 == position) {
            iv.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            iv.setImageResource(R.mipmap.logo_three);
        } else{
            iv.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_no,String.valueOf(position+1));
        }
        ImageUtil.loadImage(model.getUserImg(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name,model.getUserName());
        helper.setText(R.id.tv_time,model.getLongSec());
        // The score gets the 分 (points) suffix, e.g. 90 becomes "90分".
        helper.setText(R.id.tv_num,model.getCorrectScore() + "分");
    }
}
