/*
 * Lists articles with a title, two text lines and an optional image. The constructor passes no
 * layout, so item_info_1 comes from getItemViewType for every row.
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

public class InfoAdapter extends BGARecyclerViewAdapter<ArticleBean> {
    public InfoAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ArticleBean model) {
        helper.setText(R.id.tv_title,model.getArticleTitle());
        helper.setText(R.id.tv_author,model.getDateTime());
        helper.setText(R.id.tv_date,model.getUpdateDate());
        SelectableRoundedImageView iv_img = (SelectableRoundedImageView) helper.getView(R.id.iv_img);
        // A null or empty image URL hides the image view. The non-empty branch sets VISIBLE again
        // because the row may be recycled from one that was hidden.
        if (model.getArticleImg()==null || "".equals(model.getArticleImg()))
            iv_img.setVisibility(View.GONE);
        else {
            iv_img.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(model.getArticleImg(),iv_img);
        }

    }
    /**
     * Every position reports item_info_1, which the base class uses as the layout to inflate.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_info_1;
    }
}
