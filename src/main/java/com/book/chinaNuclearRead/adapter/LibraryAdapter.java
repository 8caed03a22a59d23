/*
 * Lists library books in item_book_v with cover, name, info text and author taken from EbookBean's
 * library fields.
 */
package com.book.chinaNuclearRead.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class LibraryAdapter extends BGARecyclerViewAdapter<EbookBean> {
    public LibraryAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_book_v);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, EbookBean model) {
        ImageUtil.loadImage(model.getLibraryImg(), helper.getImageView(R.id.iv_img));
        helper.setText(R.id.tv_title, model.getLibraryName());
        helper.setText(R.id.tv_desc, model.getLibraryInfo());
        helper.setText(R.id.tv_author, model.getAuthor());
        // The price view in this layout is hidden on every bind, so library rows never show a
        // price.
        helper.setVisibility(R.id.tv_price, View.GONE);

    }
}
