/*
 * Connects MyCommentActivity's annotated fields to the views of its list layout and wires the back
 * button. The constructor finds each required id under a root view and assigns it. The back view
 * gets a click listener that calls the activity's no-argument onClick. unbind clears every field
 * and the listener, and it may run only once.
 */
package com.book.chinaNuclearRead.mine;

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

public class MyCommentActivity_ViewBinding implements Unbinder {
  private MyCommentActivity target;

  private View ivBackView;

  public MyCommentActivity_ViewBinding(MyCommentActivity target) {
    // Using the decor view as the root means this constructor must run after the activity has set
    // its layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyCommentActivity_ViewBinding(final MyCommentActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, the lookup fails with an error naming both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debounced listener ignores quick repeat taps; the view passed in is not forwarded,
    // because the target method takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyCommentActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.ll_refresh = null;
    target.lv_content = null;
    target.view_empty = null;

    // The stored back view is needed here because target.iv_back has already been set to null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
