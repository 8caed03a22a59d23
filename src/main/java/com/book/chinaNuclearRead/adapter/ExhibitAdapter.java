/*
 * Binds CompanyBean goods entries to item_exhibit rows, showing the goods image, name and info
 * text.
 */
package com.book.chinaNuclearRead.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.CompanyBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class ExhibitAdapter extends BGARecyclerViewAdapter<CompanyBean> {
    public ExhibitAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_exhibit);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CompanyBean model) {
        // A null entry leaves the row unbound, so a recycled holder keeps the image and text of
        // whatever row it showed before.
        if (model!=null) {
            ImageUtil.loadImage(model.getGoodsImg(), helper.getImageView(R.id.iv_img));
            helper.setText(R.id.tv_title, model.getGoodsName());
            helper.setText(R.id.tv_author, model.getGoodsInfo());
        }
    }

}
