/*
 * Shows one survey, chosen by id, as either a scored quiz or a questionnaire, builds its questions
 * as radio groups at runtime, and submits the chosen options with the seconds spent. initData
 * sends two requests: one for the title and description, and one for the question list. The
 * question-list reply rebuilds the groups and starts the timer. On submit, each group's checked id
 * is mapped back to an option of the question at the same index. After a successful save, a quiz
 * asks for its score and ranking, while a questionnaire closes.
 */
package com.book.chinaNuclearRead.community;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.SurveyRankAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.OptionBean;
import com.book.chinaNuclearRead.bean.SurveyData;
import com.book.chinaNuclearRead.bean.WorksData;
import com.book.chinaNuclearRead.presenter.SurveyPresenter;
import com.book.chinaNuclearRead.utils.JumpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题 / 问卷: intro, the questions with their options, submit with the time taken; a quiz then
 * shows the score and the ranking, and 答题卡 opens the answer sheet.
 * Extras: "id", "type" (survey / questionnaire).
 */
public class SurveyDetailsActivity extends BaseActivity<SurveyPresenter> implements SurveyPresenter.SurveyView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.ll_questions)
    LinearLayout ll_questions;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_sheet)
    TextView tv_sheet;
    @BindView(R.id.lv_rank)
    RecyclerView lv_rank;

    /**
     * The survey id from the extras, sent with every presenter request.
     */
    protected String id;
    /**
     * Set when the questions are drawn, so the time counts from display rather than from opening
     * the screen.
     */
    private long startTime;
    private List<SurveyData.QuestionListBean> questionList;
    /**
     * Holds the radio group for question i at index i, in step with questionList; the two are
     * reset together.
     */
    private final List<RadioGroup> groups = new ArrayList<>();
    private SurveyRankAdapter rankAdapter;

    @Override
    protected SurveyPresenter createPresenter() {
        return new SurveyPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_survey_details;
    }

    protected String getType() {
        // Requires the launching intent to carry extras.
        return getIntent().getExtras().getString("type");
    }

    private boolean isQuiz() {
        // Any type other than QUESTIONNAIRE, including a missing one, counts as a quiz.
        return !ParamContent.QUESTIONNAIRE.equals(getType());
    }

    @Override
    protected void initData() {
        id = getIntent().getExtras().getString("id");
        tv_top_title.setText(isQuiz() ? "答题" : "问卷");
        rankAdapter = new SurveyRankAdapter(lv_rank);
        lv_rank.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_rank.setAdapter(rankAdapter);
        mPresenter.getSurvey(id);
        mPresenter.getSurveyList(id);
    }

    @OnClick({R.id.iv_back, R.id.btn_submit, R.id.tv_sheet})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                // Submit does nothing until a question list has arrived.
                if (questionList == null) {
                    return;
                }
                List<OptionBean> selected = new ArrayList<>();
                for (int i = 0; i < groups.size(); i++) {
                    int checked = groups.get(i).getCheckedRadioButtonId();
                    // -1 means no option is checked, so unanswered questions are skipped and
                    // selected can be shorter than the question list.
                    if (checked != -1) {
                        // Option ids are index plus one, so a checked id of 3 picks
                        // options.get(2), the third option.
                        selected.add(questionList.get(i).getOptions().get(checked - 1));
                    }
                }
                // Integer division truncates, so 65,900 ms is sent as "65".
                long sec = (System.currentTimeMillis() - startTime) / 1000;
                mPresenter.commitSurvey(id, String.valueOf(sec), selected);
                break;
            case R.id.tv_sheet:
                JumpUtils.goSurveyResult(mContext, id);
                break;
        }
    }

    @Override
    public void onGetSuccess(SurveyData data) {
        if (data != null) {
            tv_title.setText(data.getActivityName());
            if (data.getThemeContent() != null) {
                tv_desc.setText(Html.fromHtml(data.getThemeContent()));
            }
        }
    }

    /**
     * Each question is a title and a radio group; an option's id in the group is its index in its
     * question plus one.
     */
    @Override
    public void onGetListSuccess(List<SurveyData.QuestionListBean> data) {
        // Stored before the null check, so a null reply leaves submit as a no-op.
        questionList = data;
        // Clears the old views and groups together, so indexes stay aligned if the list is
        // delivered again.
        ll_questions.removeAllViews();
        groups.clear();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            TextView title = new TextView(mContext);
            title.setText((i + 1) + ". " + data.get(i).getTitle());
            title.setPadding(0, 24, 0, 8);
            ll_questions.addView(title);
            RadioGroup group = new RadioGroup(mContext);
            List<OptionBean> options = data.get(i).getOptions();
            for (int j = 0; options != null && j < options.size(); j++) {
                RadioButton rb = new RadioButton(mContext);
                // Numbering from 1 keeps every option id apart from -1, which
                // getCheckedRadioButtonId returns when nothing is checked.
                rb.setId(j + 1);
                rb.setText(options.get(j).getContent());
                group.addView(rb);
            }
            ll_questions.addView(group);
            groups.add(group);
        }
        // The timer restarts on each rebuild of the questions.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onSaveSuccess(Object data) {
        showToast("提交成功");
        // Disabling the button after a successful save stops a second submission.
        btn_submit.setEnabled(false);
        if (isQuiz()) {
            mPresenter.getUserSelectedResult(id);
            mPresenter.getSurveyRank(id);
        } else {
            finish();
        }
    }

    @Override
    public void onGetResultSuccess(SurveyData data) {
        if (data != null) {
            ll_result.setVisibility(View.VISIBLE);
            // The result panel stays hidden until a score reply arrives.
            tv_score.setText("得分：" + data.getCorrectScore() + "分");
        }
    }

    @Override
    public void onGetRankSuccess(WorksData data) {
        // A null reply or null list leaves the ranking as it was.
        if (data != null && data.getList() != null) {
            rankAdapter.setData(data.getList());
        }
    }

    @Override
    public void onGetError(String msg) {
        showToast(msg);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        showToast(msg);
    }
}
