/*
 * Binds LivePlayActivity's back icon, title and WebView by id and routes back clicks to onClick.
 * unbind clears those fields and the listener, and a second unbind throws.
 */
package com.book.chinaNuclearRead.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.tencent.smtt.sdk.WebView;

public class LivePlayActivity_ViewBinding implements Unbinder {
  private LivePlayActivity target;

  private View ivBackView;

  public LivePlayActivity_ViewBinding(LivePlayActivity target) {
    // Takes views from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public LivePlayActivity_ViewBinding(final LivePlayActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves as both field and click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    // The type is the SDK's WebView, matching the activity's field.
    target.wb_content = Utils.findRequiredViewAsType(source, R.id.wb_content, "field 'wb_content'", WebView.class);
  }

  @Override
  public void unbind() {
    LivePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.wb_content = null;

    // Detaching the listener drops the reference it captured to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
