package com.book.chinaNuclearRead.activity;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;

import com.book.chinaNuclearRead.adapter.VoteJoinAdapter;
import com.book.chinaNuclearRead.bean.WorksBean;
import com.book.chinaNuclearRead.community.EssayDetailsActivity;

/**
 * 投票 activity: the same screen as an essay activity (theme, entries with vote buttons, ranking),
 * with the candidates' adapter. Extra: "id". The views are bound by EssayDetailsActivity_ViewBinding.
 */
public class VoteActivity extends EssayDetailsActivity {

    @Override
    protected BGARecyclerViewAdapter<WorksBean> createWorksAdapter(RecyclerView recyclerView) {
        return new VoteJoinAdapter(recyclerView);
    }

    @Override
    protected String getTopTitle() {
        return "投票";
    }
}
