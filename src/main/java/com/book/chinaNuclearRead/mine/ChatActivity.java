/*
 * Keeps a local chat transcript in a RecyclerView and appends each non-blank entry from the input
 * line as a user message. initData sets up the vertical list and its ChatAdapter, and onClick
 * handles back and send; this class has no presenter and makes no network call.
 */
package com.book.chinaNuclearRead.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.ChatAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.network.deepseek.DSMessage;

import java.util.Collections;

/**
 * AI chat: the conversation (user right, replies left) and an input line. The repository holds
 * no client for the chat service (the app's server has no path for it), so a sent question is
 * shown in the conversation and no reply comes.
 */
public class ChatActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.btn_send)
    Button btn_send;

    private ChatAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: nothing on this screen loads data.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_chat;
    }

    @Override
    protected void initData() {
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new ChatAdapter(lv_content);
        lv_content.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.btn_send})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_send:
                // The text is trimmed, so whitespace-only input counts as empty and is refused
                // with a toast.
                String content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showLong("内容不能为空！");
                    return;
                }
                // The box is cleared before the message is added, so it is ready for the next
                // question.
                et_content.setText("");
                // Each message goes in as a one-element list with role "user"; the adapter appends
                // it after the existing items.
                adapter.addMoreData(Collections.singletonList(new DSMessage("user", content)));
                // Scrolls to the new last item; with n items that is position n - 1.
                lv_content.scrollToPosition(adapter.getItemCount() - 1);
                ToastUtils.showLong("AI对话服务暂不可用");
                break;
        }
    }
}
