/*
 * Connects AIIntelligentExpertActivity to its layout. It finds the title view, keeps the back and
 * image views, and sends their clicks to the activity's onClick. unbind then removes those
 * listeners and references, and the constructor and unbind must each run once, in that order.
 */
package com.book.chinaNuclearRead.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

public class AIIntelligentExpertActivity_ViewBinding implements Unbinder {
  private AIIntelligentExpertActivity target;

  private View viewIvBack;

  private View viewIvImg;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be set.
   */
  public AIIntelligentExpertActivity_ViewBinding(AIIntelligentExpertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AIIntelligentExpertActivity_ViewBinding(final AIIntelligentExpertActivity target,
      View source) {
    this.target = target;

    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onClick'");
    viewIvImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Dropping the listeners and stored views lets the activity and its views be released. A second
   * call throws, because target is already null.
   */
  @Override
  public void unbind() {
    AIIntelligentExpertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top_title = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvImg.setOnClickListener(null);
    viewIvImg = null;
  }
}
