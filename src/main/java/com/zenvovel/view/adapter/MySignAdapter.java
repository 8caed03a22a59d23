/*
 * Binds each BookSign bookmark to a row of the booksign_item layout, showing its page title, page
 * text and formatted time. Taps on the whole row and on the delete view are passed to two
 * listeners that the host sets. The listener fields are read when the tap happens, not when the
 * row is bound, so listeners set after the data is shown still take effect. With no listener set,
 * a tap does nothing.
 */
package com.zenvovel.view.adapter;

import android.view.View;

import com.appbase.reader.greendao.entuty.BookSign;
import com.appbase.reader.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.geometerplus.zlibrary.ui.android.R;

public class MySignAdapter extends BaseQuickAdapter<BookSign, BaseViewHolder> {
    private onItemClickListener onItemClickListener;
    private onItemDelClickListener onItemDelClickListener;


    public MySignAdapter(List<BookSign> data) {
        super(R.layout.booksign_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookSign item) {
        helper.setText(R.id.book_name, item.getPageTitle());
        helper.setText(R.id.book_chapter, item.getPageContext());
        if (item.getTime() != null) {
            // The time is kept as a numeric string and parsed to a long before
            // StringUtils.dateConvert formats it. A null time skips setting book_date altogether.
            String s = StringUtils.dateConvert(Long.parseLong(item.getTime()));
            helper.setText(R.id.book_date, s);
        }
        // Each click handler captures the item bound in this call, so a tap reports the bookmark
        // this row currently shows.
        helper.getView(R.id.re_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(item, v);
            }
        });
        helper.getView(R.id.tv_usb_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDelClickListener != null) onItemDelClickListener.onItemDelClick(item, v);
            }
        });
    }

    public void setOnItemClickListener(MySignAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemDelClickListener(MySignAdapter.onItemDelClickListener onItemDelClickListener) {
        this.onItemDelClickListener = onItemDelClickListener;
    }

    public interface onItemDelClickListener {
        void onItemDelClick(BookSign entity, View v);
    }

    public interface onItemClickListener {
        void onItemClick(BookSign entity, View v);
    }
}
