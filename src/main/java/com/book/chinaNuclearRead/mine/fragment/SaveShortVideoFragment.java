/*
 * Shows a two-column, pull-to-refresh grid of followed short videos for one category, fetched page
 * by page through MyFollowPresenter, which answers through onFollowSuccess or onFollowError. The
 * page counter is shared by the refresh, load-more, category-change and lazy-load paths. Each of
 * them sets or bumps page before it asks for data. The callbacks read page to decide whether to
 * replace or append data, and they step it back when a later page fails or comes back empty. The
 * first request waits until initData has built the views and the fragment is visible, and the
 * category id is kept across recreation through the saved-state bundle.
 */
package com.book.chinaNuclearRead.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.FollowShortVideoAdapter;
import com.book.chinaNuclearRead.base.LazyFragment;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.FollowBean;
import com.book.chinaNuclearRead.bean.FollowData;
import com.book.chinaNuclearRead.presenter.MyFollowPresenter;
import com.book.chinaNuclearRead.presenter.view.MyFollowView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.List;

/**
 *   短视频
 */
public class SaveShortVideoFragment extends LazyFragment<MyFollowPresenter> implements MyFollowView {

    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    private FollowShortVideoAdapter shortVideoAdapter;
    /**
     * 1-based number of the last requested page; reset to 1 for a refresh or a new category, and
     * stepped back when a later page yields nothing.
     */
    private int page = 1;
    /**
     * Holds the list delivered with page 1, which item clicks and the total-count check read;
     * later pages are only handed to the adapter, not assigned here.
     */
    private List<FollowBean> list;
    /**
     * Category filter sent with every request; stays null if the no-argument constructor is used
     * and no saved state exists.
     */
    private String firstCateId;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; firstCateId
     * then comes back from the bundle in onCreate.
     */
    public SaveShortVideoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null on first creation, so the id passed to the constructor is kept.
        if (savedInstanceState != null) {
            firstCateId = savedInstanceState.getString("firstCateId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the id lets onCreate restore it after recreation through the no-argument
        // constructor.
        outState.putString("firstCateId", firstCateId);
    }

    public SaveShortVideoFragment(String firstCateId) {
        this.firstCateId = firstCateId;
    }

    /**
     * Switches category and reloads from page 1 at once, so page 1's response replaces the grid;
     * this needs mPresenter to be set already.
     */
    public void setFirstCateId(String firstCateId) {
        this.firstCateId = firstCateId;
        this.page = 1;
        mPresenter.getMyFollowPage(firstCateId, ParamContent.SHORT_VIDEO, page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_refresh;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected MyFollowPresenter createPresenter() {
        return new MyFollowPresenter(this);
    }

    @Override
    protected void initData() {
        // Load-more stays off until the first response shows that more items remain.
        ll_refresh.setEnableRefresh(true);
        ll_refresh.setEnableLoadMore(false);
        lv_content.setLayoutManager(new GridLayoutManager(mContext, 2));
        SmartRefreshLayout.LayoutParams params = new SmartRefreshLayout.LayoutParams(SmartRefreshLayout.LayoutParams.MATCH_PARENT, SmartRefreshLayout.LayoutParams.WRAP_CONTENT);
        // Adds a 5 dp margin on all four sides of the grid.
        int margin = SizeUtils.dp2px(5);
        params.setMargins(margin, margin, margin, margin);
        lv_content.setLayoutParams(params);
        shortVideoAdapter = new FollowShortVideoAdapter(lv_content);
        lv_content.setAdapter(shortVideoAdapter);
        initListener();
        // isPre marks the views as ready; lazyLoad sends the first request only if the fragment is
        // also visible.
        isPre = true;
        lazyLoad();
    }

    private void initListener() {
        ll_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes onFollowSuccess replace the list instead of appending
                // to it.
                page = 1;
                mPresenter.getMyFollowPage(firstCateId, ParamContent.SHORT_VIDEO, page);
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Bumped before the request; the callbacks undo it when that page fails or is
                // empty.
                page++;
                mPresenter.getMyFollowPage(firstCateId, ParamContent.SHORT_VIDEO, page);
            }
        });
        shortVideoAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Ignores clicks outside the held list, e.g. position 12 when list holds 10 items.
                if (list == null || list.size() <= position) {
                    return;
                }
                // Items with status 1 show the of_the_shelf message instead of opening the player.
                if (list.get(position).getStatus() == 1) {
                    ToastUtils.showShort(R.string.of_the_shelf);
                } else {
                    JumpUtils.goShortVideoPlay(mContext, list.get(position).getTargetId(), "comment");
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Returns unless the views are ready and the fragment is visible, and clears isPre so this
        // load runs only once.
        if (!isPre || !isVisible) {
            return;
        }
        isPre = false;
        mPresenter.getMyFollowPage(firstCateId, ParamContent.SHORT_VIDEO, page);
    }

    @Override
    public void onFollowSuccess(FollowData followData) {
        // A null or empty first page hides the refresh layout and shows the empty view.
        if (followData != null && followData.getList() != null && followData.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            ll_refresh.setVisibility(View.VISIBLE);
            List<FollowBean> inList = followData.getList();
            if (page == 1) {
                list = inList;
                shortVideoAdapter.setData(inList);
            } else {
                shortVideoAdapter.addMoreData(inList);
            }
            // Load-more stays on while the held count differs from the total; e.g. with a total of
            // 25 and 10 held, it is enabled.
            if (followData.getTotalCount() == list.size()) {
                ll_refresh.setEnableLoadMore(false);
            } else {
                ll_refresh.setEnableLoadMore(true);
            }
        } else if (page > 1) {
            // An empty later page steps back so page again names the last page that held data.
            page--;
            ll_refresh.setEnableLoadMore(false);
        } else {
            view_empty.setVisibility(View.VISIBLE);
            ll_refresh.setVisibility(View.GONE);
        }
        // Both finish calls stop whichever indicator, refresh or load-more, started this request.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onFollowError(String error) {
        // A failed first page swaps in the empty view; a failed later page only rolls back the
        // counter.
        if (page == 1) {
            ll_refresh.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        } else {
            page--;
        }
        ToastUtils.showLong(error);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    /**
     * The file, like and follow callbacks of MyFollowView do nothing here.
     */
    @Override
    public void onFileSuccess(File file) {

    }

    @Override
    public void onFileError(String error) {

    }

    @Override
    public void onLikeSuccess() {

    }

    @Override
    public void onActFollowSuccess(Object o) {

    }
}
