/*
 * Binds exhibit search results into item_exhibit rows with a cover image and an HTML-parsed title
 * and author.
 */
package com.book.chinaNuclearRead.adapter;

import android.text.Html;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.SearchBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class SearchExhibitAdapter extends BGARecyclerViewAdapter<SearchBean> {

    public SearchExhibitAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_exhibit);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SearchBean model) {
        // A null item leaves the row untouched, so a recycled row keeps whatever it showed before.
        if(model!=null){
            ImageUtil.loadImage(model.getImg(),helper.getImageView(R.id.iv_img));
            helper.setText(R.id.tv_title, Html.fromHtml(model.getName()));
            helper.setText(R.id.tv_author, Html.fromHtml(model.getAuthor()));
        }
    }
}
