/*
 * Shows a paged list of post bars with pull-to-refresh and load more, opens a bar's post list on a
 * row tap, and toggles following from each row's follow button. initData wires the list and
 * listeners, then asks PostBarPresenter for page 1; results return through PostBarView. The page
 * field decides whether a response replaces the list (page 1) or is appended. A successful follow
 * toggle reloads from page 1, so the button state comes from the server rather than a local
 * change.
 */
package com.book.chinaNuclearRead.community;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.BaAdapter;
import com.book.chinaNuclearRead.base.BaseFragment;
import com.book.chinaNuclearRead.bean.BaBean;
import com.book.chinaNuclearRead.bean.BaData;
import com.book.chinaNuclearRead.presenter.PostBarPresenter;
import com.book.chinaNuclearRead.presenter.view.PostBarView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 贴吧: paged post bars with a follow button.
 */
public class PostBarFragment extends BaseFragment<PostBarPresenter> implements PostBarView {
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * Page last requested; raised before load more and lowered again if that load fails.
     */
    private int page = 1;
    private BaAdapter adapter;
    /**
     * List from the latest non-empty page-1 response; both row listeners index into it.
     */
    private List<BaBean> barList;

    @Override
    protected int getLayoutId() {
        return R.layout.comm_refresh;
    }

    @Override
    protected PostBarPresenter createPresenter() {
        return new PostBarPresenter(this);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // Load more stays off until a first page shows that the server has more bars than are
        // listed.
        ll_refresh.setEnableLoadMore(false);
        adapter = new BaAdapter(lv_content, 2);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(adapter);

        ll_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the next response replaces the list.
                page = 1;
                mPresenter.getPostBarPage(page);
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                mPresenter.getPostBarPage(page);
            }
        });
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Ignores taps before a first page has loaded or beyond the listed rows; otherwise
                // opens the bar's post list by its id.
                if (barList != null && barList.size() > position) {
                    JumpUtils.goBarPostList(mContext, barList.get(position).getId());
                }
            }
        });
        adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (childView.getId() == R.id.btn_follow && barList != null && barList.size() > position) {
                    BaBean bean = barList.get(position);
                    // The bar's current collect flag goes to the server as 1 or 0; the local bean
                    // is left unchanged, as onActFollowSuccess reloads the list.
                    mPresenter.actFollow(bean.getId(), bean.isHasCollect() ? 1 : 0);
                }
            }
        });
        mPresenter.getPostBarPage(page);
    }

    @Override
    public void onGetPostBarSuccess(BaData data) {
        // A non-empty page shows the list and hides the empty view; page 1 replaces the data and
        // later pages append.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            if (page == 1) {
                barList = data.getList();
                adapter.setData(barList);
            } else {
                adapter.addMoreData(data.getList());
            }
            // Load more stays on while the server's total differs from the size of barList, e.g.
            // 30 against 10 listed.
            ll_refresh.setEnableLoadMore(data.getTotalCount() != barList.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        // Both spinners are stopped on every outcome.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetPostBarError(String msg) {
        // Undoes the load-more increment: failing page 2 leaves page at 1, so the next load more
        // asks for 2 again.
        if (page != 1) {
            page--;
        }
        showToast(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    /**
     * The follow state comes from the server: the list is read again from page 1.
     */
    @Override
    public void onActFollowSuccess(Object data) {
        // Reloading page 1 drops any later pages from the list; load more reads them again.
        page = 1;
        mPresenter.getPostBarPage(page);
    }
}
