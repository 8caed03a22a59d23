/*
 * Collects a phone number and some text and sends them to the presenter as either feedback or a
 * contribution, depending on an integer type extra. initData picks the screen texts from that
 * type. The submit click validates the input and passes the same type to feedbackSave. The
 * presenter reports back through onSuccessSave or showError.
 */
package com.book.chinaNuclearRead.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.presenter.FeedbackPresenter;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackPresenter.FeedbackView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.btn_sure)
    Button btn_sure;

    /**
     * 0, which is also the default when the extra is absent, means feedback; any other value means
     * a contribution. The value goes unchanged to the presenter.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.act_feedback;
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            tv_top_title.setText("意见反馈");
            tv_title.setText("反馈内容");
            et_content.setHint("请填写反馈意见...");
        } else {
            tv_top_title.setText("我要投稿");
            tv_title.setText("投稿内容");
            et_content.setHint("请简介说明投稿内容...");
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_sure})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sure:
                // Both inputs are trimmed. Only the content must be non-empty, so an empty phone
                // string is still sent.
                String phone = et_phone.getText().toString().trim();
                String content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showLong("内容不能为空！");
                    return;
                }
                mPresenter.feedbackSave(type, phone, content);
                break;
        }
    }

    @Override
    public void onSuccessSave() {
        ToastUtils.showLong("发送成功！");
        finish();
    }

    @Override
    public void showError(String message) {
        // The base class handling runs first, and the message is then shown as a long toast while
        // the screen and its input stay open.
        super.showError(message);
        ToastUtils.showLong(message);
    }
}
