/*
 * Connects HotLiveActivity's annotated fields to views found under a root view and sends
 * back-button clicks to its onClick; unbind undoes this. The one-argument constructor uses the
 * window's decor view as that root. unbind may be called only once.
 */
package com.book.chinaNuclearRead.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HotLiveActivity_ViewBinding implements Unbinder {
    private HotLiveActivity target;

    /**
     * Kept so unbind can detach the click listener from the back button after the field is
     * cleared.
     */
    private View view7f0a022b;

    public HotLiveActivity_ViewBinding(HotLiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HotLiveActivity_ViewBinding(final HotLiveActivity target, View source) {
        this.target = target;

        View view;

        // findRequiredView fails with the given description in its message when the id is not in
        // the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");

        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view7f0a022b = view;
        // DebouncingOnClickListener drops a repeat click that arrives right after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

        // Each typed lookup fails, naming the field, if the view is missing or of another class.
        target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);

        target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
        target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
        target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HotLiveActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_top_title = null;
        target.iv_right = null;
        target.ll_refresh = null;
        target.lv_content = null;
        target.view_empty = null;

        view7f0a022b.setOnClickListener(null);
        view7f0a022b = null;
    }
}
