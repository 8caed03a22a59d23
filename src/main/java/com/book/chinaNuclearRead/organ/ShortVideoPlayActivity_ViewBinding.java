/*
 * Looks up ShortVideoPlayActivity's five views under a root during construction, stores them in
 * its fields, and sends back and follow clicks to onClick. A view missing from the layout, or of
 * another type, throws during construction. unbind clears the fields and both listeners, and may
 * run only once.
 */
package com.book.chinaNuclearRead.organ;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

/**
 * Binds ShortVideoPlayActivity's views; back and follow clicks go to its onClick.
 */
public class ShortVideoPlayActivity_ViewBinding implements Unbinder {
  private ShortVideoPlayActivity target;

  private View viewIvBack;

  private View viewTvFollow;

  public ShortVideoPlayActivity_ViewBinding(ShortVideoPlayActivity target) {
    // Uses the decor view, so construct this only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ShortVideoPlayActivity_ViewBinding(final ShortVideoPlayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Stored so that unbind can remove the listener.
    viewIvBack = view;
    // Debounced: a repeat click that arrives while one is pending is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", VideoView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClick'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    viewTvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ShortVideoPlayActivity target = this.target;
    // A repeated unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.video_view = null;
    target.iv_head = null;
    target.tv_follow = null;
    target.tv_title = null;

    // The listeners are removed because the anonymous classes hold the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;
  }
}
