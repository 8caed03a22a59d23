/*
 * Binds ComprehensiveFragment's five view fields under a given root view and sends taps on tv_more
 * to its onClick. On unbind it nulls the fields and removes that listener; unbind may run only
 * once.
 */
package com.book.chinaNuclearRead.community;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

// Hand-written in the form of ButterKnife's generated bindings.
public class ComprehensiveFragment_ViewBinding implements Unbinder {
  private ComprehensiveFragment target;

  private View tvMoreView;

  /**
   * Only the form that takes an explicit root exists, so the ids are looked up under the view
   * passed in.
   */
  public ComprehensiveFragment_ViewBinding(final ComprehensiveFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the parameterless onClick, which posts the tab-change event.
        target.onClick();
      }
    });
    target.lv_bar = Utils.findRequiredViewAsType(source, R.id.lv_bar, "field 'lv_bar'", RecyclerView.class);
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ComprehensiveFragment target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_more = null;
    target.lv_bar = null;
    target.ll_refresh = null;
    target.lv_content = null;
    target.view_empty = null;

    // Clears the listener, which holds the fragment through the captured target.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
