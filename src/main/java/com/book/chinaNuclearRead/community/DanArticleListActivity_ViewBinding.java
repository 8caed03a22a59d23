/*
 * Connects DanArticleListActivity's annotated view fields to the layout and routes clicks on the
 * back button to its onClick, then undoes both on unbind. The one-argument constructor searches
 * the window's decor view. The two-argument one looks up each required id in source and fails with
 * the quoted field name when a view is missing or has another type. unbind works once; a second
 * call throws because target is already null.
 */
package com.book.chinaNuclearRead.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DanArticleListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind to mark the bindings as cleared.
   */
  private DanArticleListActivity target;

  /**
   * Back view kept so unbind can remove the click listener it was given.
   */
  private View backView;

  public DanArticleListActivity_ViewBinding(DanArticleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DanArticleListActivity_ViewBinding(final DanArticleListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // Debounced listener, so fast repeated taps call onClick once rather than finishing several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DanArticleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.ll_refresh = null;
    target.lv_content = null;
    target.view_empty = null;

    // Removing the listener stops the view from holding the activity through the anonymous class.
    backView.setOnClickListener(null);
    backView = null;
  }
}
