/*
 * Binds a RankProFragment's tab strip and pager fields to views found by id in the given root
 * view, and nulls both fields in unbind. ButterKnife's findRequiredViewAsType throws if a view is
 * absent or of another type.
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

public class RankProFragment_ViewBinding implements Unbinder {
  private RankProFragment target;

  @UiThread
  public RankProFragment_ViewBinding(RankProFragment target, View source) {
    this.target = target;

    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", TabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankProFragment target = this.target;
    // Calling unbind twice throws here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_tab = null;
    target.vp_content = null;
  }
}
