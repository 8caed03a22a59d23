/*
 * Attaches SearchAllActivity2's six views, found under a root view, to its fields and routes taps
 * on the back and search buttons to the activity's onClick; unbind reverses both steps. The
 * one-argument constructor uses the activity window's decor view as that root.
 */
package com.book.chinaNuclearRead.main.version2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds SearchAllActivity2's views and sends clicks to its onClick. unbind clears them.
 */
public class SearchAllActivity2_ViewBinding implements Unbinder {
  private SearchAllActivity2 target;

  /**
   * Kept only so unbind can remove the click listeners set here.
   */
  private View ivBackClick;
  private View btnSearchClick;

  public SearchAllActivity2_ViewBinding(SearchAllActivity2 target) {
    // The decor view is the top of the window, so every view from the activity's content layout
    // lies under it.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAllActivity2_ViewBinding(final SearchAllActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and the onClick method if the id is
    // missing, so a renamed id surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClick = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap on back or
    // search yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", Button.class);
    btnSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_tag = Utils.findRequiredViewAsType(source, R.id.lv_tag, "field 'lv_tag'", RecyclerView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", TabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SearchAllActivity2 target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.et_search = null;
    target.btn_search = null;
    target.lv_tag = null;
    target.ll_tab = null;
    target.vp_content = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    btnSearchClick.setOnClickListener(null);
    btnSearchClick = null;
  }
}
