/*
 * Binds lesson rows with the name, a duration that TimeUtils formats from getLongSec, and an info
 * line made of the creation date and comment count.
 */
package com.book.chinaNuclearRead.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.SourceListBean;
import com.book.chinaNuclearRead.utils.TimeUtils;

/**
 * @Description : 课程列表
 */
public class ClassListAdapter extends BGARecyclerViewAdapter<SourceListBean> {

    public ClassListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_class_list);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SourceListBean model) {
        helper.setText(R.id.tv_title, model.getSourceName());
        helper.setText(R.id.tv_time,  TimeUtils.s2String(model.getLongSec()));
        // The date and count are joined by six spaces with "评论" appended, so a count of 12 ends
        // the line with "12评论".
        helper.setText(R.id.tv_info, model.getCreateDate() + "      " + model.getCommentNum() + "评论");
    }
}
