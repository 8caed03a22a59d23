/*
 * Binds BookshelfFragment's play button, title, TabLayout and ViewPager within a given view tree,
 * and sends play-button clicks to the fragment's onClick(View). unbind nulls the four fields and
 * removes the listener, and it works only once.
 */
package com.book.chinaNuclearRead.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.google.android.material.tabs.TabLayout;

public class BookshelfFragment_ViewBinding implements Unbinder {
  private BookshelfFragment target;

  /**
   * Kept so that the play button's listener can be removed after the fragment's field is cleared.
   */
  private View ivPlayView;

  /**
   * Unlike the activity bindings, there is no constructor that takes only the target, so the
   * caller must supply the fragment's root view.
   */
  public BookshelfFragment_ViewBinding(final BookshelfFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClick'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    ivPlayView = view;
    // Debounced, so a rapid second tap is dropped until the main thread resets the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", TabLayout.class);
    // Lookups run in order. The first missing or mistyped view throws and leaves the fields before
    // it assigned.
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BookshelfFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_play = null;
    target.tv_title = null;
    target.ll_tab = null;
    target.vp_content = null;

    // Detaching here releases the anonymous listener, which holds the final fragment reference.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
  }
}
