/*
 * Shows ActivityBean items as tool tiles in the item_tools layout, with the activity name as the
 * title and an icon. The icon is set directly from a resource id rather than loaded through
 * ImageUtil, so it comes from bundled drawables.
 */
package com.book.chinaNuclearRead.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.ActivityBean;

public class ToolsListAdapter extends BGARecyclerViewAdapter<ActivityBean> {

    public ToolsListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_tools);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ActivityBean model) {
        helper.setText(R.id.tv_title,model.getActivityName());
        // the article number field carries the drawable resource id of the tool icon
        helper.setImageResource(R.id.iv_img, model.getArticleNum());
    }
}
