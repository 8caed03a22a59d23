/*
 * Connects ExhibitDetailsActivity's annotated fields to views found under a root view, and sends
 * clicks on the back image to the activity's onClick through a debouncing listener. unbind may run
 * once: it clears the fields and detaches the listener, and a second call throws.
 */
package com.book.chinaNuclearRead.organ;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

/**
 * Binds ExhibitDetailsActivity's views; back clicks go to its onClick.
 */
public class ExhibitDetailsActivity_ViewBinding implements Unbinder {
  private ExhibitDetailsActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target's fields are cleared.
   */
  private View viewIvBack;

  public ExhibitDetailsActivity_ViewBinding(ExhibitDetailsActivity target) {
    // Uses the window's decor view as the root, so views are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ExhibitDetailsActivity_ViewBinding(final ExhibitDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string only
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    ExhibitDetailsActivity target = this.target;
    // The target is set to null below, so a second unbind lands here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.iv_img = null;
    target.tv_title = null;
    target.tv_desc = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
