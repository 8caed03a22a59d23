/*
 * Wires SearchAllActivity to its layout. Each bound view is looked up by id in the source view,
 * cast to the field's type and stored straight into the activity's fields, and five of them get a
 * listener that calls the activity's onClick with the clicked view. unbind reverses this once,
 * nulling the fields and detaching the listeners, so activity code that touches the views after
 * unbind sees null.
 */
package com.book.chinaNuclearRead.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;

public class SearchAllActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private SearchAllActivity target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after it has
   * cleared the activity's fields.
   */
  private View ivBackClick;
  private View btnSearchClick;
  private View tvMoreBookClick;
  private View tvMoreAudioClick;
  private View tvMoreVideoClick;

  public SearchAllActivity_ViewBinding(SearchAllActivity target) {
    // Uses the window's decor view as the root, so the lookups succeed only once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAllActivity_ViewBinding(final SearchAllActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error raised when the layout lacks this id or the view
    // has another type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClick = view;
    // DebouncingOnClickListener drops a click that arrives right after another debounced click, so
    // a quick double tap cannot start two searches or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click binding are found and cast in one step.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", Button.class);
    btnSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", NestedScrollView.class);
    target.tv_book = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tv_book'", TextView.class);
    target.lv_book = Utils.findRequiredViewAsType(source, R.id.lv_book, "field 'lv_book'", RecyclerView.class);
    target.tv_audio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tv_audio'", TextView.class);
    target.lv_audio = Utils.findRequiredViewAsType(source, R.id.lv_audio, "field 'lv_audio'", RecyclerView.class);
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    target.lv_video = Utils.findRequiredViewAsType(source, R.id.lv_video, "field 'lv_video'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_book, "field 'tv_more_book' and method 'onClick'");
    target.tv_more_book = Utils.castView(view, R.id.tv_more_book, "field 'tv_more_book'", TextView.class);
    tvMoreBookClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_audio, "field 'tv_more_audio' and method 'onClick'");
    target.tv_more_audio = Utils.castView(view, R.id.tv_more_audio, "field 'tv_more_audio'", TextView.class);
    tvMoreAudioClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_video, "field 'tv_more_video' and method 'onClick'");
    target.tv_more_video = Utils.castView(view, R.id.tv_more_video, "field 'tv_more_video'", TextView.class);
    tvMoreVideoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchAllActivity target = this.target;
    // A second unbind throws rather than silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.et_search = null;
    target.btn_search = null;
    target.sv_root = null;
    target.tv_book = null;
    target.lv_book = null;
    target.tv_audio = null;
    target.lv_audio = null;
    target.tv_video = null;
    target.lv_video = null;
    target.tv_more_book = null;
    target.tv_more_audio = null;
    target.tv_more_video = null;
    target.view_empty = null;

    // Clearing each listener means the views no longer hold the activity through it.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    btnSearchClick.setOnClickListener(null);
    btnSearchClick = null;
    tvMoreBookClick.setOnClickListener(null);
    tvMoreBookClick = null;
    tvMoreAudioClick.setOnClickListener(null);
    tvMoreAudioClick = null;
    tvMoreVideoClick.setOnClickListener(null);
    tvMoreVideoClick = null;
  }
}
