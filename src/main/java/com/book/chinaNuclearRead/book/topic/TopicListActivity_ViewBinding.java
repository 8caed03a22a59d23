/*
 * ButterKnife binding for TopicListActivity: the constructor fills the activity's back arrow and
 * title fields from a root view and wires the arrow's clicks, and unbind empties them again.
 */
package com.book.chinaNuclearRead.book.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

/**
 * Binds TopicListActivity's views by id and routes the clicks to onClick; unbind releases them once.
 */
public class TopicListActivity_ViewBinding implements Unbinder {
  private TopicListActivity target;

  private View ivBackView;

  public TopicListActivity_ViewBinding(TopicListActivity target) {
    // Searches from the decor view, so the activity's layout must be set before this binding is
    // made.
    this(target, target.getWindow().getDecorView());
  }

  public TopicListActivity_ViewBinding(final TopicListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks iv_back; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;

    // Removing the listener stops the view from holding on to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
