/*
 * Binds CompanyBean expert entries to item_exper_h rows: a plain-text name, an HTML description
 * with inline images, the logo and a follow Button styled by the follow flag. Taps on the button
 * go to the adapter's item-child click listener.
 */
package com.book.chinaNuclearRead.adapter;

import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.CompanyBean;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.utils.MyImageGetter;

public class ExpertHAdapter extends BGARecyclerViewAdapter<CompanyBean> {
    public ExpertHAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_exper_h);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CompanyBean model) {
        // Html.fromHtml asks this getter for a drawable for each img tag in the content; a new
        // getter is created on each bind for this row's tv_desc.
        MyImageGetter imageGetter = new MyImageGetter(mContext.getApplicationContext(), helper.getTextView(R.id.tv_desc), 100);
        helper.setText(R.id.tv_name, model.getName());
        helper.setText(R.id.tv_desc, Html.fromHtml(model.getContent(),imageGetter,null));
        ImageUtil.loadImage(model.getLogoUrl(), (ImageView) helper.getView(R.id.iv_head));

        Button view = helper.getView(R.id.btn_follow);
        // Every branch resets the text, background and color, since recycled holders carry the
        // previous row's state.
        if (model.isHasFollow()) {
            view.setText("已订阅");
            view.setBackgroundResource(R.drawable.bg_c7c8ca_2);
            view.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            view.setText("订阅");
            view.setBackgroundResource(R.drawable.btn_main_2);
            view.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        // Registers btn_follow so that a tap reaches the item-child click listener together with
        // the row position.
        helper.setItemChildClickListener(R.id.btn_follow);
    }
}
