/*
 * Connects AllCommentActivity to its layout: it finds each view by id, stores it in the activity's
 * fields, and routes clicks on the back and right icons to the activity's onClick. The two
 * clickable views are also kept here so unbind can detach their listeners. unbind clears every
 * field and may run only once.
 */
package com.book.chinaNuclearRead.book;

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
 * Binds AllCommentActivity's views by id and routes the clicks to onClick; unbind releases them once.
 */
public class AllCommentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private AllCommentActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back icon.
   */
  private View ivBackView;

  private View ivRightView;

  /**
   * Binds against the activity's decor view, so every id is searched in the whole window.
   */
  public AllCommentActivity_ViewBinding(AllCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllCommentActivity_ViewBinding(final AllCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout has no view with this id, rather than
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // A DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast to their field type in one call.
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AllCommentActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if a later line fails, a repeat call still hits the check
    // above.
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.iv_right = null;
    target.tv_tip = null;
    target.ll_refresh = null;
    target.lv_content = null;
    target.view_empty = null;

    // Listeners are removed so the views stop calling back into the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
