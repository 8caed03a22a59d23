/*
 * Binds AudioDetail2Activity's eleven view fields from its window and routes taps on five views
 * (back, collect icon, catalogue, play, comment) to the activity's single onClick, which switches
 * on the view id. Every lookup is required, so the content view must be set first. unbind clears
 * the fields and detaches the five listeners; calling it again throws.
 */
package com.book.chinaNuclearRead.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

/**
 * Binds AudioDetail2Activity's views; back, collect, catalogue, play and comment clicks go to its onClick.
 */
public class AudioDetail2Activity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws.
   */
  private AudioDetail2Activity target;

  /**
   * Clicked views are kept here so unbind can remove their listeners; play and comment have no
   * field on the activity, so these are their only references.
   */
  private View viewIvBack;

  private View viewIvRight;

  private View viewTvCatalogue;

  private View viewTvPlay;

  private View viewTvComment;

  /**
   * Looks views up under the window's decor view, so the activity's layout must already be set.
   */
  public AudioDetail2Activity_ViewBinding(AudioDetail2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioDetail2Activity_ViewBinding(final AudioDetail2Activity target, View source) {
    this.target = target;

    View view;
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener ignores taps that arrive while an earlier one across the
    // bound views is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_catalogue, "field 'tv_catalogue' and method 'onClick'");
    target.tv_catalogue = Utils.castView(view, R.id.tv_catalogue, "field 'tv_catalogue'", TextView.class);
    viewTvCatalogue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_related = Utils.findRequiredViewAsType(source, R.id.lv_related, "field 'lv_related'", RecyclerView.class);
    target.lv_comment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lv_comment'", RecyclerView.class);
    // Play and comment are bound for clicks only; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.tv_play, "method 'onClick'");
    viewTvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AudioDetail2Activity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.iv_back = null;
    target.tv_top_title = null;
    target.iv_right = null;
    target.iv_img = null;
    target.tv_title = null;
    target.tv_author = null;
    target.tv_desc = null;
    target.tv_catalogue = null;
    target.lv_related = null;
    target.lv_comment = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    viewIvRight.setOnClickListener(null);
    viewIvRight = null;

    viewTvCatalogue.setOnClickListener(null);
    viewTvCatalogue = null;

    viewTvPlay.setOnClickListener(null);
    viewTvPlay = null;

    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
  }
}
