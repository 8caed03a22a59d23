/*
 * Lists point tasks on item_sign_reward with their score, followed by 积分, and description, and
 * forwards taps on btn_get to the adapter's item-child click listener.
 */
package com.book.chinaNuclearRead.adapter;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.SignData;

/**
 * Point tasks on item_sign_reward: points, description and a "go" button reported through the
 * item-child click listener.
 */
public class WorkAdapter extends BGARecyclerViewAdapter<SignData.ScoreTemplatesBean> {

    public WorkAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_sign_reward);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SignData.ScoreTemplatesBean model) {
        helper.setText(R.id.tv_score, model.getScore() + "积分");
        helper.setText(R.id.tv_desc, model.getScoreDesc());
        Button btn = helper.getView(R.id.btn_get);
        // The button always reads 去完成; nothing in the model changes it.
        btn.setText("去完成");
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        // Registered after super so the base setup still runs.
        helper.setItemChildClickListener(R.id.btn_get);
    }
}
