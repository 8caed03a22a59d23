/*
 * Binds search results into item_search_expert rows with an image and an HTML-parsed title. Items
 * of type "post" or "bar" show their image in iv_head and hide iv_img, and all other types do the
 * reverse, so one layout serves both shapes.
 */
package com.book.chinaNuclearRead.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.SearchBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class SearchExpertAdapter extends BGARecyclerViewAdapter<SearchBean> {
    public SearchExpertAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_search_expert);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SearchBean model) {
        // Each branch sets the visibility of both image views, which keeps a recycled row from
        // showing both. The type is matched against string literals here, not against ParamContent
        // constants.
        if("post".equals(model.getType()) || "bar".equals(model.getType())){
            helper.setVisibility(R.id.iv_head, View.VISIBLE);
            helper.setVisibility(R.id.iv_img, View.GONE);
            ImageUtil.loadImage(model.getImg(), (ImageView) helper.getView(R.id.iv_head));
        }else {
            helper.setVisibility(R.id.iv_head, View.GONE);
            helper.setVisibility(R.id.iv_img, View.VISIBLE);
            ImageUtil.loadImage(model.getImg(), (ImageView) helper.getView(R.id.iv_img));
        }
        helper.setText(R.id.tv_title, Html.fromHtml(model.getName()));
    }
}
