/*
 * Shows the full video ranking with image, name and author per row, marking the first three rows
 * with medal images and the rest with a numeric rank. The rank comes from the row position, not
 * from the data.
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
import com.book.chinaNuclearRead.utils.ImageUtil;

/**
 * 全部视频排行
 */
public class VideoRankAllAdapter extends BGARecyclerViewAdapter<StatisticsReadBean> {

    public VideoRankAllAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_video_all_rank);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, StatisticsReadBean model) {
        ImageUtil.loadImage(model.getImg(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, model.getName());
        helper.setText(R.id.tv_author,model.getAuthor());

        ImageView imageView = helper.getImageView(R.id.iv_no);
        TextView textView = helper.getTextView(R.id.tv_no);
        // Resets both views before the position check so a recycled row that was a top-three row
        // does not keep its medal image.
        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        if (position==0){
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.icon_one);
        }else if (1==position){
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.icon_two);
        }else if (2==position){
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.icon_three);
        }else{
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            // Only numbered rows set the text color; top-three rows leave whatever color the text
            // view already had.
            textView.setTextColor(mContext.getResources().getColor(R.color.color_333));
        }

        // The number is set for every row even when hidden, so position 4 shows "5".
        textView.setText(String.valueOf(position+1));
    }

}
