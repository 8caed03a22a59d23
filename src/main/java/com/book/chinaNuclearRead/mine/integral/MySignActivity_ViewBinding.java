/*
 * Connects MySignActivity to its layout by finding each bound view by id and casting it to the
 * field's type. Any missing or mistyped view throws during construction. Only the back button gets
 * a click listener, and it calls the activity's no-argument onClick. unbind clears every view
 * field and detaches that listener through the kept ivBackView reference. It throws
 * IllegalStateException if called a second time.
 */
package com.book.chinaNuclearRead.mine.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

public class MySignActivity_ViewBinding implements Unbinder {
  private MySignActivity target;

  private View ivBackView;

  /**
   * With no explicit root, views are looked up under the activity window's decor view.
   */
  public MySignActivity_ViewBinding(MySignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySignActivity_ViewBinding(final MySignActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that follows another too closely, so a burst of taps
    // leads to a single finish call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.lv_calendar = Utils.findRequiredViewAsType(source, R.id.lv_calendar, "field 'lv_calendar'", RecyclerView.class);
    target.rl_today = Utils.findRequiredViewAsType(source, R.id.rl_today, "field 'rl_today'", RelativeLayout.class);
    target.tv_fraction = Utils.findRequiredViewAsType(source, R.id.tv_fraction, "field 'tv_fraction'", TextView.class);
    target.lv_reward = Utils.findRequiredViewAsType(source, R.id.lv_reward, "field 'lv_reward'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MySignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_num = null;
    target.lv_calendar = null;
    target.rl_today = null;
    target.tv_fraction = null;
    target.lv_reward = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
