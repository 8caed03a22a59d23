/*
 * Finds the three views of VideoList2Fragment by id in the inflated layout and assigns them to its
 * fields, and clears them again on unbind. findRequiredViewAsType throws when a view is missing or
 * has another type.
 */
package com.book.chinaNuclearRead.video.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoList2Fragment_ViewBinding implements Unbinder {
  private VideoList2Fragment target;

  public VideoList2Fragment_ViewBinding(VideoList2Fragment target, View source) {
    this.target = target;

    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoList2Fragment target = this.target;
    // unbind may run only once per binding, because target is set to null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_refresh = null;
    target.lv_content = null;
    target.view_empty = null;
  }
}
