/*
 * Connects MyCollectActivity's annotated fields to its views and wires the back button. The
 * constructor looks up each view id under a root view and writes it into the activity's
 * package-visible fields. It also gives the back view a click listener that calls the activity's
 * onClick. unbind reverses this once, and a second call throws.
 */
package com.book.chinaNuclearRead.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.google.android.material.tabs.TabLayout;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  private View ivBackView;

  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // The window's decor view is the lookup root, so it must be used only after the activity's
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming this field and method if the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The view is kept so that unbind can detach its listener later.
    ivBackView = view;
    // A debouncing listener drops rapid repeat taps, so a double tap cannot trigger finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", TabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyCollectActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.ll_tab = null;
    target.vp_content = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
