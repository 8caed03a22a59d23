/*
 * Binds ArticleBean items to talk-article rows. The author avatar is loaded with ImageUtil's
 * user-image loader, and the title, author, update date, comment count and follow count are shown
 * as text.
 */
package com.book.chinaNuclearRead.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.ArticleBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class TalkArticleAdapter extends BGARecyclerViewAdapter<ArticleBean> {

    public TalkArticleAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_talk_article);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ArticleBean model) {
        ImageUtil.loadImageUser(model.getAuthorImg(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_title,model.getArticleName());
        helper.setText(R.id.tv_author,model.getAuthor());
        helper.setText(R.id.tv_time,model.getUpdateDate());
        // The int counts pass through String.valueOf so the text shown is the number itself, e.g.
        // 5 shows "5".
        helper.setText(R.id.tv_comment_num,String.valueOf(model.getCommentNum()));
        helper.setText(R.id.tv_like_num,String.valueOf(model.getFollowNum()));
    }
}
