/*
 * ButterKnife binding for TopicListFragment: the constructor fills seven view fields from the
 * fragment's root view and gives each of the three entry texts a listener that calls onClick.
 * unbind nulls the fields and removes the three listeners, each view kept in its own field for
 * that purpose.
 */
package com.book.chinaNuclearRead.book.topic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds TopicListFragment's views by id and routes the clicks to onClick; unbind releases them once.
 */
public class TopicListFragment_ViewBinding implements Unbinder {
  private TopicListFragment target;

  /**
   * Kept only so unbind can detach this view's listener after the target's fields are gone.
   */
  private View tvHotTopicView;

  private View tvNewPushView;

  private View tvExpertView;

  /**
   * No decor-view overload exists here: the caller supplies the fragment's own root view as
   * source.
   */
  public TopicListFragment_ViewBinding(final TopicListFragment target, View source) {
    this.target = target;

    View view;
    target.ll_entry = Utils.findRequiredViewAsType(source, R.id.ll_entry, "field 'll_entry'", LinearLayout.class);
    // Fails if the layout lacks tv_hot_topic; the string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_hot_topic, "field 'tv_hot_topic' and method 'onClick'");
    target.tv_hot_topic = Utils.castView(view, R.id.tv_hot_topic, "field 'tv_hot_topic'", TextView.class);
    tvHotTopicView = view;
    // Each entry has its own debounced listener, but all three call the same onClick, which tells
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_push, "field 'tv_new_push' and method 'onClick'");
    target.tv_new_push = Utils.castView(view, R.id.tv_new_push, "field 'tv_new_push'", TextView.class);
    tvNewPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expert, "field 'tv_expert' and method 'onClick'");
    target.tv_expert = Utils.castView(view, R.id.tv_expert, "field 'tv_expert'", TextView.class);
    tvExpertView = view;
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
    TopicListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a second unbind into an exception at the check above.
    this.target = null;

    target.ll_entry = null;
    target.tv_hot_topic = null;
    target.tv_new_push = null;
    target.tv_expert = null;
    target.ll_refresh = null;
    target.lv_content = null;
    target.view_empty = null;

    // Listeners are removed after the target's fields are nulled; the views are still reachable
    // here through this binding's own fields.
    tvHotTopicView.setOnClickListener(null);
    tvHotTopicView = null;
    tvNewPushView.setOnClickListener(null);
    tvNewPushView = null;
    tvExpertView.setOnClickListener(null);
    tvExpertView = null;
  }
}
