/*
 * Binds videos into a row with cover, title, teacher name and description; the layout defaults to
 * item_video_h or can be supplied by the caller, and it must contain the same four view ids.
 */
package com.book.chinaNuclearRead.adapter;

import android.text.Html;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.VideoBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

/**
 * 视频列表横行布局
 */
public class VideoHAdapter extends BGARecyclerViewAdapter<VideoBean> {


    public VideoHAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_video_h);
    }

    public VideoHAdapter(RecyclerView recyclerView, @LayoutRes int layId) {
        super(recyclerView, layId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, VideoBean model) {
        ImageUtil.loadImage(model.getVideoImg(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, model.getVideoName());
        helper.setText(R.id.tv_author, model.getTeacherName());
        // The description is parsed by Html.fromHtml, so tags in the video info become styling
        // instead of visible text.
        helper.setText(R.id.tv_desc, Html.fromHtml(model.getVideoInfo()));
    }

}
