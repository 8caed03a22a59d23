/*
 * Connects BarMainActivity's annotated fields and click handler to views in a layout. The
 * constructor looks up each required view by id and casts it into the matching activity field. For
 * the three clickable views it installs a listener that forwards to target.onClick, and it keeps
 * those views in the view7f0a027b, view7f0a02fa and view7f0a0260 fields so unbind can detach the
 * listeners. unbind clears every field and listener and may run only once.
 */
package com.book.chinaNuclearRead.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.google.android.material.tabs.TabLayout;

public class BarMainActivity_ViewBinding implements Unbinder {
  private BarMainActivity target;

  private View view7f0a027b;

  private View view7f0a02fa;

  private View view7f0a0260;

  /**
   * Uses the activity window's decor view as the root, so lookups cover the whole content layout.
   */
  public BarMainActivity_ViewBinding(BarMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BarMainActivity_ViewBinding(final BarMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, rather than
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'iv_user' and method 'onClick'");
    target.iv_user = Utils.castView(view, R.id.iv_user, "field 'iv_user'", ImageView.class);
    view7f0a027b = view;
    // The debouncing listener suppresses rapid repeat clicks; all three views call the same
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    view7f0a02fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onClick'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    view7f0a0260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tab bar and pager get no listeners, so no view reference is kept for them.
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", TabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BarMainActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of running on
    // half-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user = null;
    target.ll_search = null;
    target.iv_message = null;
    target.ll_tab = null;
    target.vp_content = null;

    // Detaching listeners stops the views from holding listeners that still reference the
    // activity.
    view7f0a027b.setOnClickListener(null);
    view7f0a027b = null;
    view7f0a02fa.setOnClickListener(null);
    view7f0a02fa = null;
    view7f0a0260.setOnClickListener(null);
    view7f0a0260 = null;
  }
}
