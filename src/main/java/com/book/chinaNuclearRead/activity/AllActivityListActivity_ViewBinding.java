/*
 * Binds the views of AllActivityListActivity to its fields and wires its two clickable icons. The
 * constructor finds each required view by id under the root, casts it to the field's type and
 * stores it on the target. The back and search icons each get their own debounced listener. Both
 * listeners forward the tapped view to the same onClick(View), which tells them apart by id.
 * unbind may run only once: it nulls the six fields, then detaches both listeners through the
 * views kept in this object.
 */
package com.book.chinaNuclearRead.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AllActivityListActivity_ViewBinding implements Unbinder {
  private AllActivityListActivity target;

  /**
   * The back icon, kept so that unbind can remove its listener.
   */
  private View view1063;

  /**
   * The search icon, kept for the same reason as the back icon.
   */
  private View view1067;

  @UiThread
  public AllActivityListActivity_ViewBinding(AllActivityListActivity target) {
    // Without an explicit root, ids are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllActivityListActivity_ViewBinding(final AllActivityListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing. The text names the field and the method it
    // feeds.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view1063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is forwarded so that the target's onClick can tell back from search by
        // its id.
        target.onClick(p0);
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    // The same lookup, cast and listener wiring is repeated for the search icon. The view is
    // reused as a local so both icons share one pattern.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    view1067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields with no click handler are found and cast in one step.
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllActivityListActivity target = this.target;
    // Calling unbind twice throws, because the target reference was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.iv_right = null;
    target.ll_refresh = null;
    target.lv_content = null;
    target.view_empty = null;

    // Listeners are removed through the kept views, because the target's fields have already been
    // set to null above.
    view1063.setOnClickListener(null);
    view1063 = null;
    view1067.setOnClickListener(null);
    view1067 = null;
  }
}
