/*
 * Lists articles page by page, asking the presenter for a topic's articles when topicId is set and
 * for sourceId's articles otherwise. Rows gather in articleList: each reply extends it, or
 * replaces it on page 1, and then a copy goes to the adapter. Loading starts once the views are
 * ready and the fragment is visible. After that it goes on only through load-more, which moves
 * page forward; errors move page back. The ids survive recreation through the saved state.
 */
package com.book.chinaNuclearRead.organ.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.InfoAdapter;
import com.book.chinaNuclearRead.base.LazyFragment;
import com.book.chinaNuclearRead.bean.ArticleBean;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.bean.BannerData;
import com.book.chinaNuclearRead.presenter.ArticleListPresenter;
import com.book.chinaNuclearRead.presenter.view.PostListView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged article list: a topic's articles when topicId is given, otherwise the articles of the
 * source `sourceId` (an expert or organisation). Tap opens the article.
 */
public class ArticleListFragment extends LazyFragment<ArticleListPresenter> implements PostListView {
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * Set by the two-argument constructor. When the framework recreates the fragment through the
     * no-argument one, they come back from the saved state in onCreate.
     */
    private String topicId, sourceId;
    private int page = 1;
    private List<ArticleBean> articleList = new ArrayList<>();
    private InfoAdapter adapter;

    public ArticleListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment has no constructor arguments, so both ids would otherwise stay
        // null.
        if (savedInstanceState != null) {
            topicId = savedInstanceState.getString("topicId");
            sourceId = savedInstanceState.getString("sourceId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("topicId", topicId);
        outState.putString("sourceId", sourceId);
    }

    public ArticleListFragment(String topicId, String sourceId) {
        this.topicId = topicId;
        this.sourceId = sourceId;
    }

    @Override
    protected ArticleListPresenter createPresenter() {
        return new ArticleListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_refresh;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Pull-to-refresh is never used, and load-more waits until a reply says that more remain.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        adapter = new InfoAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(adapter);
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getData();
            }
        });
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Reads articleList, the same rows the adapter got a copy of, so positions match.
                if (articleList.size() > position) {
                    JumpUtils.goArticleDetail(mContext, articleList.get(position).getId());
                }
            }
        });
        // Marks the views as ready. lazyLoad then fetches at once if the fragment is visible;
        // otherwise nothing is requested here.
        isPre = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (isPre && isVisible) {
            getData();
            // Cleared so the first load happens only once; later pages come only from load-more.
            isPre = false;
        }
    }

    private void getData() {
        // topicId takes priority when both ids are set.
        if (topicId != null) {
            mPresenter.getItemList3(page, topicId);
        } else {
            mPresenter.getArticlePage(page, sourceId);
        }
    }

    private void showList(List<ArticleBean> list, boolean more) {
        // Page 1 means a fresh list, so the old rows are dropped before appending.
        if (page == 1) {
            articleList.clear();
        }
        if (list != null) {
            articleList.addAll(list);
        }
        // The adapter gets a new list each time, so it never shares articleList.
        adapter.setData(new ArrayList<>(articleList));
        boolean empty = articleList.isEmpty();
        lv_content.setVisibility(empty ? View.GONE : View.VISIBLE);
        view_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
        // more comes from the caller, which decides it from the shape of the reply.
        ll_refresh.setEnableLoadMore(more);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetEbookListSuccess(List<ArticleBean> data) {
        // A bare list: a full page of 10 means there may be more.
        showList(data, data != null && data.size() >= 10);
    }

    @Override
    public void onGetArticlePageSuccess(ArticleData data) {
        showList(data != null ? data.getList() : null, false);
        // Replaces the false passed above with a check against the total: with a total of 25,
        // holding 10 keeps load-more on and holding 25 turns it off. A null reply turns it off.
        ll_refresh.setEnableLoadMore(data != null && articleList.size() < data.getTotalCount());
    }

    @Override
    public void onGetArticleError(String info) {
        onGetEbookError(info);
    }

    @Override
    public void onGetEbookError(String info) {
        // Rolls back the load-more increment so the failed page is requested again: a failed page
        // 2 resets page to 1, and the next load-more asks for 2.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(info);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onBannerSuccess(List<BannerData> data) {

    }
}
