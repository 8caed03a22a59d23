/*
 * Wires a LoginActivity's layout views into its fields and sends clicks on seven of them to the
 * activity's single onClick(View), then undoes all of that in unbind. Both constructors search
 * from a root view; the one-argument form uses the activity window's decor view. Each clickable
 * view is also kept in its own field here so unbind can later detach its listener. unbind is meant
 * to run once: a second call finds target null and throws.
 */
package com.book.chinaNuclearRead.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other six view fields below
   * serve the same purpose.
   */
  private View view7f090080;

  private View view7f090132;

  private View view7f090138;

  private View view7f0900c7;

  private View view7f090133;

  private View view7f0900c5;

  private View view7f090089;

  /**
   * Binds against the whole window, so every id below must be present somewhere in the activity's
   * content or binding fails.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must already contain every view below; findRequiredView and findRequiredViewAsType
   * throw instead of returning null, so a missing id stops binding at that view.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and method and appears only in the failure message if the id
    // is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f090132 = view;
    // Every clickable view gets a listener that forwards the clicked view to target.onClick, so
    // that method must tell the seven views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not remembered here,
    // because unbind only needs to clear the target's field for them.
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view7f090138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_psw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'et_psw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tv_forget' and method 'onClick'");
    target.tv_forget = Utils.castView(view, R.id.tv_forget, "field 'tv_forget'", TextView.class);
    view7f0900c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view7f090080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'tv_login_type' and method 'onClick'");
    target.tv_login_type = Utils.castView(view, R.id.tv_login_type, "field 'tv_login_type'", TextView.class);
    view7f090133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tv_get' and method 'onClick'");
    target.tv_get = Utils.castView(view, R.id.tv_get, "field 'tv_get'", TextView.class);
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.ll_agree = Utils.findRequiredViewAsType(source, R.id.ll_agree, "field 'll_agree'", LinearLayout.class);
    target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'onClick'");
    target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  /**
   * Clears what the constructor set: first the activity's fields, then the click listeners on the
   * views held here.
   */
  @Override
  public void unbind() {
    // Copying to a local before nulling the field lets the rest of the method use the activity
    // after this.target is cleared.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding views after unbinding; any later
    // use of these fields in the activity will see null.
    target.iv_back = null;
    target.tv_top_title = null;
    target.tv_right = null;
    target.et_phone = null;
    target.et_psw = null;
    target.tv_forget = null;
    target.btn_login = null;
    target.tv_login_type = null;
    target.tv_get = null;
    target.tv_tip = null;
    target.ll_agree = null;
    target.check_box = null;
    target.tv_agree = null;
    target.iv_eye = null;
    target.ll_root = null;

    // These fields were all set in the constructor, so they are non-null on the first unbind;
    // detaching the listener drops the listener's reference to the activity.
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
    view7f090138.setOnClickListener(null);
    view7f090138 = null;
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
    view7f090133.setOnClickListener(null);
    view7f090133 = null;
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
  }
}
