/*
 * Connects a PostFragment to the pinned list, refresh layout, post list and empty view of its
 * inflated root, and clears those fields again on unbind.
 */
package com.book.chinaNuclearRead.community;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

// Hand-written in the form of ButterKnife's generated bindings.
public class PostFragment_ViewBinding implements Unbinder {
  private PostFragment target;

  /**
   * Every lookup throws an IllegalStateException naming the field if the id is absent or the view
   * has another type.
   */
  public PostFragment_ViewBinding(final PostFragment target, View source) {
    this.target = target;

    target.lv_top = Utils.findRequiredViewAsType(source, R.id.lv_top, "field 'lv_top'", RecyclerView.class);
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PostFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_top = null;
    target.ll_refresh = null;
    target.lv_content = null;
    target.view_empty = null;
  }
}
