/*
 * Shows a ranked list of titles with cover, name, author and a description parsed from HTML. The
 * rank marker depends only on the row's position. The first three rows show medal images, and
 * later rows show the number position + 1 in dark text.
 */
package com.book.chinaNuclearRead.adapter;

import android.text.Html;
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
 * @Description : 全文排行
 */
public class BookAllRankAdapter extends BGARecyclerViewAdapter<StatisticsReadBean> {

    public BookAllRankAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_book_all_rank);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, StatisticsReadBean model) {
        ImageUtil.loadImage(model.getImg(), helper.getImageView(R.id.iv_img));
        helper.setText(R.id.tv_title, model.getName());
        // A null info is replaced by an empty string, so a recycled row never keeps the previous
        // book's description.
        if (model.getInfo() != null) {
            helper.setText(R.id.tv_desc, Html.fromHtml(model.getInfo()));
        } else {
            helper.setText(R.id.tv_desc, "");
        }
        helper.setText(R.id.tv_author, model.getAuthor());
        ImageView ivNo = helper.getImageView(R.id.iv_no);
        TextView tvNo = helper.getTextView(R.id.tv_no);
        // This is the default state; every branch below sets both views again, so each recycled
        // row ends with exactly one marker visible.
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
        // The number is set in every case, though hidden behind the medal for the top three;
        // position 4 shows "5".
        tvNo.setText(String.valueOf(position + 1));
    }
}
