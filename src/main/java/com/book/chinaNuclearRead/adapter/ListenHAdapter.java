/*
 * Shows audiobooks in item_topic_book_h or a supplied layout, with a cover, a name and a corner
 * icon. The icon is picked by the type given to the three-argument constructor.
 */
package com.book.chinaNuclearRead.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class ListenHAdapter extends BGARecyclerViewAdapter<EbookBean> {
    /**
     * Stays 0 unless the three-argument constructor sets it. Only 3 picks the audio tip icon;
     * every other value gets the audiobook icon.
     */
    private int type;
    public ListenHAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_topic_book_h);
    }
    public ListenHAdapter(RecyclerView recyclerView,int layId) {
        super(recyclerView, layId);
    }
    public ListenHAdapter(RecyclerView recyclerView,int layId,int type) {
        super(recyclerView, layId);
        this.type = type;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, EbookBean model) {
        ImageUtil.loadImage(model.getAudioImg(), helper.getImageView(R.id.iv_img));
        helper.setText(R.id.tv_title, model.getAudioName());
        if (3==type)
            helper.setImageResource(R.id.iv_type,R.mipmap.logo_audio_tip);
        else
            helper.setImageResource(R.id.iv_type,R.mipmap.logo_audiobook);
    }
}
