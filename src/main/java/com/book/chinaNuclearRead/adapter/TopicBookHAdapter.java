/*
 * Binds book entries into a horizontal item layout, choosing which set of getters to read from a
 * type flag given at construction. With type 1 it shows the ebook image, name and author; any
 * other value, including the default 0 from the one-argument constructor, shows the source image,
 * name and author name. The badge text and icon come from the entry's own type string.
 */
package com.book.chinaNuclearRead.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class TopicBookHAdapter extends BGARecyclerViewAdapter<EbookBean> {
    /**
     * Picks the field set in fillData; only 1 is special, and every other value takes the source
     * fields.
     */
    private int type;

    public TopicBookHAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_topic_book_h);
    }

    public TopicBookHAdapter(RecyclerView recyclerView, int type) {
        super(recyclerView, R.layout.item_topic_book_h);
        this.type = type;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, EbookBean model) {
        if (null != model) {
            if (1 == type) {
                ImageUtil.loadImage(model.getEbookImg(), helper.getImageView(R.id.iv_img));
                helper.setText(R.id.tv_title, model.getEbookName());
                helper.setText(R.id.tv_author, model.getAuthor());
            } else {
                ImageUtil.loadImage(model.getSourceImg(), helper.getImageView(R.id.iv_img));
                helper.setText(R.id.tv_title, model.getSourceName());
                helper.setText(R.id.tv_author, model.getAuthorName());
            }
            // Audio types, plain or ZY, get the audiobook badge; every other type string,
            // including null, ends with the ebook badge.
            if (ParamContent.ABOOK.equals(model.getType()) || ParamContent.ZYABOOK.equals(model.getType())) {
                helper.setText(R.id.tv_type, "有声书");
                helper.setImageResource(R.id.iv_type, R.mipmap.logo_audiobook);
            } else if (ParamContent.EBOOK.equals(model.getType()) || ParamContent.ZYEBOOK.equals(model.getType())) {
                helper.setText(R.id.tv_type, "电子书");
                helper.setImageResource(R.id.iv_type, R.mipmap.logo_book);
            } else {
                helper.setText(R.id.tv_type, "电子书");
                helper.setImageResource(R.id.iv_type, R.mipmap.logo_book);
            }
        }
    }
}
