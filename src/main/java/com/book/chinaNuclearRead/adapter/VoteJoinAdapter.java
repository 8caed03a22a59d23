/*
 * Lists vote entries with player name, item name, vote count and a vote button whose text and
 * background follow the voted flag. Button taps go to the base adapter's item-child click
 * listener, and setVote then redraws one row.
 */
package com.book.chinaNuclearRead.adapter;

import android.text.Html;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.WorksBean;

public class VoteJoinAdapter extends BGARecyclerViewAdapter<WorksBean> {


    public VoteJoinAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_vote_list);
    }

    @Override
    protected void fillData(final BGAViewHolderHelper helper, int position, WorksBean model) {
        helper.setText(R.id.tv_author, model.getPlayerName());
        helper.setText(R.id.tv_title, model.getItemName());
        // The txt_vote string is formatted with the vote count and then parsed as HTML, so styling
        // in that resource is kept.
        helper.setText(R.id.tv_num, Html.fromHtml(mContext.getResources().getString(R.string.txt_vote, model.getVotes())));
        TextView textView = helper.getTextView(R.id.tv_vote);
        if (model.isVoted()) {
            textView.setText("已投票");
            textView.setBackgroundResource(R.mipmap.btn_vote_normal);
        } else {
            textView.setText("投票");
            textView.setBackgroundResource(R.mipmap.btn_vote_press);
        }
    }

    /**
     * Only calls notifyItemChanged, so fillData reruns and reads isVoted from the model; the model
     * must be updated before calling it.
     */
    public void setVote(int pos){
        notifyItemChanged(pos);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.tv_vote);
    }
}
