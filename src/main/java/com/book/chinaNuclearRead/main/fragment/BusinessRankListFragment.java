/*
 * Lists reading-ranking rows from RankPresenter in a RecyclerView, with pull-to-refresh and
 * load-more both disabled. Each request takes a period (type, starting as "day") and a sourceType
 * set by the constructor; sourceType is saved to and restored from the instance-state Bundle.
 * Requests go out from lazyLoad and from RANKUPDATE CommEvents, but only when the isPre and
 * isVisible flags inherited from LazyFragment are both true. Results come back through the
 * RankView callbacks, which switch between the list and the empty view.
 */
package com.book.chinaNuclearRead.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGADivider;

import com.blankj.utilcode.util.SizeUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.BusinessRankAdapter;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.LazyFragment;
import com.book.chinaNuclearRead.bean.StatisticsReadBean;
import com.book.chinaNuclearRead.bean.StatisticsReadData;
import com.book.chinaNuclearRead.bean.event.CommEvent;
import com.book.chinaNuclearRead.presenter.RankPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessRankListFragment extends LazyFragment<RankPresenter> implements RankPresenter.RankView {
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    private BusinessRankAdapter rankAdapter;


    private String type = "day";
    private String sourceType;

    /**
     * Used when the framework recreates the fragment; sourceType is then null until onCreate reads
     * it from the saved Bundle.
     */
    public BusinessRankListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            sourceType = savedInstanceState.getString("sourceType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key.
        outState.putString("sourceType", sourceType);
    }

    public BusinessRankListFragment(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_refresh;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected RankPresenter createPresenter() {
        return new RankPresenter(this);
    }

    @Override
    protected void initData() {

        EventBus.getDefault().register(this);
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        rankAdapter = new BusinessRankAdapter(lv_content);
        // Draws a 1dp divider in color_FAFAFA between rows, indented 67dp from the left.
        lv_content.addItemDecoration(BGADivider.newBitmapDivider().setSizeDp(1).setMarginLeftDp(67).setColorResource(R.color.color_FAFAFA, false));
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        lv_content.setAdapter(rankAdapter);
        lv_content.setPadding(0, SizeUtils.dp2px(10), 0, 0);
        // Marks the views as ready, then requests at once in case the page is already visible.
        isPre = true;
        lazyLoad();
    }


    @Override
    protected void lazyLoad() {
        if (isPre && isVisible) {
            // Each lazyLoad asks for the period set last by RANKUPDATE ("day" at first).
            mPresenter.statisticsGroupRead(type, sourceType);
        }
    }


    @Override
    public void onGetSuccess(List<StatisticsReadBean> data) {
        // A null or empty list shows view_empty instead of the list; the adapter keeps its
        // previous data in that case.
        if (data != null && data.size() > 0) {
            lv_content.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            rankAdapter.setData(data);
        } else {
            lv_content.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetError(String errorMsg) {
        // A failed request shows the same empty view as an empty result; errorMsg is not
        // displayed.
        lv_content.setVisibility(View.GONE);
        view_empty.setVisibility(View.VISIBLE);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetSuccess(StatisticsReadData data) {

    }

    /**
     * Sticky, so the last RANKUPDATE is delivered on register(). If it arrives while the page is
     * hidden, only type is stored, and the next lazyLoad asks for it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CommEvent event) {
        if (event.type.equals(Contents.RANKUPDATE)) {
            type = event.res;
            if (isPre && isVisible) {
                mPresenter.statisticsGroupRead(type, sourceType);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The isRegistered check keeps unregister from running when this instance never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
