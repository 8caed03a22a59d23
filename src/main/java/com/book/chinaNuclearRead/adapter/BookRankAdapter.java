/*
 * Binds ranked titles into a layout the caller chooses, showing cover, name and a rank number of
 * position + 1, so the first row shows "1".
 */
package com.book.chinaNuclearRead.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.StatisticsReadBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

/**
 * @描述 ：排行
 */
public class BookRankAdapter extends BGARecyclerViewAdapter<StatisticsReadBean> {
    private int type;

    public BookRankAdapter(RecyclerView recyclerView, int type,int layId) {
        super(recyclerView, layId);
        this.type = type;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, StatisticsReadBean model) {
        ImageUtil.loadImage(model.getImg(), helper.getImageView(R.id.iv_img));
        helper.setText(R.id.tv_title, model.getName());
        helper.setText(R.id.tv_no, String.valueOf(position + 1));

        // Type 2 writes the author into tv_name and any other type writes it into tv_author, so
        // the supplied layout must contain the matching id for its type.
        if (2 == type) {
            helper.setText(R.id.tv_name, model.getAuthor());
        } else {
            helper.setText(R.id.tv_author, model.getAuthor());
        }
    }
}
