/*
 * Binds book rows with cover, title and author, using either a default layout or any passed-in
 * layout that holds the same view ids.
 */
package com.book.chinaNuclearRead.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class BookHAdapter extends BGARecyclerViewAdapter<EbookBean> {

    public BookHAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_book_h3);
    }

    public BookHAdapter(RecyclerView recyclerView, int lay) {
        super(recyclerView, lay);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, EbookBean model) {
        // For a null model nothing is set, so a recycled row keeps whatever the views showed
        // before.
        if (model != null) {
            ImageUtil.loadImage(model.getEbookImg(), helper.getImageView(R.id.iv_img));
            helper.setText(R.id.tv_title, model.getEbookName());
            helper.setText(R.id.tv_author, model.getAuthor());
        }
    }
}
