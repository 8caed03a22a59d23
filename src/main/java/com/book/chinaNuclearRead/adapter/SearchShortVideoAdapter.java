/*
 * Binds search results to RecyclerView rows, filling a title, an optional publisher line and a
 * page/date line from each SearchBean. The one-argument constructor reuses the short-video home
 * row layout, and the three-argument one takes a layout from the caller.
 */
package com.book.chinaNuclearRead.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.SearchBean;

public class SearchShortVideoAdapter extends BGARecyclerViewAdapter<SearchBean> {

    private String type = ParamContent.SHORT_VIDEO;

    public SearchShortVideoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_short_video_home);
    }

    public SearchShortVideoAdapter(RecyclerView recyclerView,String type,int res) {
        super(recyclerView, res);
        this.type = type;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SearchBean model) {
        // A null or empty publisher hides tv_time. Visibility is set in both branches because rows
        // are recycled, so a row without a publisher never keeps an earlier row's label.
        if (model.getPublishOrgan()!=null&&!TextUtils.isEmpty(model.getPublishOrgan())){
            helper.setVisibility(R.id.tv_time, View.VISIBLE);
            helper.setText(R.id.tv_time, TextUtils.concat("发布机构：", Html.fromHtml(model.getPublishOrgan())));
        }else {
            helper.setVisibility(R.id.tv_time, View.GONE);
        }
        // The title goes through Html.fromHtml, so markup in the result text renders as styled
        // text instead of raw tags.
        helper.setText(R.id.tv_title, Html.fromHtml(model.getName()));
        helper.setText(R.id.tv_desc, mContext.getString(R.string.txt_page_info,model.getLibraryPage(),model.getPublishDate()));
    }
}
