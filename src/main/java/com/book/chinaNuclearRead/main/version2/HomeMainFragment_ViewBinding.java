/*
 * Binds HomeMainFragment's views from a view tree, routes clicks on four of them to its onClick,
 * and undoes all of it on unbind. The constructor looks up each required view, casts it to the
 * field's type and stores it on the target. The clickable views are also kept here so unbind can
 * detach their listeners. unbind may be called only once; it clears the target's view fields and
 * the listeners.
 */
package com.book.chinaNuclearRead.main.version2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

/**
 * Provides unbinding from {@link HomeMainFragment}'s view-binding,
 * use {@link #unbind} to clear view references.
 */
public class HomeMainFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null value marks the bindings as already cleared.
   */
  private HomeMainFragment target;

  /**
   * Kept only so unbind can remove the search view's click listener; messageView, newOrgView and
   * playView serve the same purpose.
   */
  private View searchView;

  private View messageView;

  private View newOrgView;

  private View playView;

  /**
   * @param target Target class for view binding.
   * @param source View tree root used for binding.
   */
  public HomeMainFragment_ViewBinding(final HomeMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not the field's type; the message strings name the field in those errors.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    searchView = view;
    // The debouncing listener drops repeated rapid clicks, then calls target.onClick with the
    // clicked view, whose id onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onClick'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_org, "field 'tv_new_org' and method 'onClick'");
    target.tv_new_org = Utils.castView(view, R.id.tv_new_org, "field 'tv_new_org'", ImageView.class);
    newOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClick'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views take no clicks, so no reference to them is kept for unbinding.
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", TabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    HomeMainFragment target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_search = null;
    target.iv_message = null;
    target.tv_new_org = null;
    target.iv_play = null;
    target.ll_tab = null;
    target.vp_content = null;
    target.banner = null;

    // Removing each listener drops its captured reference to the target fragment.
    searchView.setOnClickListener(null);
    searchView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    newOrgView.setOnClickListener(null);
    newOrgView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
