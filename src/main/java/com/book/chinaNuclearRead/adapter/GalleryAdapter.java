/*
 * Binds gallery items into a layout chosen by the caller. The type given at construction decides
 * which pair of GalleryBean fields fills tv_name and iv_img.
 */
package com.book.chinaNuclearRead.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.GalleryBean;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.view.SelectableRoundedImageView;

public class GalleryAdapter extends BGARecyclerViewAdapter<GalleryBean> {
    /**
     * Fixed for the adapter's life. A value of 1 selects the case name and image, 2 selects the
     * picture name and URL, and any other value leaves rows unbound.
     */
    private int type;

    public GalleryAdapter(RecyclerView recyclerView, int lay,int type) {
        super(recyclerView, lay);
        this.type=type;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, GalleryBean model) {
        if (1==type){
            // This cast requires the supplied layout's iv_img to be a SelectableRoundedImageView
            // whenever type is 1.
            SelectableRoundedImageView iv_img = (SelectableRoundedImageView) helper.getView(R.id.iv_img);
            helper.setText(R.id.tv_name, model.getCaseName());
            ImageUtil.loadImage(model.getCaseImg(), iv_img);
        }else if (2==type){
            helper.setText(R.id.tv_name, model.getPicName());
            ImageView iv_img = helper.getView(R.id.iv_img);
            ImageUtil.loadImage(model.getPicUrl(), iv_img);
        }

    }
}
