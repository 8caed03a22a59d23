/*
 * Shows a paged vertical list of videos fetched through VideoListPresenter, or an empty view when
 * the first page has nothing. The query values come from a constructor, are kept across recreation
 * through saved state, and can be changed later by setVideoName or setId. getData picks one of two
 * presenter requests by showType, and every request reads the shared page counter.
 * onGetVideoSuccess loads page 1 into the list or appends later pages, then turns load-more on or
 * off. Load-more moves page forward, and an empty page or an error moves it back.
 */
package com.book.chinaNuclearRead.video.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.VideoAdapter;
import com.book.chinaNuclearRead.base.LazyFragment;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.bean.VideoBean;
import com.book.chinaNuclearRead.bean.VideoData;
import com.book.chinaNuclearRead.presenter.VideoListPresenter;
import com.book.chinaNuclearRead.presenter.view.VideoListView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.io.File;
import java.util.List;

public class VideoList2Fragment extends LazyFragment<VideoListPresenter> implements VideoListView {
    private List<VideoBean> videoList;
    /**
     * recommendFlag starts as an empty string, while the other ids start as null unless a
     * constructor sets them.
     */
    private String topicId, firstCateId, lastCateId, recommendFlag = "", videoName;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;
    /**
     * page counts from 1. showType 1 selects the topic request in getData, and any other value
     * selects the category request.
     */
    private int page = 1, showType = 0;
    private VideoAdapter videoAdapter;

    public VideoList2Fragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            showType = savedInstanceState.getInt("showType", showType);
            topicId = savedInstanceState.getString("topicId");
            firstCateId = savedInstanceState.getString("firstCateId");
            lastCateId = savedInstanceState.getString("lastCateId");
            recommendFlag = savedInstanceState.getString("recommendFlag");
            videoName = savedInstanceState.getString("videoName");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("showType", showType);
        outState.putString("topicId", topicId);
        outState.putString("firstCateId", firstCateId);
        outState.putString("lastCateId", lastCateId);
        outState.putString("recommendFlag", recommendFlag);
        outState.putString("videoName", videoName);
    }

    public VideoList2Fragment(int showType, String firstCateId, String topicId) {
        this.firstCateId = firstCateId;
        this.topicId = topicId;
        this.showType = showType;
    }

    public VideoList2Fragment(int showType, String firstCateId, String lastCateId, String topicId) {
        this.firstCateId = firstCateId;
        this.lastCateId = lastCateId;
        this.topicId = topicId;
        this.showType = showType;
    }

    public VideoList2Fragment(String cateId, String recommendFlag) {
        this.recommendFlag = recommendFlag;
        this.firstCateId = cateId;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again it reloads from page 1. isAdded skips this when
        // the fragment is not attached, because mPresenter and the views may not be ready then.
        if (!hidden && isAdded()) {
            page = 1;
            getData();
        }
    }

    @Override
    protected VideoListPresenter createPresenter() {
        return new VideoListPresenter(this);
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
        // Pull-to-refresh stays off for good. Load-more stays off until onGetVideoSuccess sees
        // fewer items loaded than the server's total.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        videoAdapter = new VideoAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(videoAdapter);
        initListener();
        // lazyLoad fetches only when isPre and isVisible are both true, and it clears isPre so
        // that this first load happens once.
        isPre = true;
        lazyLoad();
    }

    private void getData() {
        // For example, a fragment built with showType 1 sends getItemList with topicId, a fixed 3,
        // firstCateId and videoName. One built from (cateId, recommendFlag) has showType 0, so it
        // sends videoGetPage.
        if (1 == showType) {
            mPresenter.getItemList(page, topicId, 3, firstCateId, videoName);
        } else {
            mPresenter.videoGetPage(page, firstCateId, lastCateId, recommendFlag, videoName);
        }
    }

    @Override
    protected void lazyLoad() {
        if (isPre && isVisible) {
            getData();
            isPre = false;
        }
    }

    private void initListener() {
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page moves forward before the request. onGetVideoSuccess and onGetVideoError
                // step it back if that page brings nothing.
                page += 1;
                getData();
            }
        });
        videoAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Clicks are ignored until a list has been loaded.
                if (videoList == null || videoList.size() < position) return;
                JumpUtils.goVideoDetail(mContext, videoList.get(position).getId(), 1);
            }
        });
    }

    /**
     * A new name filter starts again from page 1, so onGetVideoSuccess replaces the list instead
     * of appending to it.
     */
    public void setVideoName(String name) {
        videoName = name;
        page = 1;
        getData();
    }

    /**
     * Changing categories restarts from page 1 in the same way as setVideoName.
     */
    public void setId(String firstCateId, String lastCateId) {
        this.firstCateId = firstCateId;
        this.lastCateId = lastCateId;
        page = 1;
        getData();
    }

    @Override
    public void onCategorySuccess(List<CategoryData> data) {
        // A non-empty category list sets off a fresh fetch with the current values. An empty or
        // null list does nothing.
        if (null != data && data.size() > 0) {
            getData();
        }
    }

    @Override
    public void onBookDetailSuccess(EbookBean data) {

    }

    @Override
    public void onGetVideoSuccess(VideoData videoData) {
        if (videoData != null && videoData.getList() != null && videoData.getList().size() > 0) {
            lv_content.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            List<VideoBean> list = videoData.getList();
            // Page 1 replaces the adapter contents and videoList. Later pages are appended to the
            // adapter only.
            if (page == 1) {
                videoList = list;
                videoAdapter.setData(list);
            } else {
                videoAdapter.addMoreData(list);
            }
            // Load-more stays on while the server's totalCount differs from the size of videoList.
            if (videoData.getTotalCount() == videoList.size()) {
                ll_refresh.setEnableLoadMore(false);
            } else {
                ll_refresh.setEnableLoadMore(true);
            }
        } else if (page != 1) {
            // An empty later page keeps the loaded list and steps the page back.
            page--;
        } else {
            // A null or empty first page shows the empty view.
            lv_content.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }
        // Both calls are made, so whichever indicator is running stops.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetVideoListSuccess(List<VideoBean> data) {
        // This callback always replaces the whole list, whatever the page. It leaves load-more and
        // the indicators unchanged.
        if (data != null && data.size() > 0) {
            lv_content.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            videoList = data;
            videoAdapter.setData(data);
        } else {
            lv_content.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetVideoError(String msg) {
        // For example, if loading page 3 fails, page goes back to 2 and the next load-more asks
        // for page 3 again. A failure on page 1 leaves page at 1.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onFileError(String msg) {

    }

    @Override
    public void onFileSuccess(File object) {

    }
}
