/*
 * Binds a SearchAllPostActivity to seven views, including the tag row, and routes clicks on the
 * back and search views to its onClick; unbind clears the fields and detaches both listeners. The
 * one-argument constructor reads views from the window's decor view, so it must run after the
 * content view is set.
 */
package com.book.chinaNuclearRead.community;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

// Hand-written in the form of ButterKnife's generated bindings.
public class SearchAllPostActivity_ViewBinding implements Unbinder {
  private SearchAllPostActivity target;

  /**
   * The clicked views are kept apart from the target so unbind can still remove their listeners
   * once the target's fields are nulled.
   */
  private View ivBackView;

  private View btnSearchView;

  public SearchAllPostActivity_ViewBinding(SearchAllPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchAllPostActivity_ViewBinding(final SearchAllPostActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws an IllegalStateException naming the field and the click method; castView
    // throws the same way on a wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops further clicks until the main thread runs its next posted
    // task, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_tag = Utils.findRequiredViewAsType(source, R.id.lv_tag, "field 'lv_tag'", RecyclerView.class);
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchAllPostActivity target = this.target;
    // Unbinding twice fails here rather than touching already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.et_search = null;
    target.btn_search = null;
    target.lv_tag = null;
    target.ll_refresh = null;
    target.lv_content = null;
    target.view_empty = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
