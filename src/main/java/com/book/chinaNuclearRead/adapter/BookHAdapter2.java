/*
 * Binds book rows in a fixed horizontal layout that shows only cover and title, with no author.
 */
package com.book.chinaNuclearRead.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

/**
 * @Description : 横版布局
 */
public class BookHAdapter2 extends BGARecyclerViewAdapter<EbookBean> {

    public BookHAdapter2(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_book_h2);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, EbookBean model) {
        // A null model leaves the row untouched, so a recycled row keeps its previous cover and
        // title.
        if (model != null) {
            ImageUtil.loadImage(model.getEbookImg(), helper.getImageView(R.id.iv_img));
            helper.setText(R.id.tv_title, model.getEbookName());
        }
    }
}
