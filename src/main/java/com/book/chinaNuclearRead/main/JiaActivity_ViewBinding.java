/*
 * Binds JiaActivity's title field and attaches a listener to each of eleven views: the back icon
 * and iv_img_1 to iv_img_10, all calling the activity's single onClick. None of the eleven is a
 * field on the activity, so each is kept here only so that unbind can remove its listener.
 * Construction fails at the first missing id. unbind clears the title, detaches every listener and
 * throws if it is called again.
 */
package com.book.chinaNuclearRead.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

public class JiaActivity_ViewBinding implements Unbinder {
  private JiaActivity target;

  /**
   * These eleven references exist only for unbind. A view that gets a listener in the constructor
   * without a matching field here and a line in unbind keeps its listener after unbind.
   */
  private View backView;

  private View iv1View;

  private View iv2View;

  private View iv3View;

  private View iv4View;

  private View iv5View;

  private View iv6View;

  private View iv7View;

  private View iv8View;

  private View iv9View;

  private View iv10View;

  public JiaActivity_ViewBinding(JiaActivity target) {
    // Lookups start from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public JiaActivity_ViewBinding(final JiaActivity target, View source) {
    this.target = target;

    // The title is the only view stored on the activity, and its id must resolve to a TextView.
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // Debouncing drops rapid repeated taps, and the view is handed to onClick, which chooses its
    // action from the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_img_1 to iv_img_10 follow the same pattern: a required lookup, keeping the view, then
    // attaching the debounced listener.
    view = Utils.findRequiredView(source, R.id.iv_img_1, "method 'onClick'");
    iv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_2, "method 'onClick'");
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_3, "method 'onClick'");
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_4, "method 'onClick'");
    iv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_5, "method 'onClick'");
    iv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_6, "method 'onClick'");
    iv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_7, "method 'onClick'");
    iv7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_8, "method 'onClick'");
    iv8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_9, "method 'onClick'");
    iv9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_10, "method 'onClick'");
    iv10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JiaActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top_title = null;

    // Removing each listener drops the view's path back to the activity, and the order of removal
    // does not matter.
    backView.setOnClickListener(null);
    backView = null;
    iv1View.setOnClickListener(null);
    iv1View = null;
    iv2View.setOnClickListener(null);
    iv2View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;
    iv4View.setOnClickListener(null);
    iv4View = null;
    iv5View.setOnClickListener(null);
    iv5View = null;
    iv6View.setOnClickListener(null);
    iv6View = null;
    iv7View.setOnClickListener(null);
    iv7View = null;
    iv8View.setOnClickListener(null);
    iv8View = null;
    iv9View.setOnClickListener(null);
    iv9View = null;
    iv10View.setOnClickListener(null);
    iv10View = null;
  }
}
