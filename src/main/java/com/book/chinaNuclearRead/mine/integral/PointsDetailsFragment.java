/*
 * Shows one kind of points record in a paged list, the kind set by the int type given at
 * construction. initData sets up the adapter and load-more, then lazyLoad asks
 * PointsDetailsPresenter.recored for the first page once the fragment is prepared and visible.
 * onRecordSuccess sets or extends the rows, and showError rolls the page counter back. The first
 * page is requested only while list is still null, so showing the tab again keeps the rows already
 * loaded.
 */
package com.book.chinaNuclearRead.mine.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.LazyFragment;
import com.book.chinaNuclearRead.bean.IntegralBean;
import com.book.chinaNuclearRead.bean.IntegralData;
import com.book.chinaNuclearRead.presenter.PointsDetailsPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * Points records of one kind: -1 全部, 0 获得明细, 1 兑换明细.
 */
public class PointsDetailsFragment extends LazyFragment<PointsDetailsPresenter> implements PointsDetailsPresenter.PointsDetailsView {

    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * Sent with every recored call. Saved and restored through the bundle, because the no-argument
     * constructor leaves it at 0.
     */
    private int type;
    private int page = 1;
    private List<IntegralBean> list;
    private PointsAdapter adapter;

    public PointsDetailsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Passing type as the default keeps the current value if the key is absent.
            type = savedInstanceState.getInt("type", type);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    public PointsDetailsFragment(int type) {
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_refresh;
    }

    @Override
    protected PointsDetailsPresenter createPresenter() {
        return new PointsDetailsPresenter(this);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new PointsAdapter(lv_content);
        lv_content.setAdapter(adapter);
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request. showError steps it back if the request fails.
                page++;
                mPresenter.recored(type, page);
            }
        });
        // isPre must be true before lazyLoad, or the first request would not be sent.
        isPre = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // The first page is asked for once, when the tab is first shown.
        if (!isPre || !isVisible || list != null) {
            return;
        }
        // If the first request fails, list stays null and page stays 1, so the next lazyLoad tries
        // again.
        mPresenter.recored(type, page);
    }

    @Override
    public void onRecordSuccess(IntegralData data) {
        // Null data, a null list and an empty list all count as no records.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            // Page 1 sets list, which also stops later lazyLoad requests. Later pages are appended
            // to the adapter.
            if (page == 1) {
                list = data.getList();
                adapter.setData(list);
            } else {
                adapter.addMoreData(data.getList());
            }
            // For example, totalCount 40 against 20 rows keeps load more on. Equal values turn it
            // off.
            ll_refresh.setEnableLoadMore(data.getTotalCount() != list.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void showError(String msg) {
        // The base class handles the error first. This method then rolls back page and shows the
        // message.
        super.showError(msg);
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    /**
     * What the points were for, when, and how many (spent points are negative).
     */
    static class PointsAdapter extends BGARecyclerViewAdapter<IntegralBean> {
        /**
         * Each row uses the item_points layout.
         */
        PointsAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.item_points);
        }

        @Override
        protected void fillData(BGAViewHolderHelper helper, int position, IntegralBean model) {
            helper.setText(R.id.tv_title, model.getScoreDesc());
            helper.setText(R.id.tv_date, model.getDateTime());
            // A score of 5 shows "+5", -3 shows "-3", and 0 shows "0" without a sign.
            helper.setText(R.id.tv_num, model.getScore() > 0 ? "+" + model.getScore() : String.valueOf(model.getScore()));
        }
    }
}
