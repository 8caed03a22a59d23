/*
 * Binds JiaDetailsActivity's image view and makes the back button call the activity's
 * onClick(View), passing the clicked view. The back button gets no field in the activity, so
 * unbind clears only the image field and the listener.
 */
package com.book.chinaNuclearRead.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

public class JiaDetailsActivity_ViewBinding implements Unbinder {
  private JiaDetailsActivity target;

  private View ivBackView;

  public JiaDetailsActivity_ViewBinding(JiaDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JiaDetailsActivity_ViewBinding(final JiaDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    // The description names only the method, because this view has no activity field and is never
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is handed on, so the activity's handler can tell its sources apart by
        // id.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JiaDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into an IllegalStateException.
    this.target = null;

    target.iv_img = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
