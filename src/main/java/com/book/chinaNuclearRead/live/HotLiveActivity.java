/*
 * Shows a paged, pull-to-refresh list of live courses, fetched from LivePresenter ten at a time
 * with the "hot" filter. initData sets up the list and listeners and asks for page 1.
 * LivePresenter answers through the LiveView callbacks, which keep page, liveList and the
 * load-more switch in step. Tapping an item opens a course detail or a live screen. The order
 * button sends one reservation at a time, held in pos until onSaveAppSuccess or showError clears
 * it.
 */
package com.book.chinaNuclearRead.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.LiveAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.LiveBean;
import com.book.chinaNuclearRead.bean.LiveData;
import com.book.chinaNuclearRead.presenter.LivePresenter;
import com.book.chinaNuclearRead.presenter.view.LiveView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.book.chinaNuclearRead.utils.StaticUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 热门直播课
 */
public class HotLiveActivity extends BaseActivity<LivePresenter> implements LiveView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;


    private LiveAdapter liveAdapter;
    /**
     * Holds the first page's list object, and item clicks read from it; later pages are appended
     * to the adapter through addMoreData.
     */
    private List<LiveBean> liveList;
    /**
     * 1-based page number. It is raised before a load-more request and lowered again when that
     * request fails or returns nothing, so the next attempt asks for the same page.
     */
    private int page = 1;
    /**
     * -1 means no reservation is pending; while it holds a position, further order taps are
     * ignored.
     */
    private int pos = -1;//点击报名第几个

    @Override
    protected LivePresenter createPresenter() {
        return new LivePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_list;
    }

    @Override
    protected void initData() {

        tv_top_title.setText("精选直播课");


        ll_refresh.setEnableRefresh(true);
        // Load more stays off until a successful page leaves liveList smaller than getTotalCount.
        ll_refresh.setEnableLoadMore(false);

        liveAdapter = new LiveAdapter(lv_content);
        lv_content.setPadding(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(liveAdapter);

        initListener();

        mPresenter.getLivePage(page, 10,"hot");

    }

    private void initListener() {
        ll_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes onGetLivePageSuccess replace the list instead of
                // appending to it.
                page = 1;
                mPresenter.getLivePage(page, 10,"hot");

            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                mPresenter.getLivePage(page, 10,"hot");
            }
        });

        liveAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (liveList != null && liveList.size() >= position) {

                    int status = liveList.get(position).getStatus();
                    // Items whose course type is "course" open the detail screen by id. All others
                    // go to StaticUtil.setLiveJump with their status and view URL, with 0 as the
                    // last argument.
                    if ("course".equals(liveList.get(position).getCourseType())){
                        JumpUtils.goLiveDetail(mContext,liveList.get(position).getId());
                        return;
                    }

                    StaticUtil.setLiveJump(mContext, status, liveList.get(position).getViewUrl(), liveList.get(position).getId(),0);

                }
            }
        });

        liveAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {

                if (childView.getId() == R.id.tv_order) {//预约点击
                    if (liveList != null && liveList.size() >= position) {

                        // Only one reservation is sent at a time, and items already marked by
                        // isHasApp are skipped.
                        if (pos == -1 && !liveList.get(position).isHasApp()) {
                            pos = position;
                            mPresenter.actSaveApp(liveList.get(position).getId());
                        }
                    }

                }
            }
        });


    }


    @OnClick({R.id.iv_back})
    void onClick() {
        finish();
    }

    @Override
    public void onGetLiveError(String msg) {
        // Example: a failed load of page 3 sets page back to 2, so the next load-more asks for 3
        // again; page 1 is never lowered.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(msg);

        // Both finish calls run, so whichever indicator was started, refresh or load more, stops.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onCategorySuccess(List<CategoryData> list) {

    }

    @Override
    public void onGetLivePageSuccess(LiveData data) {
        // A null or empty first page hides the list and shows the empty view.
        if (data != null && data.getList() != null && data.getList().size() > 0) {

            lv_content.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);

            List<LiveBean> list = data.getList();
            // Page 1 replaces both liveList and the adapter data; later pages only append to the
            // adapter.
            if (page == 1) {
                liveList = list;
                liveAdapter.setData(list);
            } else {

                liveAdapter.addMoreData(list);
            }
            // Example: totalCount 25 with 10 items in liveList keeps load more on; when they are
            // equal it is turned off.
            if (data.getTotalCount() == liveList.size()) {
                ll_refresh.setEnableLoadMore(false);
            } else {
                ll_refresh.setEnableLoadMore(true);
            }
        } else if (page != 1) {
            page--;
        } else {

            lv_content.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }

        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();

    }

    @Override
    public void onSaveAppSuccess(Object data) {
        if (pos != -1) {
            // Updates the item at the position whose order tap sent the reservation.
            liveAdapter.changeStatus(pos);
        }
        pos = -1;
    }

    @Override
    public void showError(String msg) {
        // A failed reservation reaches showError; clearing the marker lets the next tap send again.
        pos = -1;
        super.showError(msg);
    }

}
