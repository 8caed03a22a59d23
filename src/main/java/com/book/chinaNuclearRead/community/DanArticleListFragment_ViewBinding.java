/*
 * Connects DanArticleListFragment's annotated view fields to views found under source and routes
 * search-bar clicks to its onClick. Each lookup is required and fails with the quoted field name
 * if the id is missing or has the wrong type. unbind nulls every field and the listener, and
 * throws if called a second time.
 */
package com.book.chinaNuclearRead.community;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DanArticleListFragment_ViewBinding implements Unbinder {
  private DanArticleListFragment target;

  /**
   * Search bar view kept so unbind can detach its click listener.
   */
  private View searchView;

  public DanArticleListFragment_ViewBinding(final DanArticleListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    searchView = view;
    // Debounced, so a quick double tap starts the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
    // Bound as a plain View with no type cast, since the fragment only changes its visibility.
    target.iv_bg = Utils.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
  }

  @Override
  public void unbind() {
    DanArticleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_search = null;
    target.ll_refresh = null;
    target.lv_content = null;
    target.view_empty = null;
    target.iv_bg = null;

    // Clearing the listener drops the view's reference to the fragment.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
