/*
 * Connects DanRankActivity's annotated view fields to the inflated layout and routes taps on the
 * back icon and the type row to its onClick. Views that carry a listener are also kept in private
 * fields so that unbind can detach them. unbind clears every bound field and may be called only
 * once.
 */
package com.book.chinaNuclearRead.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.google.android.material.tabs.TabLayout;

public class DanRankActivity_ViewBinding implements Unbinder {
  private DanRankActivity target;

  private View backView;

  private View llTypeView;

  public DanRankActivity_ViewBinding(DanRankActivity target) {
    // Uses the activity's decor view as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public DanRankActivity_ViewBinding(final DanRankActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, so a
    // mismatched layout fails at bind time.
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // A debounced listener drops rapid repeated taps and passes the tapped view on, so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onClick'");
    target.ll_type = Utils.castView(view, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", TabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DanRankActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top = null;
    target.iv_back = null;
    target.ll_type = null;
    target.tv_type = null;
    target.iv_type = null;
    target.ll_tab = null;
    target.vp_content = null;

    // Removing the listeners stops these views from holding a reference to the activity through
    // them.
    backView.setOnClickListener(null);
    backView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
  }
}
