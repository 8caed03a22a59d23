/*
 * Shows a ranked list of videos, each row with image, name and a rank number taken from its
 * position in the list rather than from the data.
 */
package com.book.chinaNuclearRead.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.StatisticsReadBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

/**
 * 视频排行
 */
public class VideoRankAdapter extends BGARecyclerViewAdapter<StatisticsReadBean> {

    public VideoRankAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_video_rank);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, StatisticsReadBean model) {
        ImageUtil.loadImage(model.getImg(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, model.getName());
        // Rank is position plus one, so the first row reads "1"; reordering the data renumbers the
        // rows.
        helper.setText(R.id.tv_no,String.valueOf(position+1));
    }

}
