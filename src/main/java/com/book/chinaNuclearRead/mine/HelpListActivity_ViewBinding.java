/*
 * Connects HelpListActivity's annotated fields to views in its layout and routes clicks on the
 * back image to the activity's onClick. The one-argument constructor binds against the window's
 * decor view. unbind reverses every binding and may be called only once.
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

public class HelpListActivity_ViewBinding implements Unbinder {
  private HelpListActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back image.
   */
  private View view2131362347;

  public HelpListActivity_ViewBinding(HelpListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpListActivity_ViewBinding(final HelpListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the layout lacks the id, so the
    // field is never left null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131362347 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap leads
    // to one onClick call.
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
    HelpListActivity target = this.target;
    // A second call finds target null and throws, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.ll_refresh = null;
    target.lv_content = null;
    target.view_empty = null;

    view2131362347.setOnClickListener(null);
    view2131362347 = null;
  }
}
