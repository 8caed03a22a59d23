/*
 * Wires EditPostActivity's title field, RichEditor body, top bar and formatting icons to its
 * fields. It routes eight views (back, the right-hand text, insert image, bold, italic, H1, H2 and
 * H3) to one onClick(View). The constructor finds each id under the source view and also keeps the
 * clickable views here. After nulling the activity's eleven fields, unbind uses them to detach the
 * listeners. unbind throws if called after the bindings were already cleared.
 */
package com.book.chinaNuclearRead.community;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import jp.wasabeef.richeditor.RichEditor;

public class EditPostActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, marking the bindings as cleared.
   */
  private EditPostActivity target;

  /**
   * This and the seven View fields below exist only for removing listeners in unbind.
   */
  private View ivBackView;

  private View tvRightView;

  private View ivInsertImageView;

  private View ivBoldView;

  private View ivItalicView;

  private View ivH1View;

  private View ivH2View;

  private View ivH3View;

  public EditPostActivity_ViewBinding(EditPostActivity target) {
    // Looks ids up across the whole activity, starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditPostActivity_ViewBinding(final EditPostActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and the quoted text names
    // both the field and the method; castView throws if the type differs.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click arriving while an earlier one is still being
    // handled, so a double tap on an icon runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    // The body is a RichEditor from the richeditor library rather than a plain EditText, and it
    // gets no listener here.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", RichEditor.class);
    // The six toolbar icons from here on are bound the same way and all pass the clicked view,
    // leaving onClick to tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_insert_image, "field 'iv_insert_image' and method 'onClick'");
    target.iv_insert_image = Utils.castView(view, R.id.iv_insert_image, "field 'iv_insert_image'", ImageView.class);
    ivInsertImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bold, "field 'iv_bold' and method 'onClick'");
    target.iv_bold = Utils.castView(view, R.id.iv_bold, "field 'iv_bold'", ImageView.class);
    ivBoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_italic, "field 'iv_italic' and method 'onClick'");
    target.iv_italic = Utils.castView(view, R.id.iv_italic, "field 'iv_italic'", ImageView.class);
    ivItalicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_h1, "field 'iv_h1' and method 'onClick'");
    target.iv_h1 = Utils.castView(view, R.id.iv_h1, "field 'iv_h1'", ImageView.class);
    ivH1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_h2, "field 'iv_h2' and method 'onClick'");
    target.iv_h2 = Utils.castView(view, R.id.iv_h2, "field 'iv_h2'", ImageView.class);
    ivH2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_h3, "field 'iv_h3' and method 'onClick'");
    target.iv_h3 = Utils.castView(view, R.id.iv_h3, "field 'iv_h3'", ImageView.class);
    ivH3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPostActivity target = this.target;
    // Hit on any unbind after the first, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.tv_right = null;
    target.et_title = null;
    target.et_content = null;
    target.iv_insert_image = null;
    target.iv_bold = null;
    target.iv_italic = null;
    target.iv_h1 = null;
    target.iv_h2 = null;
    target.iv_h3 = null;

    // Each listener holds the activity through the captured target, so detaching them releases
    // that reference from these views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivInsertImageView.setOnClickListener(null);
    ivInsertImageView = null;
    ivBoldView.setOnClickListener(null);
    ivBoldView = null;
    ivItalicView.setOnClickListener(null);
    ivItalicView = null;
    ivH1View.setOnClickListener(null);
    ivH1View = null;
    ivH2View.setOnClickListener(null);
    ivH2View = null;
    ivH3View.setOnClickListener(null);
    ivH3View = null;
  }
}
