/*
 * Connects a MyBarActivity's back button, title, refresh layout, list and empty view to its
 * fields, and sends back-button clicks to the activity's no-argument onClick. The one-argument
 * constructor searches the window's decor view. unbind clears those fields and the back button's
 * listener, and a second call throws.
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

public class MyBarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null check there depends on this being cleared.
   */
  private MyBarActivity target;

  /**
   * Kept so unbind can remove the back button's click listener.
   */
  private View view7f090132;

  public MyBarActivity_ViewBinding(MyBarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBarActivity_ViewBinding(final MyBarActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f090132 = view;
    // The handler forwards nothing from the clicked view, because the activity's onClick takes no
    // parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    // Each of these lookups throws if its id is absent from source, so comm_act_list must provide
    // them all.
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after the binding forgets its target.
    MyBarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.ll_refresh = null;
    target.lv_content = null;
    target.view_empty = null;

    // Set in the constructor, so it is non-null on the first unbind; clearing it drops the
    // listener's reference to the activity.
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
  }
}
