/*
 * Binds LiveHomeActivity's title bar, tab layout and pager from a root view, and sends back and
 * search button clicks to its onClick. unbind clears all five fields and both listeners, and may
 * run only once.
 */
package com.book.chinaNuclearRead.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.google.android.material.tabs.TabLayout;

public class LiveHomeActivity_ViewBinding implements Unbinder {
    private LiveHomeActivity target;

    /**
     * The button views are kept so unbind can detach their listeners after the fields are cleared.
     */
    private View view7f0a022b;
    private View view7f0a026d;

    public LiveHomeActivity_ViewBinding(LiveHomeActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public LiveHomeActivity_ViewBinding(final LiveHomeActivity target, View source) {
        this.target = target;

        View view;

        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view7f0a022b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The search button gets the same listener type as back; onClick tells them apart by id.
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

        target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", TabLayout.class);
        // vp_content must be a ViewPager in the layout, or the typed lookup fails with this
        // description.
        target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    }

    @Override
    public void unbind() {
        LiveHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.iv_right = null;
        target.tv_top_title = null;

        target.ll_tab = null;
        target.vp_content = null;

        // Removing the listeners means the buttons no longer hold callbacks into the activity.
        view7f0a022b.setOnClickListener(null);
        view7f0a022b = null;
        view7f0a026d.setOnClickListener(null);
        view7f0a026d = null;
    }
}
