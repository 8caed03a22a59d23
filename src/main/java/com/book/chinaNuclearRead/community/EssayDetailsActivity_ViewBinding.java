/*
 * Binds the essay screen's ten views by id and routes taps on iv_back, tv_works and tv_rank to the
 * activity's onClick(View). The constructor looks up every view and attaches the listeners before
 * the activity uses them, failing if a view is missing. unbind may run once; it clears every field
 * and then detaches the three listeners it kept.
 */
package com.book.chinaNuclearRead.community;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

// Hand-written in the form of ButterKnife's generated bindings.
public class EssayDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already released.
   */
  private EssayDetailsActivity target;

  /**
   * The clickable views are held here because unbind clears the activity's own fields before it
   * detaches their listeners.
   */
  private View ivBackView;

  private View tvWorksView;

  private View tvRankView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public EssayDetailsActivity_ViewBinding(EssayDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EssayDetailsActivity_ViewBinding(final EssayDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops any click that arrives before its posted reset runs
    // on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType also throws when the view found is not of the given class.
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_works, "field 'tv_works' and method 'onClick'");
    target.tv_works = Utils.castView(view, R.id.tv_works, "field 'tv_works'", TextView.class);
    tvWorksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank, "field 'tv_rank' and method 'onClick'");
    target.tv_rank = Utils.castView(view, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    tvRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
    target.lv_rank = Utils.findRequiredViewAsType(source, R.id.lv_rank, "field 'lv_rank'", RecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EssayDetailsActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.iv_img = null;
    target.web_view = null;
    target.tv_works = null;
    target.tv_rank = null;
    target.ll_refresh = null;
    target.lv_content = null;
    target.lv_rank = null;
    target.view_empty = null;

    // Detaching the listeners drops their references to the activity, which each captured as
    // target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvWorksView.setOnClickListener(null);
    tvWorksView = null;
    tvRankView.setOnClickListener(null);
    tvRankView = null;
  }
}
