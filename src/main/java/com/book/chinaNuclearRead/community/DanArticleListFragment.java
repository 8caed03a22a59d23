/*
 * Shows the general article feed as a paged, pull-to-refresh list with a search bar that opens
 * SearchArticleActivity. initData shows the background view, sets up the RecyclerView with
 * InfoAdapter and asks PostListPresenter for page 1 through getArticlePage2, which takes no
 * category. Refresh and load-more move the shared page cursor before each request, and the
 * presenter's callbacks replace or append items, toggle load-more and the empty view, or roll the
 * cursor back. An empty later page here only steps the cursor back and leaves load-more enabled.
 */
package com.book.chinaNuclearRead.community;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.InfoAdapter;
import com.book.chinaNuclearRead.base.BaseFragment;
import com.book.chinaNuclearRead.bean.ArticleBean;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.bean.BannerData;
import com.book.chinaNuclearRead.presenter.PostListPresenter;
import com.book.chinaNuclearRead.presenter.view.PostListView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 文章列表
 */
public class DanArticleListFragment extends BaseFragment<PostListPresenter> implements PostListView {
    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;
    @BindView(R.id.iv_bg)
    View iv_bg;

    /**
     * 1-based number of the page last requested; changed by the listeners before each request and
     * rolled back by the callbacks.
     */
    private int page = 1;
    /**
     * Cursor held before a refresh, restored if the refreshed page 1 fails; for example, page 4
     * shown, refresh fails, and page is 4 again.
     */
    private int pageBeforeRefresh = 1;

    private InfoAdapter articleAdapter;
    /**
     * Items from the last page-1 response, used to resolve item taps; appended pages are handed
     * only to the adapter.
     */
    private List<ArticleBean> articleList;

    @Override
    protected int getLayoutId() {
        return R.layout.fra_rrticle_list;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected PostListPresenter createPresenter() {
        return new PostListPresenter(this);
    }

    @Override
    protected void initData() {
        // Makes the background view visible for this list.
        iv_bg.setVisibility(View.VISIBLE);
        articleAdapter = new InfoAdapter(lv_content);
        // Side padding is 5dp here.
        lv_content.setPadding(SizeUtils.dp2px(5), 0,
                SizeUtils.dp2px(5), 0);
        lv_content.setLayoutManager(
                new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.addItemDecoration(
                BGADivider.newBitmapDivider().setSizeDp(1).setColorResource(R.color.color_FAFAFA, false));
        lv_content.setAdapter(articleAdapter);

        initListener();
        // First page is requested after the listeners are set up.
        mPresenter.getArticlePage2(page);
    }

    private void initListener() {
        ll_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Saves the cursor so onGetArticleError can restore it.
                pageBeforeRefresh = page;
                page = 1;
                mPresenter.getArticlePage2(page);
            }
        });

        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the cursor before the request; the callbacks undo it if nothing new
                // arrives.
                page += 1;
                mPresenter.getArticlePage2(page);
            }
        });

        articleAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Ignores taps before any first page has been stored.
                if (null == articleList
                        || articleList.size() < position)
                    return;
                JumpUtils.goArticleDetail(mContext, articleList.get(position).getId());
            }
        });
    }

    @OnClick({R.id.ll_search})
    void onClick() {
        // Search bar opens the article search screen.
        startActivity(SearchArticleActivity.class);
    }

    /**
     * 获取文章列表成功
     */
    @Override
    public void onGetArticlePageSuccess(ArticleData articleData) {
        if (null != articleData
                && null != articleData.getList()
                && articleData.getList().size() > 0){
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            List<ArticleBean> list = articleData.getList();
            // Page 1 replaces the adapter data; later pages are appended.
            if (page == 1){
                articleList = list;
                articleAdapter.setData(articleList);
            }else{
                articleAdapter.addMoreData(list);
            }

            // Disables load-more once the server's total equals articleList's size; with a total
            // of 12 and 12 items it turns off, and with 10 items it stays on.
            if (articleData.getTotalCount() == articleList.size())
                ll_refresh.setEnableLoadMore(false);
            else
                ll_refresh.setEnableLoadMore(true);
        }else {
            // A null or empty first page swaps the list for the empty view; a later one keeps the list.
            if (page == 1) {
                view_empty.setVisibility(View.VISIBLE);
                lv_content.setVisibility(View.GONE);
            } else {
                page--;
            }
        }

        // Finishes both indicators, since the response may answer either gesture.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    /**
     * 获取文章失败
     */
    @Override
    public void onGetArticleError(String msg) {
        // Rolls back the load-more increment; a failed page 1 restores the cursor held before it.
        if (page != 1)
            page--;
        else
            page = pageBeforeRefresh;
        // Shows the error text, then stops the indicators.
        ToastUtils.showLong(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onBannerSuccess(List<BannerData> bannerList) {

    }

    @Override
    public void onGetEbookListSuccess(List<ArticleBean> list) {

    }

    @Override
    public void onGetEbookError(String msg) {

    }
}
