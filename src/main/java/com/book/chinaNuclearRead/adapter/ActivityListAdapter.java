/*
 * Binds each activity row. The title comes from the activity name, and the tv_type label and its
 * colored background are picked by the item's type string. Topic and study share one label, and
 * survey and questionnaire share another.
 */
package com.book.chinaNuclearRead.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.ActivityBean;

/**
 * Activities (essay, vote, survey, live) on item_activity_list: the name and a label by type,
 * as SearchActivityAdapter labels the same kinds.
 */
public class ActivityListAdapter extends BGARecyclerViewAdapter<ActivityBean> {

    public ActivityListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_activity_list);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ActivityBean model) {
        helper.setText(R.id.tv_title, model.getActivityName());
        String type = model.getType();
        TextView textView = helper.getTextView(R.id.tv_type);
        // Rows are recycled, so the label is made visible again on every bind.
        textView.setVisibility(View.VISIBLE);
        if ("topic".equals(type) || "study".equals(type)) {
            textView.setText("征文");
            textView.setBackgroundResource(R.drawable.bg_005cac_2);
        } else if ("vote".equals(type)) {
            textView.setText("投票");
            textView.setBackgroundResource(R.drawable.bg_f0a41f_2);
        } else if ("survey".equals(type) || "questionnaire".equals(type)) {
            textView.setText("答题");
            textView.setBackgroundResource(R.drawable.bg_35b0e3_2);
        } else if ("live".equals(type)) {
            textView.setText("直播");
            textView.setBackgroundResource(R.drawable.bg_72cb32_2);
        } else {
            // An unknown type gets empty text and no background, so a reused row does not keep the
            // label of an earlier item.
            textView.setText("");
            textView.setBackground(null);
        }
    }
}
