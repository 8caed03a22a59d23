/*
 * Butter Knife binding for BookTopicListActivity. The constructor looks up each view by id under a
 * root view, assigns it to the activity's fields, and routes clicks on the back and right icons to
 * the activity's onClick through a debouncing listener. unbind undoes all of this and may run only
 * once.
 */
package com.book.chinaNuclearRead.book.topic;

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

public class BookTopicListActivity_ViewBinding implements Unbinder {
  private BookTopicListActivity target;

  private View ivBackView;

  private View ivRightView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public BookTopicListActivity_ViewBinding(BookTopicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookTopicListActivity_ViewBinding(final BookTopicListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the message names the field
    // and the method that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Kept so that unbind can remove the click listener.
    ivBackView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BookTopicListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.iv_right = null;
    target.ll_refresh = null;
    target.lv_content = null;
    target.view_empty = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
