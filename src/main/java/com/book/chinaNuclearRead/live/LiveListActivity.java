/*
 * Lists all lives page by page, with pull-to-refresh and load-more, and lets the user open a live
 * or reserve one. A row tap opens course-type lives by id, and hands other lives to
 * StaticUtil.setLiveJump with their status and view URL. Tapping the reserve button sends
 * actSaveApp and records the row in pos. A reply then updates that row on success or clears pos on
 * error, so only one reservation is pending at a time. Paging state is shared by the refresh,
 * load-more and reply handlers.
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
 * All lives, paged, to reserve (预约) or attend one (the points task "live").
 */
public class LiveListActivity extends BaseActivity<LivePresenter> implements LiveView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * 1 means the next reply replaces the list; refresh resets it and load-more raises it.
     */
    private int page = 1;
    /**
     * The row whose reservation is pending, or -1 when none is; while set, further reserve taps
     * are ignored.
     */
    private int pos = -1;
    private LiveAdapter liveAdapter;
    /**
     * Set from each page-1 reply; it bounds the position checks and is compared with totalCount.
     */
    private List<LiveBean> liveList;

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
        tv_top_title.setText("直播");
        iv_right.setVisibility(View.GONE);
        tv_tip.setVisibility(View.GONE);
        // Load-more stays off until the first reply shows whether more pages exist.
        ll_refresh.setEnableLoadMore(false);
        liveAdapter = new LiveAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(liveAdapter);
        ll_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1, so its reply replaces the list.
                page = 1;
                mPresenter.getLivePage(page, null, null, null, null);
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A failure undoes this increment in onGetLiveError.
                page++;
                mPresenter.getLivePage(page, null, null, null, null);
            }
        });
        liveAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Ignores taps before any data arrives or past the end of the list.
                if (liveList == null || liveList.size() <= position) {
                    return;
                }
                LiveBean bean = liveList.get(position);
                // Only the exact type "course" opens the detail screen; any other value, including
                // null, goes to setLiveJump.
                if ("course".equals(bean.getCourseType())) {
                    JumpUtils.goLiveDetail(mContext, bean.getId());
                } else {
                    StaticUtil.setLiveJump(mContext, bean.getStatus(), bean.getViewUrl(), bean.getId(), 0);
                }
            }
        });
        liveAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Acts only on the reserve button, only when no reservation is pending, only for a
                // valid row, and only if that live is not already reserved.
                if (childView.getId() == R.id.tv_order && pos == -1 && liveList != null && liveList.size() > position
                        && !liveList.get(position).isHasApp()) {
                    pos = position;
                    mPresenter.actSaveApp(liveList.get(position).getId());
                }
            }
        });
        mPresenter.getLivePage(page, null, null, null, null);
    }

    @OnClick({R.id.iv_back})
    void onClick() {
        finish();
    }

    @Override
    public void onGetLivePageSuccess(LiveData data) {
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            if (page == 1) {
                liveList = data.getList();
                liveAdapter.setData(liveList);
            } else {
                liveAdapter.addMoreData(data.getList());
            }
            // For example, with a totalCount of 12 and 12 items in the list, load-more turns off.
            ll_refresh.setEnableLoadMore(data.getTotalCount() != liveList.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        // Both are finished because the reply may answer either a refresh or a load-more.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetLiveError(String msg) {
        // Rolls the counter back so the next load-more asks for the failed page again, for example
        // 3 after page 3 fails.
        if (page != 1) {
            page--;
        }
        showToast(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onSaveAppSuccess(Object data) {
        // Updates only the row that was marked when the reservation was sent, then frees the
        // marker for the next tap.
        if (pos != -1) {
            liveAdapter.changeStatus(pos);
            pos = -1;
        }
    }

    @Override
    public void onCategorySuccess(List<CategoryData> data) {
    }

    @Override
    public void showError(String msg) {
        // A failed reservation reaches showError; clearing the marker lets the next tap send again.
        pos = -1;
        super.showError(msg);
        showToast(msg);
    }
}
