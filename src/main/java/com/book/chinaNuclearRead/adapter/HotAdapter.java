/*
 * Lists articles with a title and an optional cover image. The base class gets no layout, so the
 * row layout comes from getItemViewType.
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

public class HotAdapter extends BGARecyclerViewAdapter<ArticleBean> {
    public HotAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ArticleBean model) {
        helper.setText(R.id.tv_title,model.getArticleTitle());
        SelectableRoundedImageView iv_img = (SelectableRoundedImageView) helper.getView(R.id.iv_img);
        // A null or empty image URL hides the picture. The else branch must set VISIBLE again
        // because a recycled row may have been hidden by an earlier article.
        if (model.getArticleImg()==null || "".equals(model.getArticleImg()))
            iv_img.setVisibility(View.GONE);
        else {
            iv_img.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(model.getArticleImg(),iv_img);
        }

    }
    /**
     * The returned layout id doubles as the view type, and every position shares item_info_4, so
     * there is one view type.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_info_4;
    }
}
