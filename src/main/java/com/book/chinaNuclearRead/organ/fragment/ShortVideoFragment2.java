/*
 * Shows short videos in a two-column grid, loaded a page at a time by the presenter from either a
 * topic or an expert or organisation source. Which constructor was used decides both the request
 * in getData and the extras the player gets on a tap. Two reply shapes arrive: a page with a
 * total, and a bare list judged by its length. page moves forward before each load-more and back
 * on error, and page 1 replaces what was shown. The ids survive recreation through the saved
 * state.
 */
package com.book.chinaNuclearRead.organ.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.ShortVideoAdapter;
import com.book.chinaNuclearRead.base.LazyFragment;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.ExpertListBean;
import com.book.chinaNuclearRead.bean.ExpertListData;
import com.book.chinaNuclearRead.presenter.ShortVideoPresenter;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * Two-column grid of short videos, paged: a topic's short videos (topicId constructor) or those
 * of an expert or organisation (sourceId, sourceType constructor). A tap opens the player at
 * that position.
 */
public class ShortVideoFragment2 extends LazyFragment<ShortVideoPresenter> implements ShortVideoPresenter.ShortVideoView {
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * A non-null topicId means topic mode; otherwise sourceId and sourceType describe the source.
     * The no-argument constructor leaves all three null until onCreate restores them.
     */
    private String topicId, sourceId, sourceType;
    private int page = 1;
    private List<ExpertListBean> videoList;
    private ShortVideoAdapter videoAdapter;

    public ShortVideoFragment2() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the ids that a recreated fragment lost, because the framework builds it again
        // through the no-argument constructor.
        if (savedInstanceState != null) {
            topicId = savedInstanceState.getString("topicId");
            sourceId = savedInstanceState.getString("sourceId");
            sourceType = savedInstanceState.getString("sourceType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("topicId", topicId);
        outState.putString("sourceId", sourceId);
        outState.putString("sourceType", sourceType);
    }

    public ShortVideoFragment2(String topicId) {
        this.topicId = topicId;
    }

    public ShortVideoFragment2(String sourceId, String sourceType) {
        this.sourceId = sourceId;
        this.sourceType = sourceType;
    }

    @Override
    protected ShortVideoPresenter createPresenter() {
        return new ShortVideoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_refresh;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        ll_refresh.setEnableRefresh(false);
        // Load-more waits until a reply says that more remain. Refresh is never enabled, so the
        // replies call only finishLoadMore.
        ll_refresh.setEnableLoadMore(false);
        videoAdapter = new ShortVideoAdapter(lv_content, 2);
        lv_content.setLayoutManager(new GridLayoutManager(mContext, 2));
        lv_content.setAdapter(videoAdapter);
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page += 1;
                getData();
            }
        });
        videoAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Taps beyond the loaded list are ignored.
                if (videoList == null || videoList.size() <= position) return;
                if (topicId != null) {
                    // The player fetches the list itself from these values and starts at position,
                    // so it opens the tapped video only if its fetch returns the same order.
                    JumpUtils.goShortVideoPlay(mContext, topicId, ParamContent.TOPIC, position);
                } else {
                    JumpUtils.goShortVideoPlay(mContext, sourceId, sourceType, position);
                }
            }
        });
        isPre = true;
        lazyLoad();
    }

    private void getData() {
        // topicId wins when it is set.
        if (topicId != null) {
            mPresenter.getItemList4(page, topicId);
        } else {
            mPresenter.getSmallVideoList(page, sourceId, sourceType);
        }
    }

    @Override
    protected void lazyLoad() {
        // Fetches once, when the views are ready and the fragment is visible; isPre then stays
        // false.
        if (isPre && isVisible) {
            getData();
            isPre = false;
        }
    }

    @Override
    public void onSmallVideoSuccess(ExpertListData data) {
        // A non-empty page shows the grid. Page 1 replaces the list, and later pages are appended
        // through the adapter.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            showList(true);
            if (page == 1) {
                videoList = data.getList();
                videoAdapter.setData(videoList);
            } else {
                videoAdapter.addMoreData(data.getList());
            }
            // Load-more stays on while videoList's size differs from the reported total; for
            // example, a total of 14 with 14 held turns it off.
            ll_refresh.setEnableLoadMore(data.getTotalCount() != videoList.size());
        } else if (page == 1) {
            showList(false);
        }
        ll_refresh.finishLoadMore();
    }

    // A topic's list comes a page at a time without a total: a full page (10) may have more.
    @Override
    public void onSmallVideoListSuccess(List<ExpertListBean> data) {
        if (page == 1) {
            // On page 1 the empty view shows only when the list is null or empty.
            showList(data != null && data.size() > 0);
            videoList = data;
            videoAdapter.setData(data);
        } else {
            videoAdapter.addMoreData(data);
        }
        // For example, a reply of 7 items turns load-more off, while 10 leaves it on.
        ll_refresh.setEnableLoadMore(data != null && data.size() >= 10);
        ll_refresh.finishLoadMore();
    }

    private void showList(boolean show) {
        lv_content.setVisibility(show ? View.VISIBLE : View.GONE);
        view_empty.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSmallVideoError(String msg) {
        // Rolls back the load-more increment so the same page is requested next time: a failed
        // page 3 leaves page at 2.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishLoadMore();
    }
}
