/*
 * Binds SurveyDetailsActivity's ten view fields from a root view, and sends clicks on the back
 * button, the submit button and the answer-sheet text to the activity's single onClick, which
 * tells them apart by view id. The three clickable views are kept so unbind can detach their
 * listeners. unbind also nulls every bound field and may run only once.
 */
package com.book.chinaNuclearRead.community;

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

// Hand-written in the form of ButterKnife's generated bindings.
public class SurveyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the bindings as cleared.
   */
  private SurveyDetailsActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View ivBackView;

  private View btnSubmitView;

  private View tvSheetView;

  public SurveyDetailsActivity_ViewBinding(SurveyDetailsActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SurveyDetailsActivity_ViewBinding(final SurveyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // All three listeners pass the clicked view through, so onClick must switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.ll_questions = Utils.findRequiredViewAsType(source, R.id.ll_questions, "field 'll_questions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sheet, "field 'tv_sheet' and method 'onClick'");
    target.tv_sheet = Utils.castView(view, R.id.tv_sheet, "field 'tv_sheet'", TextView.class);
    tvSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_rank = Utils.findRequiredViewAsType(source, R.id.lv_rank, "field 'lv_rank'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SurveyDetailsActivity target = this.target;
    // Calling unbind twice is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_top_title = null;
    target.tv_title = null;
    target.tv_desc = null;
    target.ll_questions = null;
    target.btn_submit = null;
    target.ll_result = null;
    target.tv_score = null;
    target.tv_sheet = null;
    target.lv_rank = null;

    // Removing the listeners drops their references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvSheetView.setOnClickListener(null);
    tvSheetView = null;
  }
}
