/*
 * Ties HehuanActivity's annotated view fields and its onClick handler to the views of a layout,
 * and undoes that in unbind. Each required view is looked up by id and assigned to the activity.
 * The back and go views are also kept here so unbind can detach their listeners. unbind may run
 * only once.
 */
package com.book.chinaNuclearRead.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.tencent.smtt.sdk.WebView;

public class HehuanActivity_ViewBinding implements Unbinder {
  private HehuanActivity target;

  private View view7f0a022b;

  private View view7f0a010a;

  /**
   * Searches from the activity window's decor view, so the content layout must already be set.
   */
  public HehuanActivity_ViewBinding(HehuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HehuanActivity_ViewBinding(final HehuanActivity target, View source) {
    this.target = target;

    View view;
    // A lookup fails with a message naming the field when the id is absent, and castView fails on
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f0a022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.wb_content = Utils.findRequiredViewAsType(source, R.id.wb_content, "field 'wb_content'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btn_go' and method 'onClick'");
    target.btn_go = Utils.castView(view, R.id.btn_go, "field 'btn_go'", Button.class);
    view7f0a010a = view;
    // The go button is cast as a Button and forwards to the same onClick as the back view, which
    // switches on the id; rapid repeat taps are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HehuanActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.rl_title = null;
    target.wb_content = null;
    target.btn_go = null;

    view7f0a022b.setOnClickListener(null);
    view7f0a022b = null;
    view7f0a010a.setOnClickListener(null);
    view7f0a010a = null;
  }
}
