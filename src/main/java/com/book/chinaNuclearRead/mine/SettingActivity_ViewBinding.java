/*
 * Looks up the views iv_back, tv_psw, tv_activation, tv_user_agree and tv_privacy under a root
 * view and gives each one a debounced click listener that forwards the clicked view to
 * SettingActivity.onClick. The activity gets no field for any of them. This binding keeps the five
 * views only so that unbind can take their listeners off again. unbind may run once per binding.
 */
package com.book.chinaNuclearRead.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

/**
 * Binds SettingActivity's views and sends clicks to its onClick. unbind clears them.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards means the bindings are cleared.
   */
  private SettingActivity target;

  /**
   * Held only so unbind can remove the listener. The activity keeps no reference to these views.
   */
  private View ivBackClick;
  private View tvPswClick;
  private View tvActivationClick;
  private View tvUserAgreeClick;
  private View tvPrivacyClick;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the window's decor view, so the ids may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout without any one of the five ids
    // fails here rather than on a later click. The string goes into that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackClick = view;
    // The debouncing listener drops repeat clicks that come before it re-enables itself on the
    // main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views share this one method, so the activity must tell them apart by p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_psw, "method 'onClick'");
    tvPswClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activation, "method 'onClick'");
    tvActivationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agree, "method 'onClick'");
    tvUserAgreeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    tvPrivacyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Each anonymous listener holds the final target parameter, so clearing listeners stops these
    // views from keeping the activity reachable.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvPswClick.setOnClickListener(null);
    tvPswClick = null;
    tvActivationClick.setOnClickListener(null);
    tvActivationClick = null;
    tvUserAgreeClick.setOnClickListener(null);
    tvUserAgreeClick = null;
    tvPrivacyClick.setOnClickListener(null);
    tvPrivacyClick = null;
  }
}
