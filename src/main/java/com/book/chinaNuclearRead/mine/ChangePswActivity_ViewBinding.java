/*
 * Wires ChangePswActivity's password-change form: it looks up twenty-one views under a root view,
 * stores them in the activity's fields, and gives six of them debounced click listeners: the get
 * button, three eye icons, the sure button and back. All six call the same onClick(View), so the
 * activity must tell them apart by the view it receives. unbind nulls every field and removes each
 * listener. The one-argument constructor uses the window's decor view as the root.
 */
package com.book.chinaNuclearRead.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

public class ChangePswActivity_ViewBinding implements Unbinder {
  private ChangePswActivity target;

  /**
   * The six clickable views are held here only so unbind can remove their listeners.
   */
  private View btnGetView;

  private View ivEye2View;

  private View ivEyeView;

  private View ivEye3View;

  private View btnSureView;

  private View ivBackView;

  public ChangePswActivity_ViewBinding(ChangePswActivity target) {
    // The decor view as root covers everything in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePswActivity_ViewBinding(final ChangePswActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: found once with findRequiredView, then cast and
    // stored in the field.
    View view;
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // A missing id throws at bind time, with a message naming both the field and the onClick
    // method.
    view = Utils.findRequiredView(source, R.id.btn_get, "field 'btn_get' and method 'onClick'");
    target.btn_get = Utils.castView(view, R.id.btn_get, "field 'btn_get'", Button.class);
    btnGetView = view;
    // Debouncing drops rapid repeated taps, so a quick double tap on the get button produces one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_old_psw = Utils.findRequiredViewAsType(source, R.id.tv_old_psw, "field 'tv_old_psw'", TextView.class);
    target.et_old_psw = Utils.findRequiredViewAsType(source, R.id.et_old_psw, "field 'et_old_psw'", EditText.class);
    target.et_new_psw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'et_new_psw'", EditText.class);
    // Each eye icon gets its own listener instance, but all three reach the same onClick with
    // their own view.
    view = Utils.findRequiredView(source, R.id.iv_eye_2, "field 'iv_eye_2' and method 'onClick'");
    target.iv_eye_2 = Utils.castView(view, R.id.iv_eye_2, "field 'iv_eye_2'", ImageView.class);
    ivEye2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'onClick'");
    target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye_3, "field 'iv_eye_3' and method 'onClick'");
    target.iv_eye_3 = Utils.castView(view, R.id.iv_eye_3, "field 'iv_eye_3'", ImageView.class);
    ivEye3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_confirm_psw = Utils.findRequiredViewAsType(source, R.id.et_confirm_psw, "field 'et_confirm_psw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // line_psw, line_phone and view_code are bound as plain View, so any view class in the layout
    // matches.
    target.line_psw = Utils.findRequiredViewAsType(source, R.id.line_psw, "field 'line_psw'", View.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.line_phone = Utils.findRequiredViewAsType(source, R.id.line_phone, "field 'line_phone'", View.class);
    target.ll_old = Utils.findRequiredViewAsType(source, R.id.ll_old, "field 'll_old'", LinearLayout.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    target.ll_new_1 = Utils.findRequiredViewAsType(source, R.id.ll_new_1, "field 'll_new_1'", LinearLayout.class);
    target.ll_new_2 = Utils.findRequiredViewAsType(source, R.id.ll_new_2, "field 'll_new_2'", LinearLayout.class);
    target.view_code = Utils.findRequiredViewAsType(source, R.id.view_code, "field 'view_code'", View.class);
    // The back button is bound last; its listener also calls onClick(View), the same handler as
    // the form buttons.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePswActivity target = this.target;
    // A second unbind throws instead of silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all twenty-one fields lets the views be released even while the activity object is
    // still referenced.
    target.tv_top_title = null;
    target.tv_phone = null;
    target.et_code = null;
    target.btn_get = null;
    target.tv_old_psw = null;
    target.et_old_psw = null;
    target.et_new_psw = null;
    target.iv_eye_2 = null;
    target.iv_eye = null;
    target.iv_eye_3 = null;
    target.et_confirm_psw = null;
    target.btn_sure = null;
    target.line_psw = null;
    target.et_phone = null;
    target.line_phone = null;
    target.ll_old = null;
    target.ll_code = null;
    target.ll_new_1 = null;
    target.ll_new_2 = null;
    target.view_code = null;
    target.iv_back = null;

    // Listeners are removed before the references are dropped; after this no tap reaches the
    // activity.
    btnGetView.setOnClickListener(null);
    btnGetView = null;
    ivEye2View.setOnClickListener(null);
    ivEye2View = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    ivEye3View.setOnClickListener(null);
    ivEye3View = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
