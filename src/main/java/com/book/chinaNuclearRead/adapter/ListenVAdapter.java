/*
 * Lists audiobooks in item_listen_v with cover, name, description and author from EbookBean's
 * audio fields.
 */
package com.book.chinaNuclearRead.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class ListenVAdapter extends BGARecyclerViewAdapter<EbookBean> {
private int type;
    public ListenVAdapter(RecyclerView recyclerView, int type) {
        super(recyclerView, R.layout.item_listen_v);
        this.type = type;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, EbookBean model) {
        ImageUtil.loadImage(model.getAudioImg(), helper.getImageView(R.id.iv_img));
        helper.setText(R.id.tv_title, model.getAudioName());
        helper.setText(R.id.tv_desc, model.getAudioDesc());
       helper.getTextView(R.id.tv_time);
       TextView tv_author =  helper.getTextView(R.id.tv_author);
       tv_author.setText(model.getAuthor());
        // Visibility is set on every bind, so any row, recycled or new, shows the tv_type label.
        helper.setVisibility(R.id.tv_type,View.VISIBLE);
    }
}
