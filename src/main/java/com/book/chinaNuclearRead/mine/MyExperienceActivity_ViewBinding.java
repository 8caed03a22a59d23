/*
 * Connects a MyExperienceActivity to its layout. It finds each required view by id and stores it
 * in the activity's fields. The back button and the day, week, month and all selectors get click
 * listeners that forward to the activity's onClick. Those five clickable views are also kept in
 * their own fields, so unbind can detach their listeners. Construct it once after the layout is
 * set, and unbind it once when the activity is done, because a second unbind throws.
 */
package com.book.chinaNuclearRead.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Holds the activity until unbind clears it; a null target means the binding has already been
 * released.
 */
public class MyExperienceActivity_ViewBinding implements Unbinder {
  private MyExperienceActivity target;

  /**
   * Each of these five fields holds one clickable view, so unbind can remove the listener that the
   * constructor set on it.
   */
  private View view2131362347;

  private View view2131363071;

  private View view2131363169;

  private View view2131363113;

  private View view2131363283;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public MyExperienceActivity_ViewBinding(MyExperienceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyExperienceActivity_ViewBinding(final MyExperienceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the quoted text names the
    // field and method in its message; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131362347 = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding. All five listeners call
    // the same onClick with the tapped view, so that method must tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in one step and are not kept
    // here.
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.tv_all_time = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tv_all_time'", TextView.class);
    target.tv_read_time = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'tv_read_time'", TextView.class);
    target.tv_listen_time = Utils.findRequiredViewAsType(source, R.id.tv_listen_time, "field 'tv_listen_time'", TextView.class);
    target.tv_class_time = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tv_class_time'", TextView.class);
    target.tv_other_time = Utils.findRequiredViewAsType(source, R.id.tv_other_time, "field 'tv_other_time'", TextView.class);
    target.bar_chart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'bar_chart'", BarChart.class);
    target.tv_read_num = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tv_read_num'", TextView.class);
    target.tv_listen_num = Utils.findRequiredViewAsType(source, R.id.tv_listen_num, "field 'tv_listen_num'", TextView.class);
    target.tv_class_num = Utils.findRequiredViewAsType(source, R.id.tv_class_num, "field 'tv_class_num'", TextView.class);
    // The period selectors are bound in the order day, week, month, all, and each one keeps its
    // view for unbind.
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tv_day' and method 'onClick'");
    target.tv_day = Utils.castView(view, R.id.tv_day, "field 'tv_day'", TextView.class);
    view2131363113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tv_week' and method 'onClick'");
    target.tv_week = Utils.castView(view, R.id.tv_week, "field 'tv_week'", TextView.class);
    view2131363283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'onClick'");
    target.tv_month = Utils.castView(view, R.id.tv_month, "field 'tv_month'", TextView.class);
    view2131363169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    view2131363071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every bound field on the activity and every listener, and leaves target null, so
   * neither the views nor the activity are held after this call.
   */
  @Override
  public void unbind() {
    MyExperienceActivity target = this.target;
    // A second unbind fails here instead of calling methods on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.tv_all_time = null;
    target.tv_read_time = null;
    target.tv_listen_time = null;
    target.tv_class_time = null;
    target.tv_other_time = null;
    target.bar_chart = null;
    target.tv_read_num = null;
    target.tv_listen_num = null;
    target.tv_class_num = null;
    target.tv_day = null;
    target.tv_week = null;
    target.tv_month = null;
    target.tv_all = null;

    // Listeners are removed through the views kept in these fields, because the activity's own
    // fields were nulled above.
    view2131362347.setOnClickListener(null);
    view2131362347 = null;
    view2131363113.setOnClickListener(null);
    view2131363113 = null;
    view2131363283.setOnClickListener(null);
    view2131363283 = null;
    view2131363169.setOnClickListener(null);
    view2131363169 = null;
    view2131363071.setOnClickListener(null);
    view2131363071 = null;
  }
}
