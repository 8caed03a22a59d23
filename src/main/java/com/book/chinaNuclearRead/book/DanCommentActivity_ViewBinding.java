/*
 * Wires DanCommentActivity to its layout. Fourteen views are looked up by id and assigned to the
 * activity's fields. Three of them (back, like and reply) also get a click listener that forwards
 * to the activity's onClick. These three views are kept in fields of their own, so unbind can
 * still detach their listeners after it has nulled the activity's fields.
 */
package com.book.chinaNuclearRead.book;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds DanCommentActivity's views by id and routes the clicks to onClick; unbind releases them once.
 */
public class DanCommentActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind. That null state is the guard against a second unbind.
   */
  private DanCommentActivity target;

  /**
   * Kept apart from target.iv_back so the listener can still be removed after the activity field
   * has been cleared.
   */
  private View ivBackView;

  private View llLikeView;

  private View btnReplyView;

  /**
   * The window's decor view is the lookup root, so the activity's content view must be set before
   * this constructor runs.
   */
  public DanCommentActivity_ViewBinding(DanCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DanCommentActivity_ViewBinding(final DanCommentActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps because the raw view is also needed for the listener.
    // Each step throws if the id is missing or the view has another class.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a rapid repeat click, so a quick double tap calls onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.tv_like_num = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tv_like_num'", TextView.class);
    // The like row is both a field and a click target. It is routed to the same onClick as back
    // and reply, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'll_like' and method 'onClick'");
    target.ll_like = Utils.castView(view, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reply, "field 'btn_reply' and method 'onClick'");
    target.btn_reply = Utils.castView(view, R.id.btn_reply, "field 'btn_reply'", Button.class);
    btnReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DanCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_desc = null;
    target.tv_time = null;
    target.tv_num = null;
    target.iv_zan = null;
    target.tv_like_num = null;
    target.ll_like = null;
    target.ll_refresh = null;
    target.lv_content = null;
    target.view_empty = null;
    target.btn_reply = null;

    // The listeners capture the activity through target. Detaching them removes that link from the
    // views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
    btnReplyView.setOnClickListener(null);
    btnReplyView = null;
  }
}
