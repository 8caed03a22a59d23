/*
 * Shows pinned posts above a paged post list inside a pull-to-refresh layout. initData wires the
 * adapters and listeners and requests both lists; the presenter answers through the PostView
 * callbacks, which fill the adapters and end the spinners. The page field links the two: listeners
 * set or advance it before each request, callbacks read it to choose between replacing and
 * appending, and the error callback steps it back.
 */
package com.book.chinaNuclearRead.community;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.TopArticleAdapter;
import com.book.chinaNuclearRead.base.BaseFragment;
import com.book.chinaNuclearRead.bean.ArticleBean;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.presenter.PostPresenter;
import com.book.chinaNuclearRead.presenter.view.PostView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 帖子: pinned posts above the paged posts of all bars.
 */
public class PostFragment extends BaseFragment<PostPresenter> implements PostView {
    @BindView(R.id.lv_top)
    RecyclerView lv_top;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * Next page to request, 1-based; a success callback reads it to decide between replacing (1)
     * and appending (above 1).
     */
    private int page = 1;
    private TopArticleAdapter topAdapter;
    private TopArticleAdapter postAdapter;
    /**
     * Lists last shown by each adapter, used to map a tapped position to a post id; null until the
     * first non-empty answer.
     */
    private List<ArticleBean> topList;
    private List<ArticleBean> postList;

    @Override
    protected int getLayoutId() {
        return R.layout.fra_post;
    }

    @Override
    protected PostPresenter createPresenter() {
        return new PostPresenter(this);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // Load more stays off until the first page reports that more posts remain.
        ll_refresh.setEnableLoadMore(false);
        topAdapter = new TopArticleAdapter(lv_top);
        lv_top.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_top.setAdapter(topAdapter);
        postAdapter = new TopArticleAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(postAdapter);

        ll_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refreshes both lists and restarts paging, so the next success replaces
                // rather than appends.
                page = 1;
                mPresenter.getPostTopPage();
                mPresenter.getPostPage(page);
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request so the callback sees the page just asked for;
                // onGetPostError steps it back if the request fails.
                page++;
                mPresenter.getPostPage(page);
            }
        });
        topAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (topList != null && topList.size() > position) {
                    JumpUtils.goPostDetail(mContext, topList.get(position).getId());
                }
            }
        });
        postAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (postList != null && postList.size() > position) {
                    JumpUtils.goPostDetail(mContext, postList.get(position).getId());
                }
            }
        });
        mPresenter.getPostTopPage();
        mPresenter.getPostPage(page);
    }

    @Override
    public void onGetPostTopSuccess(ArticleData data) {
        // An empty or missing list hides the pinned section; topList and the adapter then keep
        // their earlier contents.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            lv_top.setVisibility(View.VISIBLE);
            topList = data.getList();
            topAdapter.setData(topList);
        } else {
            lv_top.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetPostTopError(String msg) {
        lv_top.setVisibility(View.GONE);
    }

    @Override
    public void onGetPostSuccess(ArticleData data) {
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            if (page == 1) {
                postList = data.getList();
                postAdapter.setData(postList);
            } else {
                postAdapter.addMoreData(data.getList());
            }
            // Example: a total of 25 against 10 posts in postList keeps load more on; equal counts
            // turn it off.
            ll_refresh.setEnableLoadMore(data.getTotalCount() != postList.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        // Both finish calls run on every answer because the same callback serves both the pull and
        // the load-more gestures.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetPostError(String msg) {
        // Example: a failed request for page 3 sets page back to 2, so the next load more asks for
        // 3 again; a failed page 1 stays at 1.
        if (page != 1) {
            page--;
        }
        showToast(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onLikeSuccess() {
    }
}
