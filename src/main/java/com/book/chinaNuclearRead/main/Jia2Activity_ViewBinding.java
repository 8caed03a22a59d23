/*
 * Binds Jia2Activity's title text and first image, and routes taps on the back icon and all three
 * images to its onClick. Only iv_1 is both a field and a click target, while iv_back, iv_2 and
 * iv_3 get listeners without fields. Each view with a listener is held so that unbind can detach
 * it, and unbind may run only once.
 */
package com.book.chinaNuclearRead.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

public class Jia2Activity_ViewBinding implements Unbinder {
  private Jia2Activity target;

  private View iv1View;

  private View backView;

  private View iv2View;

  private View iv3View;

  public Jia2Activity_ViewBinding(Jia2Activity target) {
    // The decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  public Jia2Activity_ViewBinding(final Jia2Activity target, View source) {
    this.target = target;

    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'iv_1' and method 'onClick'");
    target.iv_1 = Utils.castView(view, R.id.iv_1, "field 'iv_1'", ImageView.class);
    iv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method because no field receives this view; it appears in the
    // error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "method 'onClick'");
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3, "method 'onClick'");
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Jia2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two field-backed views are cleared on the activity, and the rest are released
    // through the references held below.
    target.tv_top_title = null;
    target.iv_1 = null;

    iv1View.setOnClickListener(null);
    iv1View = null;
    backView.setOnClickListener(null);
    backView = null;
    iv2View.setOnClickListener(null);
    iv2View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;
  }
}
