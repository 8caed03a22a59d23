/*
 * Binds SearchBean video results to rows with a cover image, a title and an author. The
 * single-argument constructor uses item_search_video, and the other constructor accepts any layout
 * that holds iv_img, tv_title and tv_author.
 */
package com.book.chinaNuclearRead.adapter;

import android.text.Html;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.SearchBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class SearchVideoAdapter extends BGARecyclerViewAdapter<SearchBean> {

    public SearchVideoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_search_video);
    }

    public SearchVideoAdapter(RecyclerView recyclerView, int res) {
        super(recyclerView, res);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SearchBean model) {
        ImageUtil.loadImage(model.getImg(), (ImageView) helper.getView(R.id.iv_img));
        // The title and author are parsed as HTML, so any markup in the result text shows as
        // styling rather than tags.
        helper.setText(R.id.tv_title,Html.fromHtml(model.getName()));
        helper.setText(R.id.tv_author,Html.fromHtml(model.getAuthor()));
    }
}
