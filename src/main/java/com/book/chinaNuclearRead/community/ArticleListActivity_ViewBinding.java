/*
 * Binds the back icon, the title and the tag list to ArticleListActivity's fields and sends
 * back-icon clicks to its onClick. On unbind it nulls those fields and removes the listener, and
 * unbind may run only once.
 */
package com.book.chinaNuclearRead.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

// Hand-written in the form of ButterKnife's generated bindings.
public class ArticleListActivity_ViewBinding implements Unbinder {
  private ArticleListActivity target;

  private View ivBackView;

  public ArticleListActivity_ViewBinding(ArticleListActivity target) {
    // Searches the whole activity view tree, rooted at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleListActivity_ViewBinding(final ArticleListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Called with no argument, matching the activity's parameterless onClick.
        target.onClick();
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.lv_tag = Utils.findRequiredViewAsType(source, R.id.lv_tag, "field 'lv_tag'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ArticleListActivity target = this.target;
    // Reached on a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.lv_tag = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
