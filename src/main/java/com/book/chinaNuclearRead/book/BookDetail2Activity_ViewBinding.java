/*
 * Looks up each view field of BookDetail2Activity in the given root view by resource id and checks
 * its type. It also wires eleven of those views to the activity's single onClick through
 * debouncing listeners, so onClick must tell the sources apart by the view it receives. The
 * constructor must run before the activity uses its fields. unbind then nulls every field and
 * detaches every listener, and it may run only once, because the cleared target makes a second
 * call throw. Each clickable view is kept in a field of this class only so that unbind can reach
 * it again.
 */
package com.book.chinaNuclearRead.book;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.view.CircleImageView;
import com.book.chinaNuclearRead.view.ExpandTextView;
import com.book.chinaNuclearRead.view.SelectableRoundedImageView;

public class BookDetail2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private BookDetail2Activity target;

  /**
   * This field and the nine below hold the clickable views so unbind can remove their listeners
   * after the activity's own fields are cleared.
   */
  private View llCatalogueView;

  private View btnReadView;

  private View ivBackView;

  private View ivCommentView;

  private View tvPaperBookView;

  private View llSaveView;

  private View tvRelatedBookView;

  private View tvRelatedAudioView;

  private View tvRelatedSpecialView;

  private View tvCommentMoreView;

  /**
   * Holds a view found by a raw numeric id that has no matching field on the activity; it is bound
   * only for its click.
   */
  private View view2131362485;

  public BookDetail2Activity_ViewBinding(BookDetail2Activity target) {
    // Uses the window's decor view as the search root, so every id is resolved against the
    // activity's whole window. The activity's content must already be set, or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BookDetail2Activity_ViewBinding(final BookDetail2Activity target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click source, so the same instance gets the
    // cast field and the listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent or the view has another type. A layout change that drops any id here therefore
    // fails at bind time rather than later.
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.lv_expert = Utils.findRequiredViewAsType(source, R.id.lv_expert, "field 'lv_expert'", RecyclerView.class);
    target.lv_comment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lv_comment'", RecyclerView.class);
    target.lv_recommend = Utils.findRequiredViewAsType(source, R.id.lv_recommend, "field 'lv_recommend'", RecyclerView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.ll_about = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'll_about'", LinearLayout.class);
    target.ll_book_more = Utils.findRequiredViewAsType(source, R.id.ll_book_more, "field 'll_book_more'", LinearLayout.class);
    // For views with a click handler the lookup and the cast are split. The untyped view is needed
    // for setOnClickListener and for the field kept for unbind, while the cast fills the
    // activity's typed field.
    view = Utils.findRequiredView(source, R.id.ll_catalogue, "field 'll_catalogue' and method 'onClick'");
    target.ll_catalogue = Utils.castView(view, R.id.ll_catalogue, "field 'll_catalogue'", LinearLayout.class);
    llCatalogueView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that follow the current one before the
    // main thread's next pass, which keeps a double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick and passes the clicked view as p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read, "field 'btn_read' and method 'onClick'");
    target.btn_read = Utils.castView(view, R.id.btn_read, "field 'btn_read'", Button.class);
    btnReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_type is a plain typed lookup with no listener, like the other fields bound between the
    // click views; none of these is kept in this class.
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'iv_comment' and method 'onClick'");
    target.iv_comment = Utils.castView(view, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    ivCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_save = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'iv_save'", ImageView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", SelectableRoundedImageView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", ExpandTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_paper_book, "field 'tv_paper_book' and method 'onClick'");
    target.tv_paper_book = Utils.castView(view, R.id.tv_paper_book, "field 'tv_paper_book'", TextView.class);
    tvPaperBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'll_save' and method 'onClick'");
    target.ll_save = Utils.castView(view, R.id.ll_save, "field 'll_save'", LinearLayout.class);
    llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_related_book, "field 'tv_related_book' and method 'onClick'");
    target.tv_related_book = Utils.castView(view, R.id.tv_related_book, "field 'tv_related_book'", TextView.class);
    tvRelatedBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_related_audio, "field 'tv_related_audio' and method 'onClick'");
    target.tv_related_audio = Utils.castView(view, R.id.tv_related_audio, "field 'tv_related_audio'", TextView.class);
    tvRelatedAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_related_special, "field 'tv_related_special' and method 'onClick'");
    target.tv_related_special = Utils.castView(view, R.id.tv_related_special, "field 'tv_related_special'", TextView.class);
    tvRelatedSpecialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_expert = Utils.findRequiredViewAsType(source, R.id.tv_expert, "field 'tv_expert'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_more, "field 'tv_comment_more' and method 'onClick'");
    target.tv_comment_more = Utils.castView(view, R.id.tv_comment_more, "field 'tv_comment_more'", TextView.class);
    tvCommentMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A plain View type is requested here, so any widget with these ids passes the type check.
    target.line_view = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'line_view'", View.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", View.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_tip_about = Utils.findRequiredViewAsType(source, R.id.tv_tip_about, "field 'tv_tip_about'", TextView.class);
    target.tv_read_num = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tv_read_num'", TextView.class);
    target.view_line = Utils.findRequiredViewAsType(source, R.id.view_line, "field 'view_line'", View.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // The description names only the method because this view has no field on the activity; a
    // missing id still throws.
    view = Utils.findRequiredView(source, 2131362485, "method 'onClick'");
    view2131362485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads target into a local and nulls the field first, so a second call finds null and throws
   * instead of clearing again.
   */
  @Override
  public void unbind() {
    BookDetail2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.iv_bg = null;
    target.iv_head = null;
    target.lv_expert = null;
    target.lv_comment = null;
    target.lv_recommend = null;
    target.ll_root = null;
    target.ll_about = null;
    target.ll_book_more = null;
    target.ll_catalogue = null;
    target.btn_read = null;
    target.iv_type = null;
    target.iv_back = null;
    target.iv_comment = null;
    target.iv_save = null;
    target.iv_img = null;
    target.tv_info = null;
    target.tv_paper_book = null;
    target.tv_desc = null;
    target.ll_save = null;
    target.tv_save = null;
    target.tv_title = null;
    target.tv_related_book = null;
    target.tv_related_audio = null;
    target.tv_related_special = null;
    target.tv_expert = null;
    target.tv_author = null;
    target.tv_comment_more = null;
    target.line_view = null;
    target.line1 = null;
    target.tv_tip = null;
    target.tv_tip_about = null;
    target.tv_read_num = null;
    target.view_line = null;
    target.tv_num = null;

    // Each listener captures target, so removing it from its view breaks the link from the views
    // back to the activity before the fields here are dropped.
    llCatalogueView.setOnClickListener(null);
    llCatalogueView = null;
    btnReadView.setOnClickListener(null);
    btnReadView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCommentView.setOnClickListener(null);
    ivCommentView = null;
    tvPaperBookView.setOnClickListener(null);
    tvPaperBookView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;
    tvRelatedBookView.setOnClickListener(null);
    tvRelatedBookView = null;
    tvRelatedAudioView.setOnClickListener(null);
    tvRelatedAudioView = null;
    tvRelatedSpecialView.setOnClickListener(null);
    tvRelatedSpecialView = null;
    tvCommentMoreView.setOnClickListener(null);
    tvCommentMoreView = null;
    // Cleared last like the others; this view had no activity field to null above.
    view2131362485.setOnClickListener(null);
    view2131362485 = null;
  }
}
