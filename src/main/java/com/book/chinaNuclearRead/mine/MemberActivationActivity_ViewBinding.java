/*
 * Connects a MemberActivationActivity's layout views to its fields and sends clicks on three of
 * them to the activity's onClick(View). The binding searches from a given root view, or from the
 * window's decor view when only the activity is passed. unbind reverses the binding once: it
 * clears the activity's fields and detaches each stored click listener, and a second call throws.
 */
package com.book.chinaNuclearRead.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

public class MemberActivationActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and nulled by unbind; a null value means the bindings are already cleared.
   */
  private MemberActivationActivity target;

  /**
   * Holds the clickable view only so unbind can take its listener off; the next two fields do the
   * same for the other two buttons.
   */
  private View view7f090132;

  private View view7f0900c4;

  private View view7f0900c6;

  public MemberActivationActivity_ViewBinding(MemberActivationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if its id is missing from source, so the layout must contain all
   * five views.
   */
  public MemberActivationActivity_ViewBinding(final MemberActivationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f090132 = view;
    // All three listeners forward to the same target.onClick, which branches on the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_get, "field 'btn_get' and method 'onClick'");
    target.btn_get = Utils.castView(view, R.id.btn_get, "field 'btn_get'", Button.class);
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btn_go' and method 'onClick'");
    target.btn_go = Utils.castView(view, R.id.btn_go, "field 'btn_go'", Button.class);
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // et_code has no click handler, so only the activity's field is set for it.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the fields be cleared after this.target is set to null.
    MemberActivationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.btn_get = null;
    target.btn_go = null;
    target.et_code = null;

    // The three stored views are non-null after construction; removing their listeners drops the
    // last references back to the activity.
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
  }
}
