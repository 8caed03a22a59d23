/*
 * Fills item_toolkit rows from VideoBean entries, showing the library name as the title and a
 * formatted page-and-date line as the description.
 */
package com.book.chinaNuclearRead.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.VideoBean;

public class DataAdapter extends BGARecyclerViewAdapter<VideoBean> {
    public DataAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_toolkit);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, VideoBean model) {
        // The layout's time field is hidden for every row here.
        helper.setVisibility(R.id.tv_time, View.GONE);
        helper.setText(R.id.tv_title, model.getLibraryName());
        // txt_page_info is a format string that takes the library page first and the publish date
        // second as its two arguments.
        helper.setText(R.id.tv_desc,mContext.getString(R.string.txt_page_info,model.getLibraryPage(),model.getPublishDate()));

    }

}
