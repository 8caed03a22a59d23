/*
 * Binds RegisterActivity's back arrow, phone, code and password fields, get-code text, agreement
 * box and register button. Taps on five views go to the activity's single onClick. The two
 * agreement links get listeners but no fields, so unbind nulls seven fields but detaches five
 * listeners. The five clicked views are held here for that purpose, and unbind throws on a second
 * call.
 */
package com.book.chinaNuclearRead.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

/**
 * Binds RegisterActivity's views and sends clicks to its onClick. unbind clears them.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * One reference per clicked view, including the two that have no activity field.
   */
  private View ivBackClick;
  private View tvGetClick;
  private View tvUserAgreeClick;
  private View tvPrivacyClick;
  private View btnRegisterClick;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails at bind time with the description passed here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tv_get' and method 'onClick'");
    target.tv_get = Utils.castView(view, R.id.tv_get, "field 'tv_get'", TextView.class);
    tvGetClick = view;
    // The debouncing listener ignores a tap that arrives before clicks are re-enabled after the
    // previous one, so a rapid double tap on get-code opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_psw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'et_psw'", EditText.class);
    target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClick'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    btnRegisterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up only for its click handler; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_user_agree, "method 'onClick'");
    tvUserAgreeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    tvPrivacyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven bound fields are cleared; the agreement links never had one.
    target.iv_back = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_get = null;
    target.et_psw = null;
    target.check_box = null;
    target.btn_register = null;

    // All five listeners are detached, including those on the two link views.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvGetClick.setOnClickListener(null);
    tvGetClick = null;
    tvUserAgreeClick.setOnClickListener(null);
    tvUserAgreeClick = null;
    tvPrivacyClick.setOnClickListener(null);
    tvPrivacyClick = null;
    btnRegisterClick.setOnClickListener(null);
    btnRegisterClick = null;
  }
}
