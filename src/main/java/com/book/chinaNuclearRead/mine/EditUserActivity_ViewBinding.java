/*
 * Looks up each of EditUserActivity's widgets by id under a root view and stores them in the
 * activity's fields. It attaches click listeners to the back arrow, the avatar and the save
 * button, and all three call the same onClick. The three clicked views are also kept here so
 * unbind can detach their listeners. unbind nulls the activity fields and may run only once.
 */
package com.book.chinaNuclearRead.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

/**
 * Binds EditUserActivity's views and sends clicks to its onClick. unbind clears them.
 */
public class EditUserActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Null afterwards marks the binding as released.
   */
  private EditUserActivity target;

  private View ivBackClick;
  private View ivHeadClick;
  private View btnSureClick;

  public EditUserActivity_ViewBinding(EditUserActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditUserActivity_ViewBinding(final EditUserActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the layout lacks this id, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClick = view;
    // The debouncing listener ignores a second tap that arrives before clicks are re-enabled after
    // the first, so a rapid double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only looked up and cast.
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onClick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    ivHeadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_info = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'et_info'", EditText.class);
    target.et_birthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'et_birthday'", EditText.class);
    target.rb_man = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RadioButton.class);
    target.rb_woman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rb_woman'", RadioButton.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    btnSureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditUserActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.iv_head = null;
    target.et_name = null;
    target.et_info = null;
    target.et_birthday = null;
    target.rb_man = null;
    target.rb_woman = null;
    target.et_email = null;
    target.btn_sure = null;

    // Detaches the listeners so the views no longer hold the activity through the anonymous
    // classes.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    ivHeadClick.setOnClickListener(null);
    ivHeadClick = null;
    btnSureClick.setOnClickListener(null);
    btnSureClick = null;
  }
}
