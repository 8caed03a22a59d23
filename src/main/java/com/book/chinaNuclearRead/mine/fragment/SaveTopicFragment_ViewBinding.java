/*
 * Connects SaveTopicFragment's three view fields to the views with matching ids in the inflated
 * layout, and sets them back to null on unbind.
 */
package com.book.chinaNuclearRead.mine.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SaveTopicFragment_ViewBinding implements Unbinder {
  private SaveTopicFragment target;

  public SaveTopicFragment_ViewBinding(SaveTopicFragment target, View source) {
    this.target = target;

    // Required lookups: ButterKnife throws if an id is absent or the view has another type.
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SaveTopicFragment target = this.target;
    // unbind works once; after target is nulled, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_refresh = null;
    target.lv_content = null;
    target.view_empty = null;
  }
}
