/*
 * Binds TopicBookBean items to item_topic_book rows, showing the source name, the author name and
 * a cover image loaded through ImageUtil.
 */
package com.book.chinaNuclearRead.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.TopicBookBean;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.view.SelectableRoundedImageView;

public class TopicBookAdapter extends BGARecyclerViewAdapter<TopicBookBean> {


    public TopicBookAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_topic_book);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, TopicBookBean model) {
        helper.setText(R.id.tv_title,model.getSourceName());
        helper.setText(R.id.tv_author,model.getAuthorName());
        // The cast requires iv_img in the layout to be a SelectableRoundedImageView, and any other
        // view type there throws ClassCastException during bind.
        SelectableRoundedImageView iv = (SelectableRoundedImageView) helper.getImageView(R.id.iv_img);
        ImageUtil.loadImage(model.getSourceImg(),iv);
    }
}
