/*
 * Looks up PointsDetailsActivity's iv_back, tv_top_title, ll_tab, line1, line2 and vp_content
 * under a root and stores them in the activity's fields. Clicks on iv_back are debounced and
 * forwarded to the activity's argument-less onClick. unbind clears the fields and then detaches
 * that listener, and may run once.
 */
package com.book.chinaNuclearRead.mine.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.google.android.material.tabs.TabLayout;

public class PointsDetailsActivity_ViewBinding implements Unbinder {
  private PointsDetailsActivity target;

  /**
   * The back view is kept here as well as in target.iv_back, so unbind can still reach it after
   * the field is nulled.
   */
  private View ivBackView;

  public PointsDetailsActivity_ViewBinding(PointsDetailsActivity target) {
    // Searches the activity window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public PointsDetailsActivity_ViewBinding(final PointsDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    // castView throws if the view under iv_back is not an ImageView.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no view, because only iv_back is wired to it.
        target.onClick();
      }
    });
    // Each lookup throws if the id is missing or the view's class does not match.
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", TabLayout.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", View.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", View.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PointsDetailsActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.ll_tab = null;
    target.line1 = null;
    target.line2 = null;
    target.vp_content = null;

    // The listener holds the final target, so removing it lets the back view stop keeping the
    // activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
