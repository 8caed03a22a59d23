/*
 * Connects MyIntegralActivity to its layout. It finds each bound view by id and casts it to the
 * field's type. The back button, the right-hand label and the info label also get a click listener
 * that forwards to the activity's onClick. Those three views are kept in their own fields so
 * unbind can detach their listeners later. unbind clears the activity's view fields and removes
 * the three listeners, and it can run only once; a second call throws IllegalStateException.
 */
package com.book.chinaNuclearRead.mine.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

public class MyIntegralActivity_ViewBinding implements Unbinder {
  private MyIntegralActivity target;

  private View ivBackView;

  private View tvRightView;

  private View tvIntegralInfoView;

  /**
   * With no view given, lookups start from the activity window's decor view, which holds the whole
   * content layout.
   */
  public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyIntegralActivity_ViewBinding(final MyIntegralActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a missing view fails at bind
    // time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_integral_info, "field 'tv_integral_info' and method 'onClick'");
    target.tv_integral_info = Utils.castView(view, R.id.tv_integral_info, "field 'tv_integral_info'", TextView.class);
    tvIntegralInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.lv_work = Utils.findRequiredViewAsType(source, R.id.lv_work, "field 'lv_work'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyIntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.tv_right = null;
    target.tv_integral = null;
    target.tv_integral_info = null;
    target.lv_work = null;

    // Listeners are detached through the separately kept view references, because the activity's
    // fields were already nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvIntegralInfoView.setOnClickListener(null);
    tvIntegralInfoView = null;
  }
}
