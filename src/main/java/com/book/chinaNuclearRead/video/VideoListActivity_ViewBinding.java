/*
 * Connects VideoListActivity's annotated fields to views in its layout and wires the back button.
 * The constructors look up each view by id and fail when one is missing or has the wrong type.
 * unbind clears the fields and the click listener again and may run only once; a second call
 * throws IllegalStateException.
 */
package com.book.chinaNuclearRead.video;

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
 * Binds VideoListActivity's views; back clicks go to its onClick.
 */
public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  private View viewIvBack;

  /**
   * Uses the activity window's decor view as the root for every lookup, so it must run after the
   * activity has set its content view.
   */
  public VideoListActivity_ViewBinding(VideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a second click arriving in quick succession, so a double tap
    // reaches onClick, and finish, once.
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
    VideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of clearing the fields twice.
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.ll_tab = null;
    target.vp_content = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
