/*
 * Looks up nine views of LibraryDetailActivity's layout and assigns them to the activity's fields.
 * It also hooks three clickable views (back, download and the save row) to the activity's onClick.
 * The save row has no field in the activity, so it is found only for its listener. unbind nulls
 * the nine fields and then detaches and drops the three listener views.
 */
package com.book.chinaNuclearRead.book;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

/**
 * Binds LibraryDetailActivity's views by id and routes the clicks to onClick; unbind releases them once.
 */
public class LibraryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which makes a second call throw.
   */
  private LibraryDetailActivity target;

  private View ivBackView;

  private View btnDownView;

  private View llSaveView;

  /**
   * The decor view is the lookup root, so the activity's content view must already be set.
   */
  public LibraryDetailActivity_ViewBinding(LibraryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LibraryDetailActivity_ViewBinding(final LibraryDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    // The download button is both a field and a click target. onClick tells it apart from back and
    // the save row by id.
    view = Utils.findRequiredView(source, R.id.btn_down, "field 'btn_down' and method 'onClick'");
    target.btn_down = Utils.castView(view, R.id.btn_down, "field 'btn_down'", Button.class);
    btnDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_save = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'iv_save'", ImageView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    // Only a listener is needed here, so the view is not cast. The layout must still contain
    // ll_save, or this lookup throws.
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onClick'");
    llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LibraryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.iv_img = null;
    target.tv_name = null;
    target.tv_author = null;
    target.tv_info = null;
    target.btn_down = null;
    target.iv_save = null;
    target.tv_save = null;

    // The anonymous listeners hold the final target. Detaching them removes that link from views
    // that may outlive the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnDownView.setOnClickListener(null);
    btnDownView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;
  }
}
