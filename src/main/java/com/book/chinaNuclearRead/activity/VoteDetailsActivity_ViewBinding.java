/*
 * Binds VoteDetailsActivity's back button, texts and vote button by id. Taps on both buttons go to
 * the activity's onClick(View), which tells them apart by the view's id. unbind clears the fields
 * and both listeners, and it throws if it runs twice.
 */
package com.book.chinaNuclearRead.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

// Hand-written in the form of ButterKnife's generated bindings.
public class VoteDetailsActivity_ViewBinding implements Unbinder {
  private VoteDetailsActivity target;

  private View ivBackView;

  private View tvVoteView;

  /**
   * Searches the decor view, so it must run after the layout is set.
   */
  public VoteDetailsActivity_ViewBinding(VoteDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoteDetailsActivity_ViewBinding(final VoteDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Debounced, so a rapid double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vote, "field 'tv_vote' and method 'onClick'");
    target.tv_vote = Utils.castView(view, R.id.tv_vote, "field 'tv_vote'", TextView.class);
    // Kept so unbind can detach this listener after target's tv_vote field is nulled.
    tvVoteView = view;
    // Passes the tapped view on, so onClick can check its id against iv_back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoteDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.tv_title = null;
    target.tv_author = null;
    target.tv_num = null;
    target.tv_vote = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    // Both kept views lose their listeners, so neither keeps the activity reachable through a
    // listener afterwards.
    tvVoteView.setOnClickListener(null);
    tvVoteView = null;
  }
}
