/*
 * Binds vertical book rows with cover, title, author and description. The price view is hidden on
 * every bind, yet its text is still filled from the txt_price format with the model's price, so
 * showing it again needs only a visibility change.
 */
package com.book.chinaNuclearRead.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class BookVAdapter extends BGARecyclerViewAdapter<EbookBean> {
    public BookVAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_book_v);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, EbookBean model) {
        ImageUtil.loadImage(model.getEbookImg(), helper.getImageView(R.id.iv_img));
        helper.setText(R.id.tv_title, model.getEbookName());
        helper.setText(R.id.tv_author, model.getAuthor());
        helper.setText(R.id.tv_desc, model.getEbookDesc());

        helper.setVisibility(R.id.tv_price, View.GONE);

        helper.setText(R.id.tv_price, mContext.getString(R.string.txt_price, model.getPrice()));
    }
}
