/*
 * Lists the audio tracks of one item and draws the same cover from url on every row. The row at
 * pos gets a selected title and the play icon; every other row gets a plain title and the pause
 * icon.
 */
package com.book.chinaNuclearRead.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.SourceListBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class AudioCatalogueAdapter extends BGARecyclerViewAdapter<SourceListBean> {

    private String url;
    /**
     * Index of the marked row; it starts at 0, so the first track is marked until setPos is
     * called.
     */
    private int pos;

    public AudioCatalogueAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_audio_catalogue);
    }

    /**
     * Does not redraw anything, so the cover shows only on rows bound after this call.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SourceListBean model) {
        ImageUtil.loadImage(url, helper.getImageView(R.id.iv_img));

        ImageView imageView = helper.getImageView(R.id.iv_status);
        helper.getTextView(R.id.tv_name).setSelected(position == pos);

        imageView.setImageResource(position == pos ? R.mipmap.logo_white_play : R.mipmap.logo_white_pause);

        helper.setText(R.id.tv_time, "时长：" + model.getDuration());
        helper.setText(R.id.tv_name, model.getSourceName());
    }
}
