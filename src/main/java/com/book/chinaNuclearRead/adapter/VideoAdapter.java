/*
 * Binds each video into the item_video layout: cover image, title, a play-count line, and the
 * teacher's name and avatar.
 */
package com.book.chinaNuclearRead.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.VideoBean;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.view.CircleImageView;

/**
 * 视频列表
 */
public class VideoAdapter extends BGARecyclerViewAdapter<VideoBean> {


    public VideoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_video);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, VideoBean model) {
        ImageUtil.loadImage(model.getVideoImg(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title,model.getVideoName());
        // The count is joined with the suffix as text, so a view number of 120 shows as "120次播放".
        helper.setText(R.id.tv_name,model.getViewNum()+"次播放");
        helper.setText(R.id.tv_author,model.getTeacherName());
        // The avatar view is a CircleImageView, and the teacher image is loaded into it the same
        // way as the cover.
        CircleImageView view = helper.getView(R.id.iv_head);
        ImageUtil.loadImage(model.getTeacherImg(),view);

    }

}
