/*
 * Renders a ranked list of WorksBean entries. The first three positions show medal images in place
 * of a number, and later positions show a one-based rank. Every row shows the name, author and
 * vote count. The rank comes from the adapter position, so the list must already be in rank order.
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

public class EssayRankAdapter extends BGARecyclerViewAdapter<WorksBean> {
    public EssayRankAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_eaasy_rank);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, WorksBean model) {
        //        获取要改变布局样式的控件
        ImageView iv_no=helper.getImageView(R.id.iv_no);
        TextView tv_no=helper.getTextView(R.id.tv_no);

        //        获取itemView的位置进行判断
        if (position==0){
            iv_no.setVisibility(View.VISIBLE);
            tv_no.setVisibility(View.GONE);
            iv_no.setImageResource(R.mipmap.logo_one);
        }else if (1==position){
            iv_no.setVisibility(View.VISIBLE);
            tv_no.setVisibility(View.GONE);
            iv_no.setImageResource(R.mipmap.logo_two);
        }else if (2==position){
            iv_no.setVisibility(View.VISIBLE);
            tv_no.setVisibility(View.GONE);
            iv_no.setImageResource(R.mipmap.logo_three);
        }else {
            iv_no.setVisibility(View.GONE);
            tv_no.setVisibility(View.VISIBLE);
            // Rank is one-based, so position 3 displays "4".
            helper.setText(R.id.tv_no,String.valueOf(position+1));
        }
        helper.setText(R.id.tv_name,model.getName());
        helper.setText(R.id.tv_author,model.getAuthor());
        helper.setText(R.id.tv_num,model.getVoteNum()+"票");




    }

}
