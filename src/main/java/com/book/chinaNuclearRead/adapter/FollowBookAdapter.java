/*
 * Binds followed items of several kinds to book-style rows, choosing the type label, type icon and
 * extra text from the target type. Audiobooks and audio get a visible label, and audio rows also
 * show a description and author. Any other type is shown as a plain book. The layout defaults to
 * item_book_h but may be supplied by the caller.
 */
package com.book.chinaNuclearRead.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.FollowBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class FollowBookAdapter extends BGARecyclerViewAdapter<FollowBean> {
    public FollowBookAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_book_h);
    }
    public FollowBookAdapter(RecyclerView recyclerView, int lay) {
        super(recyclerView, lay);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, FollowBean model) {
        ImageUtil.loadImage(model.getTargetImg(), helper.getImageView(R.id.iv_img));

        helper.setText(R.id.tv_title, model.getTargetName());
        TextView view = helper.getView(R.id.tv_type);
        // Description and author are cleared first so that only audio rows show them; otherwise a
        // recycled holder would keep an earlier audio row's text.
        helper.setText(R.id.tv_desc, "");
        helper.setText(R.id.tv_author, "");
        // The target type must be non-null, since equals is called on it directly.
        if (model.getTargetType().equals(ParamContent.ABOOK)) {
            view.setVisibility(View.VISIBLE);
            view.setText("有声书");
            helper.setImageResource(R.id.iv_type,R.mipmap.logo_audiobook);
        }  else if (model.getTargetType().equals(ParamContent.AUDIO)) {
            view.setVisibility(View.VISIBLE);
            view.setText( "音频");
            helper.setText(R.id.tv_desc,  model.getContent());
            helper.setText(R.id.tv_author, model.getTargetAuthor());
            helper.setImageResource(R.id.iv_type,R.mipmap.logo_audio_tip);
        } else {
            view.setVisibility(View.GONE);
            helper.setImageResource(R.id.iv_type,R.mipmap.logo_book);
        }

    }

}
