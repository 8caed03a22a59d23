/*
 * Lists reward templates, each with a score, a description and a claim button whose look and
 * enabled state follow the signFlag string. The button is registered for item-child clicks so the
 * owner of the adapter can handle a claim.
 */
package com.book.chinaNuclearRead.adapter;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.SignData;

public class SignRewardAdapter extends BGARecyclerViewAdapter<SignData.ScoreTemplatesBean> {

    public SignRewardAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_sign_reward);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SignData.ScoreTemplatesBean model) {
        helper.setText(R.id.tv_score,model.getScore() + "积分");
        helper.setText(R.id.tv_desc,model.getScoreDesc());
        Button btn = helper.getView(R.id.btn_get);
        // With "0" the button is gray, disabled and reads 领取 (claim); with "2" it is gray,
        // disabled and reads 已领取 (claimed). Any other flag value gives an enabled btn_main claim
        // button.
        if (model.getSignFlag().equals("0")) {
            btn.setBackgroundResource(R.drawable.btn_gray);
            btn.setEnabled(false);
            btn.setText("领取");
        } else if (model.getSignFlag().equals("2")) {
            btn.setBackgroundResource(R.drawable.btn_gray);
            btn.setText("已领取");
            btn.setEnabled(false);
        } else {
            btn.setText("领取");
            btn.setBackgroundResource(R.drawable.btn_main);
            btn.setEnabled(true);
        }
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.btn_get);
    }
}
