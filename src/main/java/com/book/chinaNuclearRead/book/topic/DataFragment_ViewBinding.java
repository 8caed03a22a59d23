/*
 * Butter Knife binding for DataFragment. It looks up the refresh layout, list and empty view under
 * the given root and assigns them to the fragment's fields. unbind nulls them and throws if called
 * a second time; no click listeners are bound here.
 */
package com.book.chinaNuclearRead.book.topic;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DataFragment_ViewBinding implements Unbinder {
  private DataFragment target;

  /**
   * Each view is required, so a layout without any of these ids throws at bind time.
   */
  public DataFragment_ViewBinding(DataFragment target, View source) {
    this.target = target;

    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DataFragment target = this.target;
    // Guards against a second unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_refresh = null;
    target.lv_content = null;
    target.view_empty = null;
  }
}
