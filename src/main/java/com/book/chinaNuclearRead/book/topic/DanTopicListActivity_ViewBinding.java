/*
 * Butter Knife binding for DanTopicListActivity. It looks up the back icon, title and list under a
 * root view, assigns them to the activity's fields, and sends back-icon clicks to onBtnClick
 * through a debouncing listener. unbind clears the fields and the listener, and may run only once.
 */
package com.book.chinaNuclearRead.book.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

public class DanTopicListActivity_ViewBinding implements Unbinder {
  private DanTopicListActivity target;

  private View ivBackView;

  /**
   * Searches under the window's decor view, so the content view must already be set.
   */
  public DanTopicListActivity_ViewBinding(DanTopicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DanTopicListActivity_ViewBinding(final DanTopicListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBtnClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Kept so that unbind can detach the click listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick();
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DanTopicListActivity target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.lv_content = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
