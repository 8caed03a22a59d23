/*
 * Binds NewMineFragment's profile header, points display, recent-study list and a long set of menu
 * rows within a supplied view tree. It routes every tap to the fragment's single onClick(View).
 * Views that are both shown and clicked are stored in fragment fields and remembered locally for
 * their listeners. Six views are bound for clicks only and get no fragment field. unbind nulls all
 * 27 fragment fields and detaches all 26 listeners, and it can succeed only once.
 */
package com.book.chinaNuclearRead.main.fragment;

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
import com.book.chinaNuclearRead.view.CircleImageView;

public class NewMineFragment_ViewBinding implements Unbinder {
  private NewMineFragment target;

  /**
   * One private field per clickable view, 26 in all. They exist only so that unbind can reach each
   * view after the fragment's fields are nulled.
   */
  private View ivSignView;

  private View rlInfoView;

  private View rlIntegralView;

  private View tvExitLoginView;

  private View llPostView;

  private View llContributeView;

  private View llRankView;

  private View llFeedbackView;

  private View llHhView;

  private View llSaveView;

  private View llYueliView;

  private View llBarView;

  private View llSettingView;

  private View llFollowView;

  private View llHelpView;

  private View llLookView;

  private View llCommentView;

  private View llSystemView;

  private View llIntegralView;

  private View llMessageView;

  private View llEquityView;

  private View tvIntegralView;

  private View tvSaveView;

  private View tvCommentView;

  private View tvMessageView;

  private View tvHhView;

  /**
   * Takes the root explicitly; there is no constructor for the target alone. Lookups happen in the
   * order written. A missing id or wrong class throws at that point, no binding object is
   * returned, and earlier fields and listeners stay in place.
   */
  public NewMineFragment_ViewBinding(final NewMineFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this view is stored and also
    // clicked; it only appears in the exception message.
    view = Utils.findRequiredView(source, R.id.iv_sign, "field 'iv_sign' and method 'onClick'");
    target.iv_sign = Utils.castView(view, R.id.iv_sign, "field 'iv_sign'", ImageView.class);
    ivSignView = view;
    // The debouncing listener ignores a second tap until the main thread resets it, so a double
    // tap on the sign-in image calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls this same onClick with the tapped view, so the
        // fragment tells all 26 sources apart by view id.
        target.onClick(p0);
      }
    });
    // The name and sex texts are display-only: found and cast in one call, with no listener and no
    // private field.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    // The info row is cast to RelativeLayout, so the layout must declare that class for this id.
    view = Utils.findRequiredView(source, R.id.rl_info, "field 'rl_info' and method 'onClick'");
    target.rl_info = Utils.castView(view, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
    rlInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The points total is a plain TextView, while the row around it (rl_integral) is the clickable
    // part.
    target.tv_my_integral = Utils.findRequiredViewAsType(source, R.id.tv_my_integral, "field 'tv_my_integral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_integral, "field 'rl_integral' and method 'onClick'");
    target.rl_integral = Utils.castView(view, R.id.rl_integral, "field 'rl_integral'", RelativeLayout.class);
    rlIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logout text is a TextView that takes clicks directly.
    view = Utils.findRequiredView(source, R.id.tv_exit_login, "field 'tv_exit_login' and method 'onClick'");
    target.tv_exit_login = Utils.castView(view, R.id.tv_exit_login, "field 'tv_exit_login'", TextView.class);
    tvExitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The recent-study list, its divider line and its tip text are display-only fields.
    target.lv_last_study = Utils.findRequiredViewAsType(source, R.id.lv_last_study, "field 'lv_last_study'", RecyclerView.class);
    // Cast to plain View, so any widget class declared for this id passes.
    target.view_line = Utils.findRequiredViewAsType(source, R.id.view_line, "field 'view_line'", View.class);
    target.tv_last_tip = Utils.findRequiredViewAsType(source, R.id.tv_last_tip, "field 'tv_last_tip'", TextView.class);
    // The cast is to the project's CircleImageView, so a standard ImageView in the layout would
    // throw here.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    // From ll_post to ll_message, each menu row follows the same steps: find, cast to
    // LinearLayout, store in the fragment, remember privately, attach a listener. A row whose
    // layout class is not LinearLayout throws at its cast.
    view = Utils.findRequiredView(source, R.id.ll_post, "field 'll_post' and method 'onClick'");
    target.ll_post = Utils.castView(view, R.id.ll_post, "field 'll_post'", LinearLayout.class);
    llPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view variable is reused for each row. The previous row is already saved in its
    // private field, so overwriting it loses nothing.
    view = Utils.findRequiredView(source, R.id.ll_contribute, "field 'll_contribute' and method 'onClick'");
    target.ll_contribute = Utils.castView(view, R.id.ll_contribute, "field 'll_contribute'", LinearLayout.class);
    llContributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rank, "field 'll_rank' and method 'onClick'");
    target.ll_rank = Utils.castView(view, R.id.ll_rank, "field 'll_rank'", LinearLayout.class);
    llRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'll_feedback' and method 'onClick'");
    target.ll_feedback = Utils.castView(view, R.id.ll_feedback, "field 'll_feedback'", LinearLayout.class);
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same row pattern; the fragment field ll_hh and the separate text tv_hh further down both
    // reach the same onClick.
    view = Utils.findRequiredView(source, R.id.ll_hh, "field 'll_hh' and method 'onClick'");
    target.ll_hh = Utils.castView(view, R.id.ll_hh, "field 'll_hh'", LinearLayout.class);
    llHhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save row, like the comment and message rows, also has a separate click-only text view
    // bound further down.
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'll_save' and method 'onClick'");
    target.ll_save = Utils.castView(view, R.id.ll_save, "field 'll_save'", LinearLayout.class);
    llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yueli, "field 'll_yueli' and method 'onClick'");
    target.ll_yueli = Utils.castView(view, R.id.ll_yueli, "field 'll_yueli'", LinearLayout.class);
    llYueliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bar, "field 'll_bar' and method 'onClick'");
    target.ll_bar = Utils.castView(view, R.id.ll_bar, "field 'll_bar'", LinearLayout.class);
    llBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The settings row follows the same row pattern as the others.
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'll_setting' and method 'onClick'");
    target.ll_setting = Utils.castView(view, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'll_follow' and method 'onClick'");
    target.ll_follow = Utils.castView(view, R.id.ll_follow, "field 'll_follow'", LinearLayout.class);
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'll_help' and method 'onClick'");
    target.ll_help = Utils.castView(view, R.id.ll_help, "field 'll_help'", LinearLayout.class);
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_look, "field 'll_look' and method 'onClick'");
    target.ll_look = Utils.castView(view, R.id.ll_look, "field 'll_look'", LinearLayout.class);
    llLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'll_comment' and method 'onClick'");
    target.ll_comment = Utils.castView(view, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The system row follows the same pattern; in onClick it is told apart from the other rows by
    // id.
    view = Utils.findRequiredView(source, R.id.ll_system, "field 'll_system' and method 'onClick'");
    target.ll_system = Utils.castView(view, R.id.ll_system, "field 'll_system'", LinearLayout.class);
    llSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The integral row is a third integral view, alongside rl_integral and the click-only
    // tv_integral below, and all three reach onClick.
    view = Utils.findRequiredView(source, R.id.ll_integral, "field 'll_integral' and method 'onClick'");
    target.ll_integral = Utils.castView(view, R.id.ll_integral, "field 'll_integral'", LinearLayout.class);
    llIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last of the twenty stored-and-clicked views.
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'll_message' and method 'onClick'");
    target.ll_message = Utils.castView(view, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound only for their clicks. The description names only the method,
    // there is no cast, and the fragment has no field, so unbind can only detach their listeners.
    view = Utils.findRequiredView(source, R.id.ll_equity, "method 'onClick'");
    llEquityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A click-only text view; taps arrive at onClick with this view's id.
    view = Utils.findRequiredView(source, R.id.tv_integral, "method 'onClick'");
    tvIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only, like tv_integral above.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only text view for comments.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only text view for messages.
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'onClick'");
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last binding. If this lookup throws, every earlier listener in this constructor stays
    // attached.
    view = Utils.findRequiredView(source, R.id.tv_hh, "method 'onClick'");
    tvHhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears what the constructor set: first the fragment's fields, then the listeners through the
   * private references.
   */
  @Override
  public void unbind() {
    NewMineFragment target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of
    // dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field clearing so that the guard above catches any later call.
    this.target = null;

    // 27 fragment fields are nulled: the 20 clickable ones plus the seven display-only views. The
    // six click-only views have no field to clear.
    target.iv_sign = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.rl_info = null;
    target.tv_my_integral = null;
    target.rl_integral = null;
    target.tv_exit_login = null;
    target.lv_last_study = null;
    target.view_line = null;
    target.tv_last_tip = null;
    target.iv_head = null;
    target.ll_post = null;
    target.ll_contribute = null;
    target.ll_rank = null;
    target.ll_feedback = null;
    target.ll_hh = null;
    target.ll_save = null;
    target.ll_yueli = null;
    target.ll_bar = null;
    target.ll_setting = null;
    target.ll_follow = null;
    target.ll_help = null;
    target.ll_look = null;
    target.ll_comment = null;
    target.ll_system = null;
    target.ll_integral = null;
    target.ll_message = null;

    // Listener removal uses the private references, because the fragment's fields are already null
    // by this point.
    ivSignView.setOnClickListener(null);
    ivSignView = null;
    // Each removal is paired with nulling the private reference, so the binding holds no views
    // afterwards.
    rlInfoView.setOnClickListener(null);
    rlInfoView = null;
    rlIntegralView.setOnClickListener(null);
    rlIntegralView = null;
    tvExitLoginView.setOnClickListener(null);
    tvExitLoginView = null;
    llPostView.setOnClickListener(null);
    llPostView = null;
    llContributeView.setOnClickListener(null);
    llContributeView = null;
    llRankView.setOnClickListener(null);
    llRankView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llHhView.setOnClickListener(null);
    llHhView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;
    // The anonymous listeners capture the final target, so detaching them releases the views' hold
    // on the fragment.
    llYueliView.setOnClickListener(null);
    llYueliView = null;
    llBarView.setOnClickListener(null);
    llBarView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    llLookView.setOnClickListener(null);
    llLookView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llSystemView.setOnClickListener(null);
    llSystemView = null;
    llIntegralView.setOnClickListener(null);
    llIntegralView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    // The six click-only views are detached here even though the fragment never stored them.
    llEquityView.setOnClickListener(null);
    llEquityView = null;
    tvIntegralView.setOnClickListener(null);
    tvIntegralView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    // The last of the 26 listeners, matching the final binding in the constructor.
    tvHhView.setOnClickListener(null);
    tvHhView = null;
  }
}
