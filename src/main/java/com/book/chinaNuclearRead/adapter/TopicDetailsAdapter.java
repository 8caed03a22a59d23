/*
 * Binds book entries for a topic's detail list, showing image, name and author, plus a description
 * line whose content depends on a type flag.
 */
package com.book.chinaNuclearRead.adapter;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

/**
 * 专题详情
 */
public class TopicDetailsAdapter extends BGARecyclerViewAdapter<EbookBean> {

    /**
     * Stays -1 with the one-argument constructor, which also fixes the layout to item_book_v; only
     * the value 2 changes the description line.
     */
    private int type = -1;

    public TopicDetailsAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_book_v);
    }

    public TopicDetailsAdapter(RecyclerView recyclerView, @LayoutRes int lay, int type) {
        super(recyclerView, lay);
        this.type = type;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, EbookBean model) {
        ImageUtil.loadImage(model.getImg(), helper.getImageView(R.id.iv_img));
        helper.setText(R.id.tv_title, model.getName());
        helper.setText(R.id.tv_author, model.getAuthor());
        // Type 2 shows a play count, so a view number of 35 becomes "35次播放"; every other type
        // shows the info text.
        if (2 == type) {
            helper.setText(R.id.tv_desc,  model.getViewNum()+ "次播放");
        }else{
            helper.setText(R.id.tv_desc, model.getInfo());
        }

    }


}
