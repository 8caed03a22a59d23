/*
 * Looks up an EmptyFragment's WebView and back ImageView by id in the given view and stores them
 * in its fields. unbind clears them, and a second unbind throws IllegalStateException.
 */
package com.book;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.tencent.smtt.sdk.WebView;

public class EmptyFragment_ViewBinding implements Unbinder {
  private EmptyFragment target;

  /**
   * The view to search is always passed in; there is no window-based constructor here.
   */
  public EmptyFragment_ViewBinding(EmptyFragment target, View source) {
    this.target = target;

    target.wb_content = Utils.findRequiredViewAsType(source, R.id.wb_content, "field 'wb_content'", WebView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    EmptyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wb_content = null;
    target.iv_back = null;
  }
}
