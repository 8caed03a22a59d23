/*
 * Binds SearchBean results to rows showing an image loaded through ImageUtil and a title. It uses
 * the item_topic layout unless the second constructor is given another layout.
 */
package com.book.chinaNuclearRead.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.SearchBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class SearchTopicAdapter extends BGARecyclerViewAdapter<SearchBean> {

    public SearchTopicAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_topic);
    }

    public SearchTopicAdapter(RecyclerView recyclerView, int res) {
        super(recyclerView, res);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SearchBean model) {
        ImageUtil.loadImage(model.getImg(), helper.getImageView(R.id.iv_img));
        // The title is set as plain text, not parsed with Html.fromHtml.
        helper.setText(R.id.tv_title,model.getName());
    }
}
