/*
 * Connects VideoDetailActivity's view fields to the views with the matching ids under a source
 * view and routes back and collect clicks to the activity's onClick. The constructor fills the
 * fields and installs the listeners. unbind nulls the fields and removes the listeners, and throws
 * if called twice. The two clickable views are stored so their listeners can be removed.
 */
package com.book.chinaNuclearRead.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.view.supervideoview.SuperVideoView2;

/**
 * Binds VideoDetailActivity's views; back and collect clicks go to its onClick.
 */
public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private VideoDetailActivity target;

  /**
   * Held only so unbind can detach its click listener.
   */
  private View viewIvBack;

  private View viewIvRight;

  /**
   * Uses the window's decor view as the root, so all ids must be in the activity layout.
   */
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when iv_back is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    // iv_right is the collect button; its clicks reach the same onClick, which switches on the
    // view id.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The player view is cast to SuperVideoView2; a view of another type under this id makes the
    // lookup throw.
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", SuperVideoView2.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
  }

  /**
   * After this, the activity's view fields are null, so code that still uses them, such as player
   * access in lifecycle callbacks, would fail.
   */
  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.iv_right = null;
    target.video_view = null;
    target.tv_title = null;
    target.tv_author = null;
    target.tv_desc = null;
    target.lv_content = null;

    // Clearing the listeners drops the views' references to listeners that hold the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
