/*
 * Shows the user's followed columns in a vertical list that grows by load-more only, since
 * pull-to-refresh is disabled. Data comes from MyFollowPresenter through the MyFollowView
 * callbacks; the shared `page` counter decides whether a result replaces or extends the list.
 * Clicking an entry opens its topic detail page. A sticky UPDATECOLUMN event reloads from page 1.
 */
package com.book.chinaNuclearRead.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.FollowColumnAdapter;
import com.book.chinaNuclearRead.base.Contents;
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

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Only the list callbacks do work; the like, follow and file callbacks are empty.
 */
public class SaveColumnFragment extends LazyFragment<MyFollowPresenter> implements MyFollowView {

    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * Holds the page-1 list used for click lookups and for the total-count check.
     */
    private List<FollowBean> list;

    private FollowColumnAdapter adapter;
    /**
     * Page number of the last request, advanced before a load-more request and stepped back when
     * that page is empty or fails.
     */
    private int page = 1;

    @Override
    protected MyFollowPresenter createPresenter() {
        return new MyFollowPresenter(this);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // Pull-to-refresh stays off; load-more turns on only after a response shows more items
        // remain.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        SmartRefreshLayout.LayoutParams params = new SmartRefreshLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = SizeUtils.dp2px(20);
        // The list's top margin of 20dp is converted to pixels for the current screen density.
        lv_content.setLayoutParams(params);
        adapter = new FollowColumnAdapter(lv_content);
        lv_content.setAdapter(adapter);
        initListener();
        isPre = true;
        lazyLoad();
    }

    private void initListener() {
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                // The counter is advanced before the request and stepped back in the callbacks if
                // nothing usable arrives.
                mPresenter.getMyFollowPage(ParamContent.COLUMN, page);
            }
        });

        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (list != null) {
                    // The bounds check keeps a click from indexing past the stored page-1 list.
                    if (list.size() > position) {
                        String type = list.get(position).getTargetType();
                        // Status 1 only shows the of_the_shelf message; other statuses open the
                        // topic page with the target id and name.
                        if (list.get(position).getStatus() != 1) {
                            JumpUtils.goTopicDetail(mContext, list.get(position).getTargetId(), list.get(position).getTargetName());
                        } else {
                            ToastUtils.showShort(R.string.of_the_shelf);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_refresh;
    }

    @Override
    protected void initToolbar(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {
        // Requests page 1 only once views are ready (isPre) and the fragment is visible.
        if (isPre && isVisible) {
            // isPre stays true here, so every later lazyLoad call made while visible resets to
            // page 1 and requests again.
            isPre = true;
            page = 1;
            mPresenter.getMyFollowPage(ParamContent.COLUMN, page);
        }
    }

    @Override
    public void onFollowSuccess(FollowData data) {
        // A non-empty list shows the list and hides the empty view. An empty later page stops
        // paging, and an empty page 1 shows the empty view.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            List<FollowBean> list = data.getList();
            if (page == 1) {
                this.list = list;
                adapter.setData(list);
            } else {
                adapter.addMoreData(list);
            }
            // Load-more is offered only while the count differs, e.g. total 12 with 12 items held
            // turns it off.
            if (data.getTotalCount() == this.list.size()) {
                ll_refresh.setEnableLoadMore(false);
            } else {
                ll_refresh.setEnableLoadMore(true);
            }

        } else if (page > 1) {
            // Steps back so the counter again names the last page that had data.
            page--;
            ll_refresh.setEnableLoadMore(false);
        } else {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        // Both finish calls run on every path so any active indicator stops.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onFollowError(String error) {
        // Only load-more failures step the counter back; page 1 stays 1.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(error);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onLikeSuccess() {

    }

    @Override
    public void onActFollowSuccess(Object data) {

    }

    @Override
    public void onFileSuccess(File file) {

    }

    @Override
    public void onFileError(String error) {

    }

    /**
     * Sticky delivery hands over the last posted sticky String when initData registers; only
     * UPDATECOLUMN triggers a reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event.equals(Contents.UPDATECOLUMN)) {
            page = 1;
            mPresenter.getMyFollowPage(ParamContent.COLUMN, page);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters only when registered, so a view destroyed before initData ran does not fail
        // here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
