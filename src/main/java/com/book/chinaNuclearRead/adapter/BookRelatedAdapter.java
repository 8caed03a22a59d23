/*
 * Binds related items with cover, title and author. The layout is fixed at construction: the exact
 * string "abook,audio" picks the listen layout, and any other value, null included, picks the
 * video layout. For each row, the model's own type decides the rest: audiobook and audio rows get
 * a description and their type badge, and anything else gets a play count.
 */
package com.book.chinaNuclearRead.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.CompanyBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

/**
 * @Description : 相关主题
 */
public class BookRelatedAdapter extends BGARecyclerViewAdapter<CompanyBean> {

    private String type;

    public BookRelatedAdapter(RecyclerView recyclerView, String type) {
        super(recyclerView, "abook,audio".equals(type) ? R.layout.item_listen_v
                : R.layout.item_video);
        this.type = type;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CompanyBean model) {
        ImageView imageView = helper.getView(R.id.iv_img);
        ImageUtil.loadImage(model.getImg(), imageView);
        helper.setText(R.id.tv_title, model.getName());
        helper.setText(R.id.tv_author, model.getAuthor());

        if (ParamContent.ABOOK.equals(model.getType())) {
            ImageUtil.loadImage(model.getImg(), helper.getImageView(R.id.iv_img));
            helper.setText(R.id.tv_desc, model.getInfo());
            //有声书
            helper.setImageResource(R.id.iv_type, R.mipmap.logo_audiobook);
        } else if (ParamContent.AUDIO.equals(model.getType())) {
            ImageUtil.loadImage(model.getImg(), helper.getImageView(R.id.iv_img));
            helper.setText(R.id.tv_desc, model.getInfo());
            //音频
            helper.setImageResource(R.id.iv_type, R.mipmap.logo_audio_tip);
        } else {
            //视频
            helper.setText(R.id.tv_name, model.getViewNum() + "次播放");
        }
    }
}
