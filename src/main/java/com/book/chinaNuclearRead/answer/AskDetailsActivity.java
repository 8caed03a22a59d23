/*
 * Shows one question with its answers and lets the user submit an answer. initData reads the
 * question id and sends two requests through AskDetailsPresenter: one for the question and one for
 * the first page of answers. Their results arrive separately in onGetSuccess and onReplySuccess.
 * The reply button posts the trimmed text with issueReplySave, and onSaveSuccess clears the input.
 */
package com.book.chinaNuclearRead.answer;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.bean.IssueBean;
import com.book.chinaNuclearRead.bean.IssueData;
import com.book.chinaNuclearRead.presenter.AskDetailsPresenter;

/**
 * 问答: a question, the first page of its answers, and an answer box. Extra: "id".
 */
public class AskDetailsActivity extends BaseActivity<AskDetailsPresenter> implements AskDetailsPresenter.AskDetailsView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_reply)
    TextView tv_reply;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.btn_reply)
    Button btn_reply;

    private String id;

    @Override
    protected AskDetailsPresenter createPresenter() {
        return new AskDetailsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_ask_details;
    }

    @Override
    protected void initData() {
        // Requires extras holding "id"; without extras getExtras returns null and this line
        // throws.
        id = getIntent().getExtras().getString("id");
        tv_top_title.setText("问答详情");
        mPresenter.issueGet(id);
        // Only page 1 of the answers is requested; no later page is loaded here.
        mPresenter.getIssueReplyPage(id, 1);
    }

    @OnClick({R.id.iv_back, R.id.btn_reply})
    void onClick(View view) {
        // Only iv_back and btn_reply are routed here, so any other id is the reply button.
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        String content = et_content.getText().toString().trim();
        // Text that is blank after trimming is refused with a toast and nothing is sent.
        if (TextUtils.isEmpty(content)) {
            showToast("回答内容不能为空");
            return;
        }
        mPresenter.issueReplySave(id, content);
    }

    @Override
    public void onGetSuccess(IssueBean bean) {
        // A null question leaves the title, text and author lines unchanged.
        if (bean != null) {
            tv_title.setText(bean.getTitle());
            tv_desc.setText(bean.getContent());
            tv_author.setText(bean.getUserName() + "  " + bean.getDateTime());
        }
    }

    /**
     * The answers are listed as text, one paragraph each.
     */
    @Override
    public void onReplySuccess(IssueData data) {
        StringBuilder sb = new StringBuilder();
        if (data != null && data.getList() != null) {
            for (IssueBean reply : data.getList()) {
                // Each answer becomes "name  time", a line break, its text and a blank line; with
                // no answers the placeholder text is shown instead.
                sb.append(reply.getUserName()).append("  ").append(reply.getDateTime())
                        .append('\n').append(reply.getContent()).append("\n\n");
            }
        }
        tv_reply.setText(sb.length() > 0 ? sb.toString() : "暂无回答");
    }

    @Override
    public void onReplyError(String msg) {
        showToast(msg);
    }

    @Override
    public void onSaveSuccess(Object data) {
        showToast("提交成功，待平台审核！");
        et_content.setText("");
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        showToast(msg);
    }
}
