/*
 * Wires ArticleActivity's views to its fields and routes five of them (the only-master and reply
 * buttons, back, the author row and the right-hand icon) to the activity's onClick. The
 * constructor looks each id up under a source view and assigns the typed view to the activity's
 * field. For the clickable ones it also keeps the raw View in a field of this class. unbind undoes
 * both halves: it nulls the activity's fields, then strips the listeners from the kept views, and
 * it may run only once.
 */
package com.book.chinaNuclearRead.community;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.view.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ArticleActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private ArticleActivity target;

  /**
   * Kept only so unbind can remove the listener; the other four View fields below serve the same
   * role.
   */
  private View btnOnlyMasterView;

  private View btnReplyView;

  private View ivBackView;

  private View rlAuthorView;

  private View ivRightView;

  public ArticleActivity_ViewBinding(ArticleActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class; the quoted text names the field in that message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.wb_content = Utils.findRequiredViewAsType(source, R.id.wb_content, "field 'wb_content'", WebView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    // Clickable views are found and cast in two steps so the same View can be stored in the field
    // and also given a listener; the description names the method too, so a missing view is
    // reported against both.
    view = Utils.findRequiredView(source, R.id.btn_only_master, "field 'btn_only_master' and method 'onClick'");
    target.btn_only_master = Utils.castView(view, R.id.btn_only_master, "field 'btn_only_master'", Button.class);
    btnOnlyMasterView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same onClick and pass the clicked view, leaving the
        // activity to tell them apart by id.
        target.onClick(p0);
      }
    });
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    target.tv_qzone = Utils.findRequiredViewAsType(source, R.id.tv_qzone, "field 'tv_qzone'", TextView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.tv_wechat_moments = Utils.findRequiredViewAsType(source, R.id.tv_wechat_moments, "field 'tv_wechat_moments'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_author, "field 'rl_author' and method 'onClick'");
    target.rl_author = Utils.castView(view, R.id.rl_author, "field 'rl_author'", RelativeLayout.class);
    rlAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
  }

  @Override
  public void unbind() {
    ArticleActivity target = this.target;
    // A second call lands here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above fails for any later call.
    this.target = null;

    target.tv_title = null;
    target.tv_author = null;
    target.tv_date = null;
    target.wb_content = null;
    target.iv_head = null;
    target.btn_only_master = null;
    target.tv_qq = null;
    target.tv_qzone = null;
    target.tv_wechat = null;
    target.tv_wechat_moments = null;
    target.tv_comm_num = null;
    target.lv_comment = null;
    target.et_content = null;
    target.btn_reply = null;
    target.iv_back = null;
    target.tv_top_title = null;
    target.rl_author = null;
    target.iv_right = null;
    target.ll_refresh = null;

    // Each anonymous listener holds the activity through the captured target, so removing the
    // listeners stops these views from keeping it reachable.
    btnOnlyMasterView.setOnClickListener(null);
    btnOnlyMasterView = null;
    btnReplyView.setOnClickListener(null);
    btnReplyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlAuthorView.setOnClickListener(null);
    rlAuthorView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
