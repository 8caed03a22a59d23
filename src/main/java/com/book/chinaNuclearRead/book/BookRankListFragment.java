/*
 * Shows a reading rank list for one source type, fetched in a single RankPresenter request with
 * the current period type. initData registers with EventBus, sets up the list and calls lazyLoad.
 * A RANKUPDATE event replaces the period and requests again while the fragment is prepared and
 * visible. Taps open the audio detail for ABOOK items and the book detail for every other type.
 */
package com.book.chinaNuclearRead.book;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.BookAllRankAdapter;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.LazyFragment;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.StatisticsReadBean;
import com.book.chinaNuclearRead.bean.StatisticsReadData;
import com.book.chinaNuclearRead.bean.event.CommEvent;
import com.book.chinaNuclearRead.presenter.RankPresenter;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reading rank of e-books (EBOOK) or audiobooks (ABOOK), loaded in one request. The period starts
 * as "day" and changes through the sticky CommEvent RANKUPDATE.
 */
public class BookRankListFragment extends LazyFragment<RankPresenter> implements RankPresenter.RankView {
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    private BookAllRankAdapter rankAdapter;
    private List<StatisticsReadBean> rankList;
    /**
     * The period sent with each request; only a RANKUPDATE event changes it.
     */
    private String type = "day";
    private String sourceType;

    public BookRankListFragment() {
    }

    /**
     * Only sourceType is saved and restored, since the system rebuilds the fragment through the
     * no-argument constructor. type falls back to day until the sticky event is delivered again on
     * registration.
     */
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
        outState.putString("sourceType", sourceType);
    }

    public BookRankListFragment(String sourceType) {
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
        // Registering first means a sticky RANKUPDATE posted earlier is delivered now, so type can
        // already hold that period before lazyLoad runs.
        EventBus.getDefault().register(this);
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        rankAdapter = new BookAllRankAdapter(lv_content);
        // A 10 dp top padding keeps the first rank row off the list's top edge.
        lv_content.setPadding(0, SizeUtils.dp2px(10), 0, 0);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(rankAdapter);
        rankAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (rankList != null && rankList.size() > position) {
                    String id = rankList.get(position).getId();
                    // Audiobooks go to the audio detail with ABOOK as the extra argument; anything
                    // else, including a null sourceType, goes to the book detail.
                    if (ParamContent.ABOOK.equals(sourceType)) {
                        JumpUtils.goAudioDetail(mContext, id, sourceType, ParamContent.ABOOK);
                    } else {
                        JumpUtils.goBookDetail(mContext, id, sourceType);
                    }
                }
            }
        });
        isPre = true;
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        // Unregisters together with the view, matching the register in initData, so events stop
        // reaching views that no longer exist.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void lazyLoad() {
        // isPre is not cleared here, so each lazyLoad while prepared and visible requests the rank
        // again.
        if (isPre && isVisible) {
            mPresenter.statisticsRead(type, sourceType);
        }
    }

    @Override
    public void onGetSuccess(List<StatisticsReadBean> list) {
        // A non-empty result replaces the whole list; an empty or null result shows the empty view
        // instead.
        if (list != null && list.size() > 0) {
            lv_content.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            rankList = list;
            rankAdapter.setData(list);
        } else {
            lv_content.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetError(String msg) {
        // Any error hides the list, even one that is already showing data.
        lv_content.setVisibility(View.GONE);
        view_empty.setVisibility(View.VISIBLE);
        ToastUtils.showLong(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetSuccess(StatisticsReadData data) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CommEvent event) {
        // Other CommEvent types are ignored. event.res becomes the new period and is kept even
        // when no request is sent, so the next lazyLoad uses it.
        if (Contents.RANKUPDATE.equals(event.type)) {
            type = event.res;
            if (isPre && isVisible) {
                mPresenter.statisticsRead(type, sourceType);
            }
        }
    }
}
