/*
 * Lists vote entries like VoteJoinAdapter, with two extra rules read from each entry: the player
 * name shows only for study or topic activities, and the vote button is hidden when the activity
 * vote flag is "0". Button taps go to the base adapter's item-child click listener, and setVote
 * redraws a single row.
 */
package com.book.chinaNuclearRead.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.WorksBean;

public class VoteListAdapter extends BGARecyclerViewAdapter<WorksBean> {


    public VoteListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_vote_list);
    }

    @Override
    protected void fillData(final BGAViewHolderHelper helper, int position, WorksBean model) {
        // Any activity type other than STUDY or TOPIC, including null, hides the author line.
        if (ParamContent.STUDY.equals(model.getActivityType()) || ParamContent.TOPIC.equals(model.getActivityType())) {
            helper.setVisibility(R.id.tv_author, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tv_author, View.GONE);
        }

        helper.setText(R.id.tv_author, model.getPlayerName());
        helper.setText(R.id.tv_title, model.getItemName());
        helper.setText(R.id.tv_num, Html.fromHtml(mContext.getResources().getString(R.string.txt_vote, model.getVotes())));
        TextView textView = helper.getTextView(R.id.tv_vote);

        // Any flag other than "0", including null, keeps the button visible; its text and
        // background are still set below either way.
        if ("0".equals(model.getActivityVoteFlag())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }


        if (model.isVoted()) {
            textView.setText("已投票");
            textView.setBackgroundResource(R.mipmap.btn_vote_normal);
        } else {
            textView.setText("投票");
            textView.setBackgroundResource(R.mipmap.btn_vote_press);
        }
    }

    /**
     * Redraws one row through notifyItemChanged; the entry's voted state must already be changed
     * for the button to switch.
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
