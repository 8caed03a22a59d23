/*
 * Shows one category's articles as a paged, pull-to-refresh list and opens an article's detail
 * screen on tap. initData reads the category id and title from the launching intent, sets up the
 * RecyclerView with InfoAdapter and asks PostListPresenter for page 1. The refresh and load-more
 * listeners move the shared page cursor before each request. The presenter's success or error
 * callback then settles the list, the empty view, the load-more switch and the cursor. The
 * callbacks read page to tell a first-page replace from an appended page.
 */
package com.book.chinaNuclearRead.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.book.chinaNuclearRead.base.BaseActivity;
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
public class DanArticleListActivity extends BaseActivity<PostListPresenter> implements PostListView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;

    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * 1-based number of the page last requested; the listeners change it before calling the
     * presenter, and the callbacks roll it back when a request fails or returns nothing.
     */
    private int page = 1;
    /**
     * Cursor saved when a refresh resets page to 1. For example, with page 3 shown, a failed
     * refresh sets page back to 3, so the next load-more asks for 4.
     */
    private int pageBeforeRefresh = 1;
    /**
     * Category id from the intent extra "id", sent with every page request.
     */
    private String categoryId;

    private InfoAdapter articleAdapter;
    /**
     * Items from the last page-1 response, used to resolve item taps; later pages go to the
     * adapter through addMoreData and are not assigned here.
     */
    private List<ArticleBean> articleList;

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_list;
    }

    @Override
    protected PostListPresenter createPresenter() {
        return new PostListPresenter(this);
    }

    @Override
    protected void initData() {
        // getExtras() is dereferenced directly, so the launching intent must carry extras; "id"
        // and "name" are read from them.
        categoryId = getIntent().getExtras().getString("id");
        tv_top_title.setText(getIntent().getExtras().getString("name"));

        articleAdapter = new InfoAdapter(lv_content);
        // Gives the list 15dp of side padding.
        lv_content.setPadding(SizeUtils.dp2px(15), 0,
                SizeUtils.dp2px(15), 0);
        lv_content.setLayoutManager(
                new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.addItemDecoration(
                BGADivider.newBitmapDivider().setSizeDp(1).setColorResource(R.color.color_FAFAFA, false));
        lv_content.setAdapter(articleAdapter);

        initListener();
        // Loads the first page once the listeners are in place, so the response reaches a
        // configured list.
        mPresenter.getArticlePage(page, categoryId);
    }

    private void initListener() {
        ll_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Saves the current cursor so onGetArticleError can restore it if the refreshed
                // page 1 fails.
                pageBeforeRefresh = page;
                page = 1;
                mPresenter.getArticlePage(page, categoryId);
            }
        });

        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the cursor before requesting; an error or an empty page steps it back.
                page += 1;
                mPresenter.getArticlePage(page, categoryId);
            }
        });

        articleAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Skips the tap when no first page has been loaded yet.
                if (null == articleList
                        || articleList.size() < position)
                    return;
                // Opens the detail screen with the id of the tapped article.
                JumpUtils.goArticleDetail(mContext, articleList.get(position).getId());
            }
        });
    }

    @OnClick({R.id.iv_back})
    void onClick() {
        finish();
    }

    /**
     * 获取文章列表成功
     */
    @Override
    public void onGetArticlePageSuccess(ArticleData articleData) {
        // Only a non-null, non-empty page counts as content; anything else falls to the branches
        // below.
        if (null != articleData
                && null != articleData.getList()
                && articleData.getList().size() > 0){
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            List<ArticleBean> list = articleData.getList();
            // Page 1, from the first load or a refresh, replaces the adapter data; any later page
            // is appended.
            if (page == 1){
                articleList = list;
                articleAdapter.setData(articleList);
            }else{
                articleAdapter.addMoreData(list);
            }

            // Load-more is switched off when the server's total equals articleList's size; for
            // example, a total of 25 with 25 items disables it, and 20 items keeps it on.
            if (articleData.getTotalCount() == articleList.size())
                ll_refresh.setEnableLoadMore(false);
            else
                ll_refresh.setEnableLoadMore(true);
        }else if (page > 1) {
            // A later page with nothing in it keeps the shown list and ends load-more.
            page--;
            ll_refresh.setEnableLoadMore(false);
        }else {
            // An empty first page hides the list and shows the empty view instead.
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }

        // Both indicators are finished because the response may answer either a refresh or a
        // load-more.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    /**
     * 获取文章失败
     */
    @Override
    public void onGetArticleError(String msg) {
        // Load-more requests step the cursor back. Page 1 is never decremented, so it cannot drop
        // to 0; a failed refresh restores the cursor of the pages still shown.
        if (page != 1)
            page--;
        else
            page = pageBeforeRefresh;
        // Shows the presenter's message, then stops whichever indicator is running.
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
