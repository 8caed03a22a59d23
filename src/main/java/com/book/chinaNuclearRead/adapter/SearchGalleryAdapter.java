/*
 * Binds search results into a row layout chosen by the caller, showing an HTML-parsed name and an
 * image.
 */
package com.book.chinaNuclearRead.adapter;

import android.text.Html;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.SearchBean;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.view.SelectableRoundedImageView;

public class SearchGalleryAdapter extends BGARecyclerViewAdapter<SearchBean> {

    private int type;

    /**
     * resId must be a layout whose iv_img is a SelectableRoundedImageView, or the cast in fillData
     * throws ClassCastException.
     */
    public SearchGalleryAdapter(RecyclerView recyclerView, int resId,int type) {
        super(recyclerView, resId);
        this.type = type;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SearchBean model) {
        SelectableRoundedImageView imageView = (SelectableRoundedImageView) helper.getView(R.id.iv_img);
        helper.setText(R.id.tv_name, Html.fromHtml(model.getName()));
        ImageUtil.loadImage(model.getImg(),imageView);
    }
}
