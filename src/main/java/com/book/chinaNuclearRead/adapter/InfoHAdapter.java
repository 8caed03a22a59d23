/*
 * Lists articles as a title plus an image in item_info. The layout is supplied through
 * getItemViewType because the constructor gives none.
 */
package com.book.chinaNuclearRead.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.ArticleBean;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.view.SelectableRoundedImageView;

public class InfoHAdapter extends BGARecyclerViewAdapter<ArticleBean> {
    public InfoHAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ArticleBean model) {
        helper.setText(R.id.tv_title, model.getArticleTitle());
        SelectableRoundedImageView iv_img = (SelectableRoundedImageView) helper.getView(R.id.iv_img);
        // Unlike the other article adapters, the image is never hidden here. It is forced visible
        // and handed to ImageUtil.loadImageInfo even when the URL is null or empty, leaving that
        // case to the loader.
        iv_img.setVisibility(View.VISIBLE);
        ImageUtil.loadImageInfo(model.getArticleImg(), iv_img);
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_info;
    }
}
