/*
 * Binds audio search results into item_listen_v rows with a rounded cover, an HTML-parsed title, a
 * plain-text description and an author line.
 */
package com.book.chinaNuclearRead.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.blankj.utilcode.util.SizeUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.SearchBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class SearchListenAdapter extends BGARecyclerViewAdapter<SearchBean> {

    public SearchListenAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_listen_v);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SearchBean bean) {
        ImageView img = helper.getImageView(R.id.iv_img);
        // The 5dp corner radius is converted to pixels for the current screen density before it is
        // passed to the loader.
        ImageUtil.loadRoundedImage(bean.getImg(), img,  SizeUtils.dp2px(5));
        helper.setText(R.id.tv_title, Html.fromHtml(bean.getName()));
        helper.setText(R.id.tv_desc, bean.getInfo());
        helper.getTextView(R.id.tv_time);
        TextView tvAuthor = helper.getTextView(R.id.tv_author);
        tvAuthor.setText(Html.fromHtml(bean.getAuthor()));
        // The author line is set visible on every bind, so it shows even if it was hidden before.
        tvAuthor.setVisibility(View.VISIBLE);
    }
}
