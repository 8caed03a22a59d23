/*
 * Looks up AudioPlayActivity's views in a given root, stores seven of them in the activity's
 * fields and sends clicks on six views to the activity's single onClick, which tells them apart by
 * the view passed in. This binding also keeps each clickable view in its own field so unbind can
 * remove its listener. That includes the four views (prev, next, catalogue, close) that have no
 * field on the activity. unbind runs after the constructor, once; a second call throws.
 */
package com.book.chinaNuclearRead.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

/**
 * Binds AudioPlayActivity's views; back, play, previous, next, catalogue and timer clicks go to its onClick.
 */
public class AudioPlayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private AudioPlayActivity target;

  private View viewIvBack;

  private View viewIvPlay;

  private View viewTvPrev;

  private View viewTvNext;

  private View viewTvCatalogue;

  private View viewTvClose;

  public AudioPlayActivity_ViewBinding(AudioPlayActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public AudioPlayActivity_ViewBinding(final AudioPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or has another type, so a layout change shows up at bind time rather than as a
    // later null.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClick'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    viewIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    // Only the listener is bound here: the activity has no field for this view, so viewTvPrev is
    // the only place the reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_prev, "method 'onClick'");
    viewTvPrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_catalogue, "method 'onClick'");
    viewTvCatalogue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target before clearing the field so the activity's view fields can still be
    // nulled below.
    AudioPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.iv_back = null;
    target.tv_top_title = null;
    target.iv_img = null;
    target.tv_name = null;
    target.iv_play = null;
    target.lv_list = null;

    // Listeners are removed from the views themselves so the views no longer reach the activity
    // through the anonymous listeners.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;

    viewTvPrev.setOnClickListener(null);
    viewTvPrev = null;

    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    viewTvCatalogue.setOnClickListener(null);
    viewTvCatalogue = null;

    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
  }
}
