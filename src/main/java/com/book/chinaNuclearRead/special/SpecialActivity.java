/*
 * Shows one special's intro above a list of its resources, and sends a tapped row to the detail
 * screen for its type. initData reads the id and title from the intent and sets up the list with a
 * layout manager that a subclass may choose. It then fires two requests through
 * TopicDetailsPresenter. The intro arrives in onSuccess(TopicBean) and the resources arrive in
 * onSuccess(List). beanList keeps that list so the click handler can map a position back to its
 * item. Pull-to-refresh and load-more stay off, so the list is loaded once.
 */
package com.book.chinaNuclearRead.special;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.TopicDetailsAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.bean.TopicBean;
import com.book.chinaNuclearRead.book.topic.TopicDetailsPresenter;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Special (专题) page (`id`, `topicTitle`; JumpUtils.goTopic tags 4 and 6): the special's intro
 * and its books, audiobooks and videos; a row opens its detail.
 */
public class SpecialActivity extends BaseActivity<TopicDetailsPresenter> implements TopicDetailsPresenter.TopicDetailsView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * Null until the resource request answers; onGetError uses that to decide whether to show the
     * empty view.
     */
    private List<EbookBean> beanList;
    /**
     * Protected so that subclasses can reach the same adapter.
     */
    protected TopicDetailsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_list;
    }

    @Override
    protected TopicDetailsPresenter createPresenter() {
        return new TopicDetailsPresenter(this);
    }

    /**
     * The list's layout manager; ClassifySpecialActivity shows a grid.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void initData() {
        String id = getIntent().getStringExtra("id");
        tv_top_title.setText(getIntent().getStringExtra("topicTitle"));
        iv_right.setVisibility(View.GONE);
        // The intro text stays hidden until onSuccess(TopicBean) brings content for it.
        tv_tip.setVisibility(View.GONE);
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        adapter = new TopicDetailsAdapter(lv_content);
        // Asked once here, before the adapter is attached, so that a subclass override such as
        // ClassifySpecialActivity's grid takes effect.
        lv_content.setLayoutManager(createLayoutManager());
        lv_content.setAdapter(adapter);
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // A tap that arrives before the list has loaded, or for a position past its end,
                // is ignored.
                if (beanList == null || beanList.size() <= position) return;
                // Each row is routed by its own type, as in the topic resource list.
                EbookBean bean = beanList.get(position);
                if (ParamContent.ABOOK.equals(bean.getType())) {
                    JumpUtils.goAudioDetail(mContext, bean.getId(), bean.getSourceType(), ParamContent.ABOOK);
                } else if (ParamContent.EBOOK.equals(bean.getType())) {
                    JumpUtils.goBookDetail(mContext, bean.getId(), bean.getSourceType());
                } else if (ParamContent.VIDEO.equals(bean.getType())) {
                    JumpUtils.goVideoDetail(mContext, bean.getId(), 1);
                }
            }
        });
        // Each answer has its own callback that touches only its own views, so the two requests do
        // not depend on each other's order.
        mPresenter.bookTopicGet(id);
        // The second argument lists the resource types to fetch, the same three types the click
        // handler routes.
        mPresenter.getTopicCateSourceList(id, "ebook,abook,video");
    }

    @OnClick({R.id.iv_back})
    void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onSuccess(TopicBean result) {
        // A missing topic or intro leaves the tip hidden.
        if (result != null && result.getTopicContent() != null) {
            tv_tip.setText(result.getTopicContent());
            tv_tip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(List<EbookBean> result) {
        beanList = result;
        // Null and an empty list both count as empty. For example, a result of 0 items sets
        // lv_content to GONE and view_empty to VISIBLE.
        boolean empty = result == null || result.isEmpty();
        adapter.setData(result);
        lv_content.setVisibility(empty ? View.GONE : View.VISIBLE);
        view_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActFollowSuccess(Object result) {
    }

    @Override
    public void onGetError(String errorMessage) {
        // The empty view is shown only when no resource list has arrived yet. A failure after the
        // list is in place leaves the list visible.
        if (beanList == null) {
            lv_content.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }
    }
}
