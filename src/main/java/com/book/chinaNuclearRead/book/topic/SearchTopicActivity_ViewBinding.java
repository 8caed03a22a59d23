/*
 * Wires SearchTopicActivity to its views with ButterKnife. The constructor looks up each required
 * view under the source view and casts it into the matching activity field. It also hooks iv_back
 * and btn_search to the activity's onClick through DebouncingOnClickListener. The one-argument
 * constructor uses the window's decor view as the source, so the activity's content view must be
 * set first. unbind clears the fields and both listeners and may run only once.
 */
package com.book.chinaNuclearRead.book.topic;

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

public class SearchTopicActivity_ViewBinding implements Unbinder {
  private SearchTopicActivity target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View view7f0a022b;

  /**
   * Kept so unbind can detach the click listener from the search button.
   */
  private View view7f0a0115;

  public SearchTopicActivity_ViewBinding(SearchTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchTopicActivity_ViewBinding(final SearchTopicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent under the source
    // view, so every bound id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f0a022b = view;
    // Taps are routed to the activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", Button.class);
    view7f0a0115 = view;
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

  @Override
  public void unbind() {
    SearchTopicActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.et_search = null;
    target.btn_search = null;
    target.view_empty = null;
    target.ll_refresh = null;
    target.lv_content = null;

    view7f0a022b.setOnClickListener(null);
    view7f0a022b = null;
    view7f0a0115.setOnClickListener(null);
    view7f0a0115 = null;
  }
}
