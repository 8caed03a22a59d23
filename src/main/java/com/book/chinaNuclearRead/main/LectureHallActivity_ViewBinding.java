/*
 * Binds LectureHallActivity's title bar (back button, title and right-hand button) and its
 * TabLayout and ViewPager. It routes clicks on both buttons to one onClick(View). The constructor
 * fills the activity's fields and attaches two debouncing listeners; unbind nulls the five fields
 * and detaches both listeners, and it can succeed only once.
 */
package com.book.chinaNuclearRead.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.google.android.material.tabs.TabLayout;

public class LectureHallActivity_ViewBinding implements Unbinder {
  private LectureHallActivity target;

  /**
   * Each clickable view is remembered in its own field so that unbind can remove its listener.
   */
  private View ivBackView;

  private View ivRightView;

  /**
   * Uses the decor view as the lookup root, so the activity's layout must be in place before this
   * runs.
   */
  public LectureHallActivity_ViewBinding(LectureHallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LectureHallActivity_ViewBinding(final LectureHallActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Both buttons share the same onClick(View), which receives the clicked view and must branch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    // The same local view variable is reused. The back button's reference was already saved in
    // ivBackView, so overwriting it is harmless.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Required lookup and cast in one call; no listener is attached to the tabs or the pager.
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", TabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LectureHallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.iv_right = null;
    target.ll_tab = null;
    target.vp_content = null;

    // Listener removal comes after the fields are cleared. It uses the saved references, because
    // the activity's fields are already null by then.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
