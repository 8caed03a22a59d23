/*
 * Connects NewOrgActivity's view fields to the views of its layout and sends clicks on fourteen
 * views to the activity's single onClick method. The constructor looks up each id under a root
 * view and fails at once if a required view is absent or has the wrong type. It assigns each found
 * view to the activity and, for clickable views, keeps its own reference and installs a debouncing
 * listener. unbind reverses this and may run only once: it clears every activity field and
 * detaches every listener, so the activity stops receiving clicks and holding views.
 */
package com.book.chinaNuclearRead.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.view.UpRollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class NewOrgActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private NewOrgActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind can still remove
   * their listeners after those fields are nulled; tvInfoMoreView and tvListenMoreView have no
   * activity field at all.
   */
  private View ivRightView;

  private View ivBackView;

  private View llBookMoreView;

  private View llVideoMoreView;

  private View llLiveMoreView;

  private View llExpertMoreView;

  private View tvThemeNameView;

  private View tvSpecialView;

  private View tvClassroomView;

  private View tvLibraryView;

  private View llActivityMoreView;

  private View tvRankView;

  private View tvInfoMoreView;

  private View tvListenMoreView;

  public NewOrgActivity_ViewBinding(NewOrgActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window; the content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public NewOrgActivity_ViewBinding(final NewOrgActivity target, View source) {
    this.target = target;

    // view is reused for each clickable id: the view is found once, cast into the activity field,
    // saved in the matching binding field, then given a listener.
    View view;
    // Throws IllegalStateException, quoting the description string, when the id is absent or the
    // view is not of the given class; binding stops at the first failure and leaves earlier fields
    // already assigned.
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    // Every listener forwards the clicked view to target.onClick, so the activity tells sources
    // apart by view id; the debouncing base class ignores further clicks on any debounced view
    // until the re-enable step it posts to the main thread has run.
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
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.lv_info_classify = Utils.findRequiredViewAsType(source, R.id.lv_info_classify, "field 'lv_info_classify'", RecyclerView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", UpRollView.class);
    // ll_info_more is bound as a field only and gets no listener; clicks for this section come
    // from tv_info_more, bound further down.
    target.ll_info_more = Utils.findRequiredViewAsType(source, R.id.ll_info_more, "field 'll_info_more'", LinearLayout.class);
    target.lv_info = Utils.findRequiredViewAsType(source, R.id.lv_info, "field 'lv_info'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_book_more, "field 'll_book_more' and method 'onClick'");
    target.ll_book_more = Utils.castView(view, R.id.ll_book_more, "field 'll_book_more'", LinearLayout.class);
    llBookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_book = Utils.findRequiredViewAsType(source, R.id.lv_book, "field 'lv_book'", RecyclerView.class);
    // Likewise field-only; tv_listen_more below supplies the click handling for this section.
    target.ll_listen_more = Utils.findRequiredViewAsType(source, R.id.ll_listen_more, "field 'll_listen_more'", LinearLayout.class);
    target.lv_listen = Utils.findRequiredViewAsType(source, R.id.lv_listen, "field 'lv_listen'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_video_more, "field 'll_video_more' and method 'onClick'");
    target.ll_video_more = Utils.castView(view, R.id.ll_video_more, "field 'll_video_more'", LinearLayout.class);
    llVideoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_video = Utils.findRequiredViewAsType(source, R.id.lv_video, "field 'lv_video'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_live_more, "field 'll_live_more' and method 'onClick'");
    target.ll_live_more = Utils.castView(view, R.id.ll_live_more, "field 'll_live_more'", LinearLayout.class);
    llLiveMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_live = Utils.findRequiredViewAsType(source, R.id.lv_live, "field 'lv_live'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_expert_more, "field 'll_expert_more' and method 'onClick'");
    target.ll_expert_more = Utils.castView(view, R.id.ll_expert_more, "field 'll_expert_more'", LinearLayout.class);
    llExpertMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_expert = Utils.findRequiredViewAsType(source, R.id.lv_expert, "field 'lv_expert'", RecyclerView.class);
    target.lv_point_video = Utils.findRequiredViewAsType(source, R.id.lv_point_video, "field 'lv_point_video'", RecyclerView.class);
    target.lv_point_post = Utils.findRequiredViewAsType(source, R.id.lv_point_post, "field 'lv_point_post'", RecyclerView.class);
    // The cast check enforces the class written here, so the layout must declare a RecyclerView
    // for rl_tools or construction throws.
    target.rl_tools = Utils.findRequiredViewAsType(source, R.id.rl_tools, "field 'rl_tools'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_theme_name, "field 'tv_theme_name' and method 'onClick'");
    target.tv_theme_name = Utils.castView(view, R.id.tv_theme_name, "field 'tv_theme_name'", TextView.class);
    tvThemeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_special, "field 'tv_special' and method 'onClick'");
    target.tv_special = Utils.castView(view, R.id.tv_special, "field 'tv_special'", TextView.class);
    tvSpecialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classroom, "field 'tv_classroom' and method 'onClick'");
    target.tv_classroom = Utils.castView(view, R.id.tv_classroom, "field 'tv_classroom'", TextView.class);
    tvClassroomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_library, "field 'tv_library' and method 'onClick'");
    target.tv_library = Utils.castView(view, R.id.tv_library, "field 'tv_library'", TextView.class);
    tvLibraryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_more, "field 'll_activity_more' and method 'onClick'");
    target.ll_activity_more = Utils.castView(view, R.id.ll_activity_more, "field 'll_activity_more'", LinearLayout.class);
    llActivityMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_activity = Utils.findRequiredViewAsType(source, R.id.lv_activity, "field 'lv_activity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_rank, "field 'tv_rank' and method 'onClick'");
    target.tv_rank = Utils.castView(view, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    tvRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method because tv_info_more has no activity field; the view
    // is kept solely in tvInfoMoreView so its listener can be detached later.
    view = Utils.findRequiredView(source, R.id.tv_info_more, "method 'onClick'");
    tvInfoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as tv_info_more: click-only, with the view stored only so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_listen_more, "method 'onClick'");
    tvListenMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called before the activity's views are discarded; a second call fails the null check
   * below.
   */
  @Override
  public void unbind() {
    NewOrgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes any later unbind call fail at the check above.
    this.target = null;

    // Clearing each field lets the activity release its views; activity code that reads these
    // fields after unbind gets null.
    target.ll_refresh = null;
    target.iv_right = null;
    target.iv_back = null;
    target.tv_top_title = null;
    target.banner = null;
    target.lv_info_classify = null;
    target.tv_notice = null;
    target.ll_info_more = null;
    target.lv_info = null;
    target.ll_book_more = null;
    target.lv_book = null;
    target.ll_listen_more = null;
    target.lv_listen = null;
    target.ll_video_more = null;
    target.lv_video = null;
    target.ll_live_more = null;
    target.lv_live = null;
    target.ll_expert_more = null;
    target.lv_expert = null;
    target.lv_point_video = null;
    target.lv_point_post = null;
    target.rl_tools = null;
    target.tv_theme_name = null;
    target.tv_special = null;
    target.tv_classroom = null;
    target.tv_library = null;
    target.ll_activity_more = null;
    target.lv_activity = null;
    target.tv_rank = null;

    // Each listener captures the activity, so removing it stops clicks from reaching a torn-down
    // activity and drops the view's reference to it; this includes the two click-only views.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llBookMoreView.setOnClickListener(null);
    llBookMoreView = null;
    llVideoMoreView.setOnClickListener(null);
    llVideoMoreView = null;
    llLiveMoreView.setOnClickListener(null);
    llLiveMoreView = null;
    llExpertMoreView.setOnClickListener(null);
    llExpertMoreView = null;
    tvThemeNameView.setOnClickListener(null);
    tvThemeNameView = null;
    tvSpecialView.setOnClickListener(null);
    tvSpecialView = null;
    tvClassroomView.setOnClickListener(null);
    tvClassroomView = null;
    tvLibraryView.setOnClickListener(null);
    tvLibraryView = null;
    llActivityMoreView.setOnClickListener(null);
    llActivityMoreView = null;
    tvRankView.setOnClickListener(null);
    tvRankView = null;
    tvInfoMoreView.setOnClickListener(null);
    tvInfoMoreView = null;
    tvListenMoreView.setOnClickListener(null);
    tvListenMoreView = null;
  }
}
