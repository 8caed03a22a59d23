/*
 * Connects AIActivity to its layout. The constructor finds the title view and the three clickable
 * views, keeps references to them, and sends every click to the activity's onClick; unbind undoes
 * all of this. It must be bound once after the layout is set and unbound once before the activity
 * is released.
 */
package com.book.chinaNuclearRead.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

public class AIActivity_ViewBinding implements Unbinder {
  private AIActivity target;

  private View viewLlAiChat;

  private View viewIvBack;

  private View viewLlAiInfo;

  /**
   * Looks views up from the window's decor view, so the content must already be set or the
   * required lookups fail.
   */
  public AIActivity_ViewBinding(AIActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AIActivity_ViewBinding(final AIActivity target, View source) {
    this.target = target;

    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_ai_chat, "method 'onClick'");
    viewLlAiChat = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ai_info, "method 'onClick'");
    viewLlAiInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AIActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top_title = null;

    viewLlAiChat.setOnClickListener(null);
    viewLlAiChat = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlAiInfo.setOnClickListener(null);
    viewLlAiInfo = null;
  }
}
