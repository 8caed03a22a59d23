/*
 * ButterKnife binding for TopicList2Activity: fills its back arrow, title, tab layout and pager
 * fields from a root view and routes back-arrow clicks to onClick; unbind clears them.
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

/**
 * Binds TopicList2Activity's views by id and routes the clicks to onClick; unbind releases them once.
 */
public class TopicList2Activity_ViewBinding implements Unbinder {
  private TopicList2Activity target;

  private View ivBackView;

  public TopicList2Activity_ViewBinding(TopicList2Activity target) {
    // Looks views up from the window's decor view, which requires the layout to be in place
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public TopicList2Activity_ViewBinding(final TopicList2Activity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_back is absent from the layout; the string becomes part of that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Debounced so quick double taps reach onClick once.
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
    TopicList2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws at the check above.
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.ll_tab = null;
    target.vp_content = null;

    // Detaching the listener drops the view's hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
