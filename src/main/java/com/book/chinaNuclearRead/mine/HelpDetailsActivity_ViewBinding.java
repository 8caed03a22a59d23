/*
 * Binds HelpDetailsActivity's back arrow, titles and tv_desc, which is a WebView, and sends
 * back-arrow taps to the activity's no-argument onClick. unbind nulls the four fields and detaches
 * that one listener.
 */
package com.book.chinaNuclearRead.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

public class HelpDetailsActivity_ViewBinding implements Unbinder {
  private HelpDetailsActivity target;

  /**
   * The only clicked view, kept so unbind can remove its listener.
   */
  private View ivBackView;

  public HelpDetailsActivity_ViewBinding(HelpDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpDetailsActivity_ViewBinding(final HelpDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other screens, this one does not pass the tapped view on.
        target.onClick();
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_desc is cast to WebView, so the layout must hold a WebView under this id.
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", WebView.class);
  }

  @Override
  public void unbind() {
    HelpDetailsActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.tv_title = null;
    target.tv_desc = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
