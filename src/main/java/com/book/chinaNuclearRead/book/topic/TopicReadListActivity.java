/*
 * Shows the 名家讲座 screen: initData titles it and puts a TopicListFragment of type COLUMN into
 * fl_content, and the back arrow finishes the activity. With no presenter, the fragment does all
 * loading.
 */
package com.book.chinaNuclearRead.book.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;

/**
 * 名家讲座: hosts TopicListFragment for columns (tap opens the column detail).
 */
public class TopicReadListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;

    @Override
    protected int getLayoutId() {
        return R.layout.act_topic_read_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        tv_top_title.setText("名家讲座");
        // COLUMN is not TOPIC, so the fragment uses TopicAdapter, hides the entry row, opens
        // goTopicDetail on tap and does not subscribe to EventBus.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new TopicListFragment(ParamContent.COLUMN))
                .commit();
    }

    @OnClick({R.id.iv_back})
    void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
