/*
 * Shows one numbered circle per survey question, with a background chosen by whether that question
 * was answered correctly.
 */
package com.book.chinaNuclearRead.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.SurveyData;

public class SurveyResultAdapter extends BGARecyclerViewAdapter<SurveyData.QuestionListBean> {

    public SurveyResultAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_survey_result);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SurveyData.QuestionListBean model) {
        // Numbers are 1-based, e.g. position 0 shows "1".
        helper.setText(R.id.tv_num, String.valueOf(position + 1));
        TextView tv = helper.getTextView(R.id.tv_num);
        // Correct answers get logo_three_yuan and wrong ones logo_one_yuan. Setting the background
        // in both branches replaces a recycled row's old color.
        if (model.isCorrectFlag()) {
            tv.setBackgroundResource(R.drawable.logo_three_yuan);
        } else {
            tv.setBackgroundResource(R.drawable.logo_one_yuan);
        }
    }
}
