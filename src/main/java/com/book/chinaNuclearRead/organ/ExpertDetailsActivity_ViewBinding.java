/*
 * Connects ExpertDetailsActivity's annotated fields to views under a root view and sends clicks on
 * the back image and the follow button to its onClick through debouncing listeners. unbind may run
 * once: it clears all nine fields and both listeners, and a second call throws.
 */
package com.book.chinaNuclearRead.organ;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds ExpertDetailsActivity's views by id and routes the clicks to onClick; unbind releases them once.
 */
public class ExpertDetailsActivity_ViewBinding implements Unbinder {
  private ExpertDetailsActivity target;

  /**
   * The back view is kept so that unbind can detach its click listener.
   */
  private View ivBackView;

  /**
   * The follow button is kept for the same reason as the back view.
   */
  private View btnFollowView;

  public ExpertDetailsActivity_ViewBinding(ExpertDetailsActivity target) {
    // Uses the window's decor view as the root, so views are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ExpertDetailsActivity_ViewBinding(final ExpertDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the string only names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_follow_num = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tv_follow_num'", TextView.class);
    // The follow button is both a bound field and a click source, so it goes through
    // findRequiredView and castView, like the back view.
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btn_follow' and method 'onClick'");
    target.btn_follow = Utils.castView(view, R.id.btn_follow, "field 'btn_follow'", Button.class);
    btnFollowView = view;
    // Debouncing drops a second quick tap, so a double tap cannot send two follow requests at
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", TabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ExpertDetailsActivity target = this.target;
    // The target is cleared just below, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_follow_num = null;
    target.btn_follow = null;
    target.tv_content = null;
    target.ll_tab = null;
    target.vp_content = null;

    // Listeners are detached from the retained views, not through the target's fields, which were
    // already set to null above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
  }
}
