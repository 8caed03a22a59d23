/*
 * Binds AudioListActivity's six view fields from its window and sends back-button taps to its
 * onClick. Every lookup is required, so the content view must be set first. unbind clears the
 * fields and removes the back listener, and throws if called again.
 */
package com.book.chinaNuclearRead.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds AudioListActivity's views; back clicks go to its onClick.
 */
public class AudioListActivity_ViewBinding implements Unbinder {
  private AudioListActivity target;

  /**
   * Kept so unbind can remove the back button's listener.
   */
  private View viewIvBack;

  /**
   * Uses the window's decor view as the lookup root.
   */
  public AudioListActivity_ViewBinding(AudioListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioListActivity_ViewBinding(final AudioListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener drops taps that arrive while an earlier bound tap is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.lv_tag = Utils.findRequiredViewAsType(source, R.id.lv_tag, "field 'lv_tag'", RecyclerView.class);
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AudioListActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.lv_tag = null;
    target.ll_refresh = null;
    target.lv_content = null;
    target.view_empty = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
