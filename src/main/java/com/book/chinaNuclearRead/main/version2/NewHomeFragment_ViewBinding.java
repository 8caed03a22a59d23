/*
 * Wires a NewHomeFragment to the views inside an inflated layout. The constructor looks up each
 * view by resource id, stores it into the fragment's fields, and attaches click listeners that all
 * forward to the fragment's onBtnClick. The binding keeps the fragment reference and every view
 * that received a listener, because unbind needs them later to null out the fragment's fields and
 * detach those listeners. Construction must come after the layout exists, and unbind may run only
 * once per binding, since a second call throws.
 */
package com.book.chinaNuclearRead.main.version2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.view.SelectableRoundedImageView;
import com.book.chinaNuclearRead.view.UpRollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Implements Unbinder so the owning fragment can hold this object and release every view reference
 * through a single unbind call when its view goes away.
 */
public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and then treats that null as
   * the marker that the bindings were already cleared.
   */
  private NewHomeFragment target;

  /**
   * Each View field from here down holds one clickable view so unbind can remove its listener
   * later. Several of them, such as the one for tv_ai, have no matching field on the fragment at
   * all, so this is the only reference to them.
   */
  private View tvTopicReadView;

  private View tvHotReadView;

  private View tvBookRoomView;

  private View tvLiveMoreView;

  private View tvBookMoreView;

  private View tvAudioMoreView;

  private View tvReaderMoreView;

  private View tvVideoMoreView;

  private View llNewBookView;

  private View tvActivityView;

  private View tvInfoView;

  private View tvZoneView;

  private View tvInfoMoreView;

  private View tvKepuView;

  private View tvBookstoreView;

  private View tvWenkuView;

  private View tvNewBookMoreView;

  private View rlLiveView;

  private View rlListenView;

  private View tvAiView;

  /**
   * Runs every lookup in sequence against source, which must be a root that contains all the
   * listed ids. If an id is missing or has the wrong class, the library call throws and the
   * constructor stops partway. The fragment fields assigned before that point stay filled and the
   * rest stay unset.
   */
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the type check in one call. The quoted string
    // only feeds the exception message, naming which field failed.
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", UpRollView.class);
    // Reused scratch variable: each clickable view is looked up once into it, then cast for the
    // fragment field, remembered for unbind and given its listener.
    View view;
    // The description names both the field and the method because this one view serves as both. It
    // appears in the error message if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_topic_read, "field 'tv_topic_read' and method 'onBtnClick'");
    // castView checks the class separately from the lookup, so the untyped view can still be kept
    // below for listener cleanup.
    target.tv_topic_read = Utils.castView(view, R.id.tv_topic_read, "field 'tv_topic_read'", TextView.class);
    tvTopicReadView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending. Its gate is shared across all such listeners and reopens on the main thread,
    // so a double tap here, or quick taps on two sibling buttons, reach onBtnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous class captures target, so the view keeps the fragment reachable until
        // unbind clears the listener. onBtnClick receives the clicked view itself, and since all
        // twenty listeners call the same method, the fragment can only tell them apart by that
        // view's id.
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_read, "field 'tv_hot_read' and method 'onBtnClick'");
    target.tv_hot_read = Utils.castView(view, R.id.tv_hot_read, "field 'tv_hot_read'", TextView.class);
    tvHotReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_room, "field 'tv_book_room' and method 'onBtnClick'");
    target.tv_book_room = Utils.castView(view, R.id.tv_book_room, "field 'tv_book_room'", TextView.class);
    tvBookRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // Lists and containers such as this RecyclerView are bound to a fragment field only and get no
    // listener here, so unbind just nulls the field for them.
    target.lv_last_study = Utils.findRequiredViewAsType(source, R.id.lv_last_study, "field 'lv_last_study'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_live_more, "field 'tv_live_more' and method 'onBtnClick'");
    target.tv_live_more = Utils.castView(view, R.id.tv_live_more, "field 'tv_live_more'", TextView.class);
    tvLiveMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.lv_live = Utils.findRequiredViewAsType(source, R.id.lv_live, "field 'lv_live'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_book_more, "field 'tv_book_more' and method 'onBtnClick'");
    target.tv_book_more = Utils.castView(view, R.id.tv_book_more, "field 'tv_book_more'", TextView.class);
    tvBookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.lv_book = Utils.findRequiredViewAsType(source, R.id.lv_book, "field 'lv_book'", RecyclerView.class);
    target.lv_topic = Utils.findRequiredViewAsType(source, R.id.lv_topic, "field 'lv_topic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_audio_more, "field 'tv_audio_more' and method 'onBtnClick'");
    target.tv_audio_more = Utils.castView(view, R.id.tv_audio_more, "field 'tv_audio_more'", TextView.class);
    tvAudioMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.lv_audio = Utils.findRequiredViewAsType(source, R.id.lv_audio, "field 'lv_audio'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reader_more, "field 'tv_reader_more' and method 'onBtnClick'");
    target.tv_reader_more = Utils.castView(view, R.id.tv_reader_more, "field 'tv_reader_more'", TextView.class);
    tvReaderMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.lv_reader = Utils.findRequiredViewAsType(source, R.id.lv_reader, "field 'lv_reader'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_video_more, "field 'tv_video_more' and method 'onBtnClick'");
    target.tv_video_more = Utils.castView(view, R.id.tv_video_more, "field 'tv_video_more'", TextView.class);
    tvVideoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.lv_video = Utils.findRequiredViewAsType(source, R.id.lv_video, "field 'lv_video'", RecyclerView.class);
    target.tv_study_tip = Utils.findRequiredViewAsType(source, R.id.tv_study_tip, "field 'tv_study_tip'", TextView.class);
    // line_study and line_reader are taken as plain View with no cast, so any view class in the
    // layout is accepted for these two ids.
    target.line_study = Utils.findRequiredView(source, R.id.line_study, "field 'line_study'");
    target.ll_live = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'll_live'", RelativeLayout.class);
    target.ll_book = Utils.findRequiredViewAsType(source, R.id.ll_book, "field 'll_book'", LinearLayout.class);
    target.ll_listen_more = Utils.findRequiredViewAsType(source, R.id.ll_listen_more, "field 'll_listen_more'", LinearLayout.class);
    target.ll_reader = Utils.findRequiredViewAsType(source, R.id.ll_reader, "field 'll_reader'", LinearLayout.class);
    target.line_reader = Utils.findRequiredView(source, R.id.line_reader, "field 'line_reader'");
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.ll_book_more = Utils.findRequiredViewAsType(source, R.id.ll_book_more, "field 'll_book_more'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_new_book, "field 'll_new_book' and method 'onBtnClick'");
    // Unlike the other clickables, ll_new_book is a RelativeLayout container. Taps on its
    // children, such as iv_img or tv_title, also reach onBtnClick unless a child handles the touch
    // itself.
    target.ll_new_book = Utils.castView(view, R.id.ll_new_book, "field 'll_new_book'", RelativeLayout.class);
    llNewBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.lv_new_book = Utils.findRequiredViewAsType(source, R.id.lv_new_book, "field 'lv_new_book'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity, "field 'tv_activity' and method 'onBtnClick'");
    target.tv_activity = Utils.castView(view, R.id.tv_activity, "field 'tv_activity'", TextView.class);
    tvActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tv_info' and method 'onBtnClick'");
    target.tv_info = Utils.castView(view, R.id.tv_info, "field 'tv_info'", TextView.class);
    tvInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zone, "field 'tv_zone' and method 'onBtnClick'");
    target.tv_zone = Utils.castView(view, R.id.tv_zone, "field 'tv_zone'", TextView.class);
    tvZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.ll_info_more = Utils.findRequiredViewAsType(source, R.id.ll_info_more, "field 'll_info_more'", LinearLayout.class);
    target.lv_info = Utils.findRequiredViewAsType(source, R.id.lv_info, "field 'lv_info'", RecyclerView.class);
    // The cast requires the layout to use SelectableRoundedImageView or a subclass for this id; a
    // plain ImageView here makes the constructor throw.
    target.iv_live_img = Utils.findRequiredViewAsType(source, R.id.iv_live_img, "field 'iv_live_img'", SelectableRoundedImageView.class);
    target.tv_live_title = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tv_live_title'", TextView.class);
    target.tv_live_author = Utils.findRequiredViewAsType(source, R.id.tv_live_author, "field 'tv_live_author'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_listen_img = Utils.findRequiredViewAsType(source, R.id.iv_listen_img, "field 'iv_listen_img'", SelectableRoundedImageView.class);
    target.tv_listen_title = Utils.findRequiredViewAsType(source, R.id.tv_listen_title, "field 'tv_listen_title'", TextView.class);
    target.tv_listen_desc = Utils.findRequiredViewAsType(source, R.id.tv_listen_desc, "field 'tv_listen_desc'", TextView.class);
    // From here on, the views get only a listener and no fragment field. The description therefore
    // mentions just the method, and nothing is cast.
    view = Utils.findRequiredView(source, R.id.tv_info_more, "method 'onBtnClick'");
    // This stored reference is the binding's only handle on the view, because the fragment never
    // receives it. Without it, unbind could not detach the listener.
    tvInfoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kepu, "method 'onBtnClick'");
    tvKepuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bookstore, "method 'onBtnClick'");
    tvBookstoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wenku, "method 'onBtnClick'");
    tvWenkuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_book_more, "method 'onBtnClick'");
    tvNewBookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // rl_live and rl_listen are matched by id only and are never cast, so any view class in the
    // layout works for them.
    view = Utils.findRequiredView(source, R.id.rl_live, "method 'onBtnClick'");
    rlLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_listen, "method 'onBtnClick'");
    rlListenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ai, "method 'onBtnClick'");
    tvAiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  /**
   * Releases everything in three steps: it guards against a second call, nulls the fragment's view
   * fields, then detaches and drops each stored clickable view. Calling it when the fragment's
   * view is destroyed keeps the fragment and the old views from holding each other alive.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared first while the remaining steps still reach
    // the fragment.
    NewHomeFragment target = this.target;
    // A second unbind finds target null and throws instead of repeating the work on views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the old view tree be collected while the fragment instance lives on.
    // Any fragment code that touches these fields after unbind will see null.
    target.ll_refresh = null;
    target.banner = null;
    target.tv_notice = null;
    target.tv_topic_read = null;
    target.tv_hot_read = null;
    target.tv_book_room = null;
    target.lv_last_study = null;
    target.tv_live_more = null;
    target.lv_live = null;
    target.tv_book_more = null;
    target.lv_book = null;
    target.lv_topic = null;
    target.tv_audio_more = null;
    target.lv_audio = null;
    target.tv_reader_more = null;
    target.lv_reader = null;
    target.tv_video_more = null;
    target.lv_video = null;
    target.tv_study_tip = null;
    target.line_study = null;
    target.ll_live = null;
    target.ll_book = null;
    target.ll_listen_more = null;
    target.ll_reader = null;
    target.line_reader = null;
    target.ll_video = null;
    target.ll_book_more = null;
    target.ll_new_book = null;
    target.iv_img = null;
    target.tv_type = null;
    target.tv_title = null;
    target.tv_desc = null;
    target.tv_price = null;
    target.lv_new_book = null;
    target.tv_activity = null;
    target.tv_info = null;
    target.tv_zone = null;
    target.ll_info_more = null;
    target.lv_info = null;
    target.iv_live_img = null;
    target.tv_live_title = null;
    target.tv_live_author = null;
    target.tv_time = null;
    target.iv_listen_img = null;
    target.tv_listen_title = null;
    target.tv_listen_desc = null;

    // setOnClickListener(null) breaks the chain from view to listener to fragment, and nulling the
    // binding's own field then releases the view from this object too. All twenty stored views are
    // handled the same way, so a new clickable added in the constructor needs a matching pair
    // here.
    tvTopicReadView.setOnClickListener(null);
    tvTopicReadView = null;
    tvHotReadView.setOnClickListener(null);
    tvHotReadView = null;
    tvBookRoomView.setOnClickListener(null);
    tvBookRoomView = null;
    tvLiveMoreView.setOnClickListener(null);
    tvLiveMoreView = null;
    tvBookMoreView.setOnClickListener(null);
    tvBookMoreView = null;
    tvAudioMoreView.setOnClickListener(null);
    tvAudioMoreView = null;
    tvReaderMoreView.setOnClickListener(null);
    tvReaderMoreView = null;
    tvVideoMoreView.setOnClickListener(null);
    tvVideoMoreView = null;
    llNewBookView.setOnClickListener(null);
    llNewBookView = null;
    tvActivityView.setOnClickListener(null);
    tvActivityView = null;
    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
    tvZoneView.setOnClickListener(null);
    tvZoneView = null;
    tvInfoMoreView.setOnClickListener(null);
    tvInfoMoreView = null;
    tvKepuView.setOnClickListener(null);
    tvKepuView = null;
    tvBookstoreView.setOnClickListener(null);
    tvBookstoreView = null;
    tvWenkuView.setOnClickListener(null);
    tvWenkuView = null;
    tvNewBookMoreView.setOnClickListener(null);
    tvNewBookMoreView = null;
    rlLiveView.setOnClickListener(null);
    rlLiveView = null;
    rlListenView.setOnClickListener(null);
    rlListenView = null;
    // After this last pair the binding holds no view or fragment references, and calling unbind
    // again fails at the guard above.
    tvAiView.setOnClickListener(null);
    tvAiView = null;
  }
}
