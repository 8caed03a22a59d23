/*
 * Binds ZoneActivity's title view into its field and attaches debounced click listeners to the six
 * menu and back views, each calling the activity's onClick with the clicked view. Those six are
 * method-only bindings with no field on the activity, so the views are held only here. unbind
 * clears the title field and detaches every listener, and it may run only once.
 */
package com.book.chinaNuclearRead.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

public class ZoneActivity_ViewBinding implements Unbinder {
  private ZoneActivity target;

  /**
   * These references are the only path unbind has to the clicked views, since the activity keeps
   * no field for them.
   */
  private View ivBackClick;
  private View tvZixunClick;
  private View tvWenkuClick;
  private View tvActivityClick;
  private View tvXuanchuanClick;
  private View tvZuzhiClick;

  public ZoneActivity_ViewBinding(ZoneActivity target) {
    // Searches from the window's decor view, so it must run after the content view is set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ZoneActivity_ViewBinding(final ZoneActivity target, View source) {
    this.target = target;

    View view;
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    // The "method 'onClick'" text only labels the error raised if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackClick = view;
    // Debouncing drops a click that arrives right after another, so a double tap opens one screen,
    // not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zixun, "method 'onClick'");
    tvZixunClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wenku, "method 'onClick'");
    tvWenkuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity, "method 'onClick'");
    tvActivityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xuanchuan, "method 'onClick'");
    tvXuanchuanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zuzhi, "method 'onClick'");
    tvZuzhiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZoneActivity target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top_title = null;

    // Removing each listener drops the reference to the activity that the view held through it.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvZixunClick.setOnClickListener(null);
    tvZixunClick = null;
    tvWenkuClick.setOnClickListener(null);
    tvWenkuClick = null;
    tvActivityClick.setOnClickListener(null);
    tvActivityClick = null;
    tvXuanchuanClick.setOnClickListener(null);
    tvXuanchuanClick = null;
    tvZuzhiClick.setOnClickListener(null);
    tvZuzhiClick = null;
  }
}
