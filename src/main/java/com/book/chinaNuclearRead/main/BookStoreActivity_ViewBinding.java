/*
 * Binds BookStoreActivity's four view fields from the layout and routes clicks on iv_back to the
 * activity's no-argument onClick. The constructor looks up each required view by id, and
 * view7f0a022b keeps the back button so unbind can remove its listener. unbind nulls the fields
 * and the listener. A second call throws IllegalStateException because target is cleared first.
 */
package com.book.chinaNuclearRead.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.tencent.smtt.sdk.WebView;

public class BookStoreActivity_ViewBinding implements Unbinder {
  private BookStoreActivity target;

  private View view7f0a022b;

  public BookStoreActivity_ViewBinding(BookStoreActivity target) {
    // Uses the decor view as the root so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public BookStoreActivity_ViewBinding(final BookStoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f0a022b = view;
    // The debouncing listener suppresses rapid repeat taps on the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no view, so the clicked view is dropped here.
        target.onClick();
      }
    });
    // These three views get no listener, so no reference to them is kept for unbind.
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.wb_content = Utils.findRequiredViewAsType(source, R.id.wb_content, "field 'wb_content'", WebView.class);
  }

  @Override
  public void unbind() {
    BookStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.rl_title = null;
    target.wb_content = null;

    view7f0a022b.setOnClickListener(null);
    view7f0a022b = null;
  }
}
