/*
 * Binds book-like search results into item_search_book2 rows with a cover, an HTML-parsed title
 * and author, and a small kind icon. The icon comes from the type given to the constructor, so one
 * adapter instance shows the same icon on every row.
 */
package com.book.chinaNuclearRead.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.SearchBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class SearchBookAdapter extends BGARecyclerViewAdapter<SearchBean> {
    /**
     * Only the second constructor sets this. With the first constructor it stays null, so every
     * row's icon is hidden.
     */
    private String type;
    public SearchBookAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_search_book2);
    }

    public SearchBookAdapter(RecyclerView recyclerView, String type) {
        super(recyclerView, R.layout.item_search_book2);
        this.type = type;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SearchBean model) {
        ImageUtil.loadImage(model.getImg(),helper.getImageView(R.id.iv_img));

        helper.setText(R.id.tv_title, Html.fromHtml(model.getName()));
        helper.setText(R.id.tv_author, Html.fromHtml(model.getAuthor()));
        ImageView view = helper.getImageView(R.id.iv_type);
        // The icon is made visible first because a recycled row may have hidden it. Types other
        // than ParamContent.AUDIO, ABOOK and EBOOK hide it again.
        view.setVisibility(View.VISIBLE);
        if(ParamContent.AUDIO.equals(type)){
            view.setImageResource(R.mipmap.logo_audio_tip);
        } else if(ParamContent.ABOOK.equals(type)){
            view.setImageResource(R.mipmap.logo_audiobook);
        } else if(ParamContent.EBOOK.equals(type)){
            view.setImageResource(R.mipmap.logo_book);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
