/*
 * Connects SearchBookActivity's annotated view fields to views found under a root view, and sends
 * clicks on the back icon and the search button to the activity's onClick. The constructor does
 * all the binding, and unbind undoes it by nulling the fields and removing both click listeners.
 */
package com.book.chinaNuclearRead.book;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchBookActivity_ViewBinding implements Unbinder {
  private SearchBookActivity target;

  private View ivBackView;

  private View btnSearchView;

  /**
   * Uses the window's decor view as the root in which views are looked up.
   */
  @UiThread
  public SearchBookActivity_ViewBinding(SearchBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBookActivity_ViewBinding(final SearchBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", Button.class);
    // Kept so unbind can remove the button's listener.
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
  }

  /**
   * A second call throws because target is already null. Clearing the fields and listeners stops
   * the views and the activity from referencing each other.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.et_search = null;
    target.btn_search = null;
    target.view_empty = null;
    target.ll_refresh = null;
    target.lv_content = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
