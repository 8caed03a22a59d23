/*
 * Attaches SearchBookFragment to the views of its inflated layout in the Butter Knife binding
 * style. The constructor looks up three views by id and stores them in the fragment's fields, and
 * unbind later clears them.
 */
package com.book.chinaNuclearRead.main.version2.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchBookFragment_ViewBinding implements Unbinder {
  private SearchBookFragment target;

  public SearchBookFragment_ViewBinding(SearchBookFragment target, View source) {
    this.target = target;

    // If the id is absent or the view has another type, the lookup throws, and the quoted field
    // name appears in the error.
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchBookFragment target = this.target;
    // unbind works only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_refresh = null;
    target.lv_content = null;
    target.view_empty = null;
  }
}
