/*
 * Binds LiveActivity's views by id and routes taps on four views to the activity's single
 * OnClick(View): the back button, the current-live and history-live tabs, and the go button.
 * OnClick receives the tapped view, so it can tell them apart. The four clickable views are kept
 * in fields so that unbind can remove their listeners. unbind then nulls every bound field and
 * throws if it runs twice.
 */
package com.book.chinaNuclearRead.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  private View ivBackView;

  private View tvCurrLiveView;

  private View tvHistoryLiveView;

  private View tvGoView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public LiveActivity_ViewBinding(LiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: find it by id, cast it into the field, keep it for
    // unbind, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'OnClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Debounces taps, so a rapid double tap on back runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_curr_live, "field 'tv_curr_live' and method 'OnClick'");
    target.tv_curr_live = Utils.castView(view, R.id.tv_curr_live, "field 'tv_curr_live'", TextView.class);
    tvCurrLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_live, "field 'tv_history_live' and method 'OnClick'");
    target.tv_history_live = Utils.castView(view, R.id.tv_history_live, "field 'tv_history_live'", TextView.class);
    tvHistoryLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_curr = Utils.findRequiredViewAsType(source, R.id.ll_curr, "field 'll_curr'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tv_go' and method 'OnClick'");
    target.tv_go = Utils.castView(view, R.id.tv_go, "field 'tv_go'", TextView.class);
    tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The field ll_refresh is bound to the refreshLayout id, not to an id of the same name.
    // Renaming either side needs the other kept in step.
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_live = Utils.findRequiredViewAsType(source, R.id.lv_live, "field 'lv_live'", RecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails the check above.
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.iv_img = null;
    target.web_view = null;
    target.tv_curr_live = null;
    target.tv_history_live = null;
    target.ll_curr = null;
    target.tv_go = null;
    target.ll_refresh = null;
    target.lv_live = null;
    target.view_empty = null;

    // Listeners are removed after the fields are nulled. The kept view references make this
    // possible even though target's fields are already gone.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCurrLiveView.setOnClickListener(null);
    tvCurrLiveView = null;
    tvHistoryLiveView.setOnClickListener(null);
    tvHistoryLiveView = null;
    tvGoView.setOnClickListener(null);
    tvGoView = null;
  }
}
