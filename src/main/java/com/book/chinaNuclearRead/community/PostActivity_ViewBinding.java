/*
 * Binds the post screen's thirteen views by id and routes taps on iv_back, iv_right and btn_reply
 * to the activity's onClick(View). The constructor looks up every view and attaches the listeners,
 * failing if a view is missing or of the wrong type. unbind may run once; it clears every field on
 * the activity and then detaches the three listeners it kept.
 */
package com.book.chinaNuclearRead.community;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.view.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

// Hand-written in the form of ButterKnife's generated bindings.
public class PostActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private PostActivity target;

  /**
   * The three click views are held here so unbind can still reach them after the activity's fields
   * are cleared.
   */
  private View ivBackView;

  private View ivRightView;

  private View btnReplyView;

  /**
   * Uses the window's decor view, so the activity's content view must already be set.
   */
  public PostActivity_ViewBinding(PostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostActivity_ViewBinding(final PostActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id; the string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops any click that arrives before its posted reset runs on the
    // main thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // iv_head is checked against the app's CircleImageView class, so the layout must declare that
    // type or binding throws.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.wb_content = Utils.findRequiredViewAsType(source, R.id.wb_content, "field 'wb_content'", WebView.class);
    target.tv_comm_num = Utils.findRequiredViewAsType(source, R.id.tv_comm_num, "field 'tv_comm_num'", TextView.class);
    target.lv_comment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lv_comment'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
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
    PostActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.iv_right = null;
    target.ll_refresh = null;
    target.tv_title = null;
    target.iv_head = null;
    target.tv_author = null;
    target.tv_date = null;
    target.wb_content = null;
    target.tv_comm_num = null;
    target.lv_comment = null;
    target.et_content = null;
    target.btn_reply = null;

    // Detaching the listeners drops their references to the activity, which each captured as
    // target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    btnReplyView.setOnClickListener(null);
    btnReplyView = null;
  }
}
