/*
 * Finds NewMainActivity's root layout, fragment tab host and main frame, and stores them in the
 * activity. No listeners are involved, so unbind only nulls the three fields, and a second call
 * throws.
 */
package com.book.chinaNuclearRead.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.view.FastFragmentTabHost;

public class NewMainActivity_ViewBinding implements Unbinder {
  private NewMainActivity target;

  public NewMainActivity_ViewBinding(NewMainActivity target) {
    // Takes the window's decor view as the root, which needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public NewMainActivity_ViewBinding(NewMainActivity target, View source) {
    this.target = target;

    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", RelativeLayout.class);
    // The cast is to the project's FastFragmentTabHost, so the layout must declare that class.
    target.tab_host = Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'tab_host'", FastFragmentTabHost.class);
    target.fl_main = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'fl_main'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so that a repeated call is caught.
    this.target = null;

    target.ll_root = null;
    target.tab_host = null;
    target.fl_main = null;
  }
}
