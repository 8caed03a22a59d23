/*
 * Wires TopicDetailsActivity to its views with ButterKnife. The constructor finds each required
 * view under the source view, casts it into the activity field, and sends taps on iv_back and
 * iv_right to the activity's onClick through DebouncingOnClickListener. The one-argument
 * constructor searches the window's decor view. unbind nulls the fields, detaches both click
 * listeners and throws if it is called again.
 */
package com.book.chinaNuclearRead.book.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.google.android.material.tabs.TabLayout;

public class TopicDetailsActivity_ViewBinding implements Unbinder {
  private TopicDetailsActivity target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View view7f0a022b;

  /**
   * Kept so unbind can detach the click listener from the follow icon.
   */
  private View view7f0a026d;

  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicDetailsActivity_ViewBinding(final TopicDetailsActivity target, View source) {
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
    // Taps on iv_right reach the same onClick as the back button, which tells them apart by view
    // id.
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
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    // iv_img is bound as a plain field, with no click handler.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopicDetailsActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_right = null;
    target.tv_top_title = null;
    target.ll_tab = null;
    target.vp_content = null;
    target.iv_img = null;

    view7f0a022b.setOnClickListener(null);
    view7f0a022b = null;
    view7f0a026d.setOnClickListener(null);
    view7f0a026d = null;
  }
}
