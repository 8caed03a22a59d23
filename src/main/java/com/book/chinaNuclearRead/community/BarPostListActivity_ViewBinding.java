/*
 * Binds BarPostListActivity's ten view fields from the layout and routes the back icon, the 发帖
 * text and the follow button to its onClick(View), which switches on the view id. unbind nulls the
 * fields, then detaches the three listeners, and throws if called a second time.
 */
package com.book.chinaNuclearRead.community;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

// Hand-written in the form of ButterKnife's generated bindings.
public class BarPostListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null is what marks the bindings as cleared.
   */
  private BarPostListActivity target;

  /**
   * This and the two View fields below keep the clickable views so unbind can remove their
   * listeners.
   */
  private View ivBackView;

  private View tvRightView;

  private View btnFollowView;

  public BarPostListActivity_ViewBinding(BarPostListActivity target) {
    // The lookups start at the window's decor view, so ids are found anywhere in the activity.
    this(target, target.getWindow().getDecorView());
  }

  public BarPostListActivity_ViewBinding(final BarPostListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing; castView throws if the
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that comes while a previous one is still being
    // handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    // Found and cast separately, as for the back icon, so the raw view can carry the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btn_follow' and method 'onClick'");
    target.btn_follow = Utils.castView(view, R.id.btn_follow, "field 'btn_follow'", Button.class);
    btnFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh layout, the list and the empty view are plain fields with no listener, so unbind
    // only nulls them.
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BarPostListActivity target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.tv_right = null;
    target.iv_img = null;
    target.tv_name = null;
    target.tv_follow = null;
    target.btn_follow = null;
    target.ll_refresh = null;
    target.lv_content = null;
    target.view_empty = null;

    // Each anonymous listener holds the activity through the captured target, so removing the
    // listeners stops these views from keeping it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
  }
}
