/*
 * Fills SaveInfoFragment's ll_refresh, lv_content and view_empty from the given root and clears
 * them on unbind. Each lookup throws if its id is missing or the view has another class, so layout
 * mistakes show at bind time. A second unbind throws, because target is already null.
 */
package com.book.chinaNuclearRead.mine.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds SaveInfoFragment's views. unbind clears them.
 */
public class SaveInfoFragment_ViewBinding implements Unbinder {
  private SaveInfoFragment target;

  public SaveInfoFragment_ViewBinding(SaveInfoFragment target, View source) {
    this.target = target;

    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SaveInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are null after this, so fragment code that runs later sees no
    // views.
    target.ll_refresh = null;
    target.lv_content = null;
    target.view_empty = null;
  }
}
