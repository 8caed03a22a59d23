/*
 * Lists the articles of one 喜讯 topic, named by the "id" extra. initData sets up the list and asks
 * TalkDetailsPresenter for two things: the topic, whose name and article count replace the title
 * and tip, and page 1 of its articles. The page field is shared by the refresh, load-more and
 * result callbacks. Refresh resets it to 1, load-more increments it before requesting,
 * onGetArticleSuccess replaces the list on page 1 and appends otherwise, and onGetError steps it
 * back. Tapping an item opens that article.
 */
package com.book.chinaNuclearRead.activity;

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
import com.book.chinaNuclearRead.adapter.TalkArticleAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.bean.ActivityBean;
import com.book.chinaNuclearRead.bean.ArticleBean;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.bean.HelpData;
import com.book.chinaNuclearRead.presenter.TalkDetailsPresenter;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 喜讯 topic: its name and article count, then its paged articles; a tap opens the article.
 * Extra: "id".
 */
public class TalkDetailsActivity extends BaseActivity<TalkDetailsPresenter> implements TalkDetailsPresenter.TalkDetailsView {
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

    private String id;
    /**
     * The page of the latest request; the result callbacks read it to choose between replacing and
     * appending.
     */
    private int page = 1;
    private TalkArticleAdapter adapter;
    /**
     * The list received for page 1; item taps and the load-more check both read it.
     */
    private List<ArticleBean> articleList;

    @Override
    protected TalkDetailsPresenter createPresenter() {
        return new TalkDetailsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_list;
    }

    @Override
    protected void initData() {
        id = getIntent().getExtras().getString("id");
        tv_top_title.setText("喜讯");
        tv_tip.setText("");
        iv_right.setVisibility(View.GONE);
        // Load-more stays off until a first page shows that more exist.
        ll_refresh.setEnableLoadMore(false);
        adapter = new TalkArticleAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(adapter);
        ll_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getTopicArticleList(id, page);
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                mPresenter.getTopicArticleList(id, page);
            }
        });
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // The check skips taps before page 1 has arrived (null list) and positions beyond
                // the held list.
                if (articleList != null && articleList.size() > position) {
                    JumpUtils.goTalkArticle(mContext, articleList.get(position).getId());
                }
            }
        });
        mPresenter.getTopic(id);
        mPresenter.getTopicArticleList(id, page);
    }

    @OnClick({R.id.iv_back})
    void onClick() {
        finish();
    }

    @Override
    public void onGetSuccess(ActivityBean bean) {
        if (bean != null) {
            tv_top_title.setText(bean.getActivityName());
            // Shows "共N篇", where N is the topic's article count.
            tv_tip.setText("共" + bean.getArticleNum() + "篇");
        }
    }

    @Override
    public void onGetArticleSuccess(ArticleData data) {
        // A null or empty answer on a later page changes nothing but the refresh state, and page
        // keeps its incremented value.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            if (page == 1) {
                articleList = data.getList();
                adapter.setData(articleList);
            } else {
                adapter.addMoreData(data.getList());
            }
            // Load-more stays on while the server's total differs from articleList's size. A total
            // of 25 with 10 items held keeps it on; 10 of 10 turns it off.
            ll_refresh.setEnableLoadMore(data.getTotalCount() != articleList.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        // Both finishers are called because the answer may belong to either a refresh or a
        // load-more.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetError(String msg) {
        // Stepping back lets the next load-more ask for the same page again. A failure on page 3
        // leaves page at 2, and the next load-more requests 3.
        if (page != 1) {
            page--;
        }
        showToast(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetSuccess(String url) {
    }

    @Override
    public void onHelpListSuccess(List<HelpData> list) {
    }
}
