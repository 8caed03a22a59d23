/*
 * Binds LiveHomeFragment's title bar, tabs and pager from the fragment's root view and sends
 * search-icon clicks to onClick. unbind clears the five fields and the listener, and a second call
 * throws.
 */
package com.book.chinaNuclearRead.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.google.android.material.tabs.TabLayout;

// Hand-written in the form of ButterKnife's generated bindings.
public class LiveHomeFragment_ViewBinding implements Unbinder {
  private LiveHomeFragment target;

  private View ivRightView;

  /**
   * A fragment has no window to take a decor view from, so the inflated root must be passed in as
   * source.
   */
  public LiveHomeFragment_ViewBinding(final LiveHomeFragment target, View source) {
    this.target = target;

    View view;
    // iv_back is bound without a listener. The fragment only hides it.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    // Held so unbind can detach this listener and release its reference to the fragment.
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", TabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LiveHomeFragment target = this.target;
    // target was nulled by the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_right = null;
    target.tv_top_title = null;
    target.ll_tab = null;
    target.vp_content = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
