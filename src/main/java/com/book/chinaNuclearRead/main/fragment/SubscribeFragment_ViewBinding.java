/*
 * Binds a SubscribeFragment's tab strip, pager and divider line fields to views found by id in the
 * given root view, and nulls all three fields in unbind.
 */
package com.book.chinaNuclearRead.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.google.android.material.tabs.TabLayout;

public class SubscribeFragment_ViewBinding implements Unbinder {
  private SubscribeFragment target;

  @UiThread
  public SubscribeFragment_ViewBinding(SubscribeFragment target, View source) {
    this.target = target;

    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", TabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    // view_line is looked up as a plain View, so no type check is made, though the call still
    // throws if the id is missing.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of touching the fragment
    // again.
    this.target = null;

    target.ll_tab = null;
    target.vp_content = null;
    target.view_line = null;
  }
}
