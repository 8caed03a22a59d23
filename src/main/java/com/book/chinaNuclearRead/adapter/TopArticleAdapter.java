/*
 * Binds ArticleBean items to the item_article_top row layout and shows only the post title. No
 * other article field is read here.
 */
package com.book.chinaNuclearRead.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.ArticleBean;

public class TopArticleAdapter extends BGARecyclerViewAdapter<ArticleBean> {

    public TopArticleAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_article_top);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ArticleBean model) {
        helper.setText(R.id.tv_title, model.getPostTitle());
    }
}
