/*
 * Fills the 综合 page: a short list of recommended post bars above a paged list of hot posts.
 * initData sets up both lists and their taps, then asks the presenter for the bars and for page 1
 * of the posts. Pull to refresh repeats both requests, while load more fetches only the next page
 * of posts. The host value chooses which tab-change event 更多 posts on the EventBus, and it
 * survives recreation through the saved instance state.
 */
package com.book.chinaNuclearRead.community;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.BaAdapter;
import com.book.chinaNuclearRead.adapter.TopArticleAdapter;
import com.book.chinaNuclearRead.base.BaseFragment;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.bean.ArticleBean;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.bean.BaBean;
import com.book.chinaNuclearRead.bean.BaData;
import com.book.chinaNuclearRead.presenter.ComprehensivePresenter;
import com.book.chinaNuclearRead.presenter.view.ComprehensiveView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 综合: recommended post bars and hot posts.
 */
public class ComprehensiveFragment extends BaseFragment<ComprehensivePresenter> implements ComprehensiveView {
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.lv_bar)
    RecyclerView lv_bar;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * The host: 1 = the main community tab (ActivityFragment), 2 = BarMainActivity.
     */
    private int host = 1;
    /**
     * One-based number of the last posts page requested.
     */
    private int page = 1;
    private BaAdapter baAdapter;
    private TopArticleAdapter hotAdapter;
    /**
     * The bars from the last response that had a list; bar taps index into it.
     */
    private List<BaBean> barList;
    /**
     * The posts from page 1, read by post taps and by the load-more check.
     */
    private List<ArticleBean> postList;

    /**
     * Android uses the no-argument constructor when it recreates the fragment, so host then starts
     * at 1 and is restored in onCreate.
     */
    public ComprehensiveFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the host saved below, or keeps the current value if the key is missing.
            host = savedInstanceState.getInt("host", host);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated fragment posts the same event on 更多 as the original did.
        outState.putInt("host", host);
    }

    /**
     * Sets the host for a fresh instance; the value survives recreation only through
     * onSaveInstanceState.
     */
    public ComprehensiveFragment(int host) {
        this.host = host;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_comprehensive;
    }

    @Override
    protected ComprehensivePresenter createPresenter() {
        return new ComprehensivePresenter(this);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // Off until the first posts page shows that more exist.
        ll_refresh.setEnableLoadMore(false);
        baAdapter = new BaAdapter(lv_bar, 1);
        lv_bar.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_bar.setAdapter(baAdapter);
        hotAdapter = new TopArticleAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(hotAdapter);

        ll_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Refresh reloads the bars too, with the same argument 3 as the first load, and
                // restarts the posts at page 1 so the list is replaced.
                mPresenter.getPostBarPage(3);
                mPresenter.getPostPage(page);
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only the posts list pages; load more does not touch the bar list.
                page++;
                mPresenter.getPostPage(page);
            }
        });
        baAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Ignores taps before the bars load or past the end of the list.
                if (barList != null && barList.size() > position) {
                    JumpUtils.goBarPostList(mContext, barList.get(position).getId());
                }
            }
        });
        hotAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (postList != null && postList.size() > position) {
                    JumpUtils.goPostDetail(mContext, postList.get(position).getId());
                }
            }
        });
        // The two requests are independent; each callback updates only its own list.
        mPresenter.getPostBarPage(3);
        mPresenter.getPostPage(page);
    }

    /**
     * 更多贴吧: the host turns to its 贴吧 page.
     */
    @OnClick({R.id.tv_more})
    void onClick() {
        // Host 2 posts CHANGEACTIVITYTAB2; any other value, including the default 1, posts
        // CHANGEACTIVITYTAB.
        EventBus.getDefault().post(host == 2 ? Contents.CHANGEACTIVITYTAB2 : Contents.CHANGEACTIVITYTAB);
    }

    @Override
    public void onGetPostBarSuccess(BaData data) {
        // A null response or a null list keeps the bars already shown.
        if (data != null && data.getList() != null) {
            barList = data.getList();
            baAdapter.setData(barList);
        }
    }

    @Override
    public void onGetPostSuccess(ArticleData data) {
        // Page 1 replaces the hot posts; later pages append to the adapter.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            if (page == 1) {
                postList = data.getList();
                hotAdapter.setData(postList);
            } else {
                hotAdapter.addMoreData(data.getList());
            }
            // For example, a total of 40 with 20 posts held keeps load more on; when the two
            // match, it turns off.
            ll_refresh.setEnableLoadMore(data.getTotalCount() != postList.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        // Both are finished because the callback cannot tell a refresh from a load more.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetPostError(String msg) {
        // Rolls back the increment from onLoadMore; for example, if page 4 fails, page returns to
        // 3, so the next load more asks for page 4 again.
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
