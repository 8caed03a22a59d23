/*
 * Draws one check-in day per row from SignData.ScoreTemplatesBean. A signed day shows only the
 * pressed image, while an unsigned day shows the normal panel with its point reward.
 */
package com.book.chinaNuclearRead.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.SignData;

public class SignAdapter extends BGARecyclerViewAdapter<SignData.ScoreTemplatesBean> {

    public SignAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_sign);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SignData.ScoreTemplatesBean model) {
        ImageView iv = helper.getImageView(R.id.iv_sign_press);
        RelativeLayout rlSignNormal = (RelativeLayout) helper.getView(R.id.rl_sign_normal);
        // The day label wraps the number, e.g. day 3 renders as "第3天".
        helper.setText(R.id.tv_day,"第"+model.getDay()+"天");
        // Each branch sets both views' visibility, so a recycled row never shows both states. The
        // points text is refreshed only in the unsigned branch, because it is hidden otherwise.
        if (model.isSign()) {
            iv.setVisibility(View.VISIBLE);
            rlSignNormal.setVisibility(View.GONE);
        }else {
            rlSignNormal.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
            helper.setText(R.id.tv_num,model.getScore() + "积分");
        }
    }
}
