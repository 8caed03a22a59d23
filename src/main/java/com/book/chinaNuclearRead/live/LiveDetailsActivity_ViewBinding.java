/*
 * Binds LiveDetailsActivity's annotated views from a root view and sends clicks on both the back
 * and follow buttons to one onClick, which tells them apart by the clicked view's id. unbind
 * clears every field and both listeners, and throws if called twice.
 */
package com.book.chinaNuclearRead.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.view.ExpandTextView;

public class LiveDetailsActivity_ViewBinding implements Unbinder {
    private LiveDetailsActivity target;

    /**
     * view7f0a022b and view7f0a026d hold the back and follow buttons so unbind can remove their
     * listeners.
     */
    private View view7f0a022b;
    private View view7f0a026d;

    public LiveDetailsActivity_ViewBinding(LiveDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LiveDetailsActivity_ViewBinding(final LiveDetailsActivity target, View source) {
        this.target = target;

        View view;

        // Found with findRequiredView instead of a typed lookup because the view also needs a
        // listener; the cast follows.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view7f0a022b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, so onClick can switch on its id.
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
        target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
        view7f0a026d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        // tv_desc must be an ExpandTextView in the layout, or the typed lookup fails.
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", ExpandTextView.class);

        target.lv_live = Utils.findRequiredViewAsType(source, R.id.lv_live, "field 'lv_live'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        LiveDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first so that a repeat call hits the exception above.
        this.target = null;

        target.iv_back = null;
        target.iv_right = null;
        target.tv_top_title = null;
        target.iv_img = null;
        target.tv_title = null;
        target.tv_num = null;
        target.tv_desc = null;
        target.lv_live = null;

        // The listeners are removed so the buttons no longer hold callbacks into the activity.
        view7f0a022b.setOnClickListener(null);
        view7f0a022b = null;
        view7f0a026d.setOnClickListener(null);
        view7f0a026d = null;
    }
}
