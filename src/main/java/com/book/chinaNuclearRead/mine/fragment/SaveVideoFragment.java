/*
 * Shows a two-column grid of followed videos, loaded page by page through MyFollowPresenter with
 * ParamContent.VIDEO and no category. Responses arrive through onFollowSuccess and onFollowError.
 * Pull-to-refresh is off, so the grid reloads from page 1 only when an EventBus string event equal
 * to Contents.UPDATEVIDEO arrives. The fragment registers with EventBus in initData and
 * unregisters in onDestroyView. The first request waits until the views exist and the fragment is
 * visible, and tapping a video opens its detail page unless its status is 1.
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
import com.book.chinaNuclearRead.adapter.FollowVideoAdapter;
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
 *   视频
 */
public class SaveVideoFragment extends LazyFragment<MyFollowPresenter> implements MyFollowView {

    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    private FollowVideoAdapter adapter;
    /**
     * 1-based page number; load-more increments it, the update event resets it to 1 and the
     * callbacks can step it back.
     */
    private int page = 1;
    /**
     * Holds the list delivered with page 1, which clicks and the total-count check read.
     */
    private List<FollowBean> list;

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
        // Registration here pairs with unregister in onDestroyView. Because the subscriber is
        // sticky, the latest sticky string posted earlier is delivered during this call.
        EventBus.getDefault().register(this);
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        lv_content.setLayoutManager(new GridLayoutManager(mContext, 2));
        SmartRefreshLayout.LayoutParams params = new SmartRefreshLayout.LayoutParams(SmartRefreshLayout.LayoutParams.MATCH_PARENT, SmartRefreshLayout.LayoutParams.WRAP_CONTENT);
        // Only a 15 dp top margin; the grid has no side or bottom margin.
        params.setMargins(0, SizeUtils.dp2px(15), 0, 0);
        lv_content.setLayoutParams(params);
        adapter = new FollowVideoAdapter(lv_content);
        lv_content.setAdapter(adapter);
        initListener();
        isPre = true;
        lazyLoad();
    }

    private void initListener() {
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Bumped before the request; onFollowError rolls it back if the request fails.
                page++;
                mPresenter.getMyFollowPage(ParamContent.VIDEO, page);
            }
        });
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (list == null || list.size() < position) {
                    return;
                }
                list.get(position).getTargetType();
                // Items with status 1 show the of_the_shelf message instead of opening the video.
                if (list.get(position).getStatus() == 1) {
                    ToastUtils.showShort(R.string.of_the_shelf);
                } else {
                    // Opens the video detail for the item's target id, passing 1 as the last
                    // argument.
                    JumpUtils.goVideoDetail(mContext, list.get(position).getTargetId(), 1);
                }

            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Returns unless the views are ready and the fragment is visible, and clears isPre so this
        // first load runs once.
        if (!isPre || !isVisible) {
            return;
        }
        isPre = false;
        mPresenter.getMyFollowPage(ParamContent.VIDEO, page);
    }

    @Override
    public void onFollowSuccess(FollowData followData) {
        if (followData != null && followData.getList() != null && followData.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            List<FollowBean> inList = followData.getList();
            // Page 1 replaces the grid and the held list; later pages are appended through the
            // adapter only.
            if (page == 1) {
                list = inList;
                adapter.setData(inList);
            } else {
                adapter.addMoreData(inList);
            }
            // When the held count matches the total, load-more is switched off because nothing
            // remains.
            if (followData.getTotalCount() == list.size()) {
                ll_refresh.setEnableLoadMore(false);
            } else if (page > 1) {
                page--;
                ll_refresh.setEnableLoadMore(false);
            } else {
                ll_refresh.setEnableLoadMore(true);
            }
        } else {
            // An empty or null response on any page shows the empty view and hides the grid.
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onFollowError(String error) {
        // The first page keeps its number on failure; later pages roll back so the same page is
        // asked for again.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(error);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onActFollowSuccess(Object o) {

    }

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
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration from initData so EventBus stops delivering to this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for every posted String event; only UPDATEVIDEO triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(String event) {
        if (event.equals(Contents.UPDATEVIDEO)) {
            // Resetting to page 1 makes the response replace the grid instead of appending to it.
            page = 1;
            mPresenter.getMyFollowPage(ParamContent.VIDEO, page);
        }
    }

}
