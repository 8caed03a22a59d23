/*
 * Binds LiveListFragment's tag row, refresh layout, live list and empty view from the given root.
 * No listeners are set here, because the fragment adds its own in initData. unbind nulls the four
 * fields and throws if called twice.
 */
package com.book.chinaNuclearRead.live.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

// Hand-written in the form of ButterKnife's generated bindings.
public class LiveListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The check against it makes a second unbind fail with an exception.
   */
  private LiveListFragment target;

  public LiveListFragment_ViewBinding(final LiveListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks that id, and the field description appears in the
    // message.
    target.lv_tag = Utils.findRequiredViewAsType(source, R.id.lv_tag, "field 'lv_tag'", RecyclerView.class);
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LiveListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_tag = null;
    target.ll_refresh = null;
    target.lv_content = null;
    target.view_empty = null;
  }
}
