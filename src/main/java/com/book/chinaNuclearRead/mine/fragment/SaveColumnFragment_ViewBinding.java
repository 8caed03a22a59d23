/*
 * Looks up the three views of SaveColumnFragment in a root view and assigns them to its fields,
 * then clears those fields again on unbind.
 */
package com.book.chinaNuclearRead.mine.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SaveColumnFragment_ViewBinding implements Unbinder {
  private SaveColumnFragment target;

  /**
   * Each lookup finds the view by id and casts it to the field's type; a missing view or a wrong
   * type makes the constructor fail.
   */
  public SaveColumnFragment_ViewBinding(SaveColumnFragment target, View source) {
    this.target = target;

    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
  }

  /**
   * Nulls the target first, so a second unbind throws instead of clearing fields twice; the
   * fragment's view fields are null afterwards.
   */
  @Override
  public void unbind() {
    SaveColumnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_refresh = null;
    target.lv_content = null;
    target.view_empty = null;
  }
}
