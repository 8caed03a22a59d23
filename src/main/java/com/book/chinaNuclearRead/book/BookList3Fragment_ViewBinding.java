/*
 * Connects BookList3Fragment's @BindView fields and its onClick handler to the inflated layout.
 * The constructor looks up each id in the source view, casts it to the field's type and stores it
 * on the fragment. It also routes clicks on four views to target.onClick through debouncing
 * listeners. Those four views are kept in fields so that unbind can detach their listeners after
 * clearing every fragment field.
 */
package com.book.chinaNuclearRead.book;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.view.SelectableRoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class BookList3Fragment_ViewBinding implements Unbinder {
  private BookList3Fragment target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners.
   */
  private View allBookMoreView;

  private View newBookView;

  private View bookMoreView;

  private View newBookMoreView;

  @UiThread
  public BookList3Fragment_ViewBinding(final BookList3Fragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_all_book = Utils.findRequiredViewAsType(source, R.id.lv_all_book, "field 'lv_all_book'", RecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
    target.ll_book_more = Utils.findRequiredViewAsType(source, R.id.ll_book_more, "field 'll_book_more'", LinearLayout.class);
    target.lv_book = Utils.findRequiredViewAsType(source, R.id.lv_book, "field 'lv_book'", RecyclerView.class);
    View view;
    // ll_all_book_more is both a field and a click target, so it is looked up as a plain View,
    // cast for the field, and the same view gets the listener. The description string names the
    // field and method in the error thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_all_book_more, "field 'll_all_book_more' and method 'onClick'");
    target.ll_all_book_more = Utils.castView(view, R.id.ll_all_book_more, "field 'll_all_book_more'", LinearLayout.class);
    allBookMoreView = view;
    // DebouncingOnClickListener ignores a second click arriving while an earlier one is still
    // being handled, so one tap cannot open two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_new_book = Utils.findRequiredViewAsType(source, R.id.lv_new_book, "field 'lv_new_book'", RecyclerView.class);
    target.ll_new_book_more = Utils.findRequiredViewAsType(source, R.id.ll_new_book_more, "field 'll_new_book_more'", LinearLayout.class);
    target.flexBox = Utils.findRequiredViewAsType(source, R.id.flexBox, "field 'flexBox'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_book, "field 'll_new_book' and method 'onClick'");
    target.ll_new_book = Utils.castView(view, R.id.ll_new_book, "field 'll_new_book'", RelativeLayout.class);
    newBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", SelectableRoundedImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_book_more, "method 'onClick'");
    bookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_book_more, "method 'onClick'");
    newBookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookList3Fragment target = this.target;
    // Clearing target first makes any second unbind call throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.ll_refresh = null;
    target.lv_all_book = null;
    target.view_empty = null;
    target.ll_book_more = null;
    target.lv_book = null;
    target.ll_all_book_more = null;
    target.lv_new_book = null;
    target.ll_new_book_more = null;
    target.flexBox = null;
    target.ll_new_book = null;
    target.iv_img = null;
    target.tv_title = null;
    target.tv_info = null;
    target.tv_desc = null;

    // The listeners hold the fragment as target, so they are removed from the views as well as
    // dropping the view references.
    allBookMoreView.setOnClickListener(null);
    allBookMoreView = null;
    newBookView.setOnClickListener(null);
    newBookView = null;
    bookMoreView.setOnClickListener(null);
    bookMoreView = null;
    newBookMoreView.setOnClickListener(null);
    newBookMoreView = null;
  }
}
