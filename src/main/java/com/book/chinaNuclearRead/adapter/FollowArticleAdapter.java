/*
 * Binds followed-article FollowBean entries to item_article rows. Each row shows the author image,
 * title, author name, date, comment and like counts, and a like icon chosen by isHasLike. An image
 * strip shows up to three pictures from the image list. Taps on the like area go to the adapter's
 * item-child click listener.
 */
package com.book.chinaNuclearRead.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.FollowBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

import java.util.List;

public class FollowArticleAdapter extends BGARecyclerViewAdapter<FollowBean> {
    public FollowArticleAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_article);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, FollowBean model) {
        ImageUtil.loadImage(model.getTargetAuthorImg(), helper.getImageView(R.id.iv_head));
        helper.setText(R.id.tv_title, model.getTargetName());
        helper.setText(R.id.tv_bar_name, model.getTargetAuthor());
        helper.setText(R.id.tv_num, model.getDateTime());
        helper.setText(R.id.tv_comment_num, String.valueOf(model.getCommentNum()));
        helper.setText(R.id.tv_zan_num, String.valueOf(model.getLikeNum()));
        ImageView iv_zan = helper.getImageView(R.id.iv_zan);
        // The icon is set in both branches so a recycled row does not keep another row's like
        // state.
        if (model.isHasLike()) {
            iv_zan.setImageResource(R.mipmap.icon_zan_press);
        } else {
            iv_zan.setImageResource(R.mipmap.icon_zan_normal);
        }

        // A null or empty image list hides the whole strip.
        if (model.getImgList() != null && model.getImgList().size() > 0) {
            helper.setVisibility(R.id.ll_img, View.VISIBLE);
            ImageView iv_img_1 = helper.getImageView(R.id.iv_img_1);
            ImageView iv_img_2 = helper.getImageView(R.id.iv_img_2);
            ImageView iv_img_3 = helper.getImageView(R.id.iv_img_3);
            List<String> array = model.getImgList();
            int size = array.size();


            // Only the first three URLs are used; a list of five fills all three slots and ignores
            // the rest.
            if (size >= 3) {
                iv_img_2.setVisibility(View.VISIBLE);
                iv_img_3.setVisibility(View.VISIBLE);
                ImageUtil.loadImage(array.get(0), iv_img_1);
                ImageUtil.loadImage(array.get(1), iv_img_2);
                ImageUtil.loadImage(array.get(2), iv_img_3);
            } else if (size >= 2) {
                iv_img_2.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
                iv_img_3.setVisibility(View.INVISIBLE);
                ImageUtil.loadImage(array.get(0), iv_img_1);
                ImageUtil.loadImage(array.get(1), iv_img_2);
            } else {
                // With one image, only the first slot is filled; the other two stay in the layout
                // as blank space.
                iv_img_2.setVisibility(View.INVISIBLE);
                iv_img_3.setVisibility(View.INVISIBLE);
                ImageUtil.loadImage(array.get(0), iv_img_1);
            }
        } else {
            helper.setVisibility(R.id.ll_img, View.GONE);
        }
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        // Registers the like area ll_zan for item-child clicks.
        helper.setItemChildClickListener(R.id.ll_zan);
    }
}
