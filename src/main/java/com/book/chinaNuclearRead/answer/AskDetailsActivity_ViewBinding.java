/*
 * Binds the activity's eight view fields and routes clicks on iv_back and btn_reply to its
 * onClick, then undoes both on unbind. The two clickable views are also kept in their own fields
 * so that unbind can remove their listeners.
 */
package com.book.chinaNuclearRead.answer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

// Hand-written in the form of ButterKnife's generated bindings.
public class AskDetailsActivity_ViewBinding implements Unbinder {
  private AskDetailsActivity target;

  private View ivBackView;

  private View btnReplyView;

  public AskDetailsActivity_ViewBinding(AskDetailsActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AskDetailsActivity_ViewBinding(final AskDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once as a plain View, so the same reference gets both the cast field and
    // the click listener. The message names the field and the method for the error thrown when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, until it
    // re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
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
    AskDetailsActivity target = this.target;
    // A second unbind throws because the target is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.tv_title = null;
    target.tv_desc = null;
    target.tv_author = null;
    target.tv_reply = null;
    target.et_content = null;
    target.btn_reply = null;

    // The listeners are removed so the views no longer hold the activity through these anonymous
    // listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnReplyView.setOnClickListener(null);
    btnReplyView = null;
  }
}
