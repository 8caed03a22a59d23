/*
 * Connects the fragment's view fields to its layout by id and routes the four clickable containers
 * to the fragment's onClick. The constructor looks up each required view, casts it to the field's
 * type, and for clickable views keeps a reference and installs a DebouncingOnClickListener that
 * calls target.onClick. unbind nulls every field, detaches those listeners and clears target, so
 * it can succeed only once per instance.
 */
package com.book.chinaNuclearRead.audio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.view.SelectableRoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class AudioList3Fragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind throws.
     */
    private AudioList3Fragment target;

    /**
     * Clickable views are held here only so that unbind can detach their listeners.
     */
    private View viewBookMore;
    private View viewNewBook;
    private View viewAllBookMore;
    private View viewNewBookMore;

    public AudioList3Fragment_ViewBinding(final AudioList3Fragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails immediately when the id is absent from the layout or the
        // view is not of the field's type.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
        target.lv_all_book = Utils.findRequiredViewAsType(source, R.id.lv_all_book, "field 'lv_all_book'", RecyclerView.class);
        target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
        // One lookup serves both the field and the click, so the cast view and the listener target
        // are the same view.
        view = Utils.findRequiredView(source, R.id.ll_book_more, "field 'll_book_more' and method 'onClick'");
        target.ll_book_more = Utils.castView(view, R.id.ll_book_more, "field 'll_book_more'", LinearLayout.class);
        viewBookMore = view;
        // The debouncing listener drops rapid repeat clicks, which keeps a double tap from opening
        // the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lv_book = Utils.findRequiredViewAsType(source, R.id.lv_book, "field 'lv_book'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_all_book_more, "field 'll_all_book_more' and method 'onClick'");
        target.ll_all_book_more = Utils.castView(view, R.id.ll_all_book_more, "field 'll_all_book_more'", LinearLayout.class);
        viewAllBookMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lv_new_book = Utils.findRequiredViewAsType(source, R.id.lv_new_book, "field 'lv_new_book'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_new_book_more, "field 'll_new_book_more' and method 'onClick'");
        target.ll_new_book_more = Utils.castView(view, R.id.ll_new_book_more, "field 'll_new_book_more'", LinearLayout.class);
        viewNewBookMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
        target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
        target.tv_all_tip = Utils.findRequiredViewAsType(source, R.id.tv_all_tip, "field 'tv_all_tip'", TextView.class);
        target.flexBox = Utils.findRequiredViewAsType(source, R.id.flexBox, "field 'flexBox'", RecyclerView.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", SelectableRoundedImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.tv_read = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tv_read'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        // ll_new_book has no field on the fragment; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.ll_new_book, "method 'onClick'");
        viewNewBook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AudioList3Fragment target = this.target;
        // Guards against double unbinding, since the fields and listeners are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.ll_refresh = null;
        target.lv_all_book = null;
        target.view_empty = null;
        target.ll_book_more = null;
        target.lv_book = null;
        target.ll_all_book_more = null;
        target.lv_new_book = null;
        target.ll_new_book_more = null;
        target.tv_hot = null;
        target.tv_all = null;
        target.tv_all_tip = null;
        target.flexBox = null;
        target.iv_img = null;
        target.tv_title = null;
        target.tv_info = null;
        target.tv_desc = null;
        target.tv_read = null;
        target.tv_type = null;


        // The listeners capture target, so detaching them stops the views from keeping the
        // fragment reachable after unbind.
        viewBookMore.setOnClickListener(null);
        viewBookMore = null;
        viewAllBookMore.setOnClickListener(null);
        viewAllBookMore = null;
        viewNewBookMore.setOnClickListener(null);
        viewNewBookMore = null;
        viewNewBook.setOnClickListener(null);
        viewNewBook = null;
    }
}
