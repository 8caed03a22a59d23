/*
 * Looks up the views of a VideoList3Fragment layout inside a given root view, stores them in the
 * fragment's fields, and routes clicks on the three "more" rows to the fragment's onClick. The
 * constructor does all lookups and listener wiring in one pass, and unbind reverses it by nulling
 * each field and removing the three listeners. The three view fields hold the clickable rows so
 * that unbind can still detach their listeners after the fragment's own references are cleared. A
 * binding can be unbound only once; a second call throws.
 */
package com.book.chinaNuclearRead.video.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class VideoList3Fragment_ViewBinding implements Unbinder {
    private VideoList3Fragment target;

    private View view7f0a02b3;
    private View view7f0a02ab;
    private View view7f0a02e7;

    /**
     * Every lookup is required. If an id is absent from source, or the view has another type,
     * ButterKnife's Utils throws IllegalStateException naming the field from the description
     * string, so the layout must contain all fourteen ids.
     */
    public VideoList3Fragment_ViewBinding(final VideoList3Fragment target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
        target.lv_all_book = Utils.findRequiredViewAsType(source, R.id.lv_all_book, "field 'lv_all_book'", RecyclerView.class);
        target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
        View view;
        // Each clickable row is fetched as a plain View first, so the same object can be cast into
        // the fragment field, kept in a field here for unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.ll_book_more, "field 'll_book_more' and method 'onClick'");
        target.ll_book_more = Utils.castView(view, R.id.ll_book_more, "field 'll_book_more'", LinearLayout.class);
        view7f0a02b3 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled. All three rows call the same target.onClick, so onClick has to tell them apart
        // by the view it receives, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lv_book = Utils.findRequiredViewAsType(source, R.id.lv_book, "field 'lv_book'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_all_book_more, "field 'll_all_book_more' and method 'onClick'");
        target.ll_all_book_more = Utils.castView(view, R.id.ll_all_book_more, "field 'll_all_book_more'", LinearLayout.class);
        view7f0a02ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lv_new_book = Utils.findRequiredViewAsType(source, R.id.lv_new_book, "field 'lv_new_book'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_new_book_more, "field 'll_new_book_more' and method 'onClick'");
        target.ll_new_book_more = Utils.castView(view, R.id.ll_new_book_more, "field 'll_new_book_more'", LinearLayout.class);
        view7f0a02e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
        target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
        target.tv_new = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tv_new'", TextView.class);
        target.tv_all_tip = Utils.findRequiredViewAsType(source, R.id.tv_all_tip, "field 'tv_all_tip'", TextView.class);
        target.flexBox = Utils.findRequiredViewAsType(source, R.id.flexBox, "field 'flexBox'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoList3Fragment target = this.target;
        // this.target is cleared before the fields are nulled, so any repeat call fails at this
        // check instead of touching a released fragment.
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
        target.tv_new = null;
        target.tv_all_tip = null;
        target.flexBox = null;

        // The listeners are removed because each one captures target; if they stayed, the views
        // would keep the fragment reachable.
        view7f0a02b3.setOnClickListener(null);
        view7f0a02b3 = null;
        view7f0a02ab.setOnClickListener(null);
        view7f0a02ab = null;
        view7f0a02e7.setOnClickListener(null);
        view7f0a02e7 = null;
    }
}
