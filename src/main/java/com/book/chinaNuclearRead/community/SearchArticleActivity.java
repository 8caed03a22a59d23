/*
 * Searches articles by keyword on the shared search layout and opens a tapped article. The search
 * button resets page to 1 and requests with the trimmed keyword; load more advances page and
 * repeats the request with the stored keyword. onGetArticlePageSuccess replaces or appends by
 * page, and onGetArticleError rolls page back; the e-book and banner callbacks of PostListView do
 * nothing here.
 */
package com.book.chinaNuclearRead.community;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.InfoAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.bean.ArticleBean;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.bean.BannerData;
import com.book.chinaNuclearRead.presenter.SearchArticlePresenter;
import com.book.chinaNuclearRead.presenter.view.PostListView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * Article keyword search, ten per page; a tap opens the article.
 */
public class SearchArticleActivity extends BaseActivity<SearchArticlePresenter> implements PostListView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * 1-based page of the last request; the success callback replaces the list at 1 and appends
     * above it.
     */
    private int page = 1;
    private String keyWord;
    private InfoAdapter adapter;
    /**
     * Set only by a non-empty first page; maps tapped positions to article ids and supplies the
     * count compared with totalCount.
     */
    private List<ArticleBean> articleList;

    @Override
    protected SearchArticlePresenter createPresenter() {
        return new SearchArticlePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_search;
    }

    @Override
    protected void initData() {
        // Refresh stays off; load more is enabled only once a result page shows more articles
        // remain.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        adapter = new InfoAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(adapter);
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                // Uses keyWord from the last accepted search, so editing the field without
                // pressing search does not change later pages.
                mPresenter.getArticlePage(page, keyWord);
            }
        });
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (articleList != null && articleList.size() > position) {
                    JumpUtils.goArticleDetail(mContext, articleList.get(position).getId());
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_search})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_search:
                // Stored before the blank check, so an empty entry still overwrites keyWord while
                // sending nothing.
                keyWord = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    showToast(getString(R.string.search_error));
                } else {
                    page = 1;
                    mPresenter.getArticlePage(page, keyWord);
                }
                break;
        }
    }

    @Override
    public void onGetArticlePageSuccess(ArticleData data) {
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            if (page == 1) {
                articleList = data.getList();
                adapter.setData(articleList);
            } else {
                adapter.addMoreData(data.getList());
            }
            // Example: totalCount 23 against 10 in articleList keeps load more on; equal counts
            // turn it off.
            ll_refresh.setEnableLoadMore(data.getTotalCount() != articleList.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetArticleError(String msg) {
        // Example: page 2 fails and page returns to 1, so the next load more asks for 2 again; a
        // failed first page stays at 1.
        if (page != 1) {
            page--;
        }
        showToast(msg);
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetEbookListSuccess(List<ArticleBean> data) {
    }

    @Override
    public void onGetEbookError(String msg) {
    }

    @Override
    public void onBannerSuccess(List<BannerData> data) {
    }
}
