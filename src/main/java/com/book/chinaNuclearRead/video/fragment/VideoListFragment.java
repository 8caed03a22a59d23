/*
 * Shows a paged list of videos, filtered by a two-level category picker and a recommend flag, and
 * fetched through VideoListPresenter. initData builds the adapters and listeners, then lazyLoad
 * asks once for the video categories. onCategorySuccess fills the first tag row, derives the
 * second row through setTag2Data and requests page 1. Tag clicks reset page to 1 and request again
 * with the current firstCateId, lastCateId and recommendFlag, while load-more increments page.
 * onGetVideoSuccess and onGetVideoError answer each request: they replace or append data, and step
 * page back when a later page is empty or fails.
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
import com.book.chinaNuclearRead.adapter.TagAdapter;
import com.book.chinaNuclearRead.adapter.VideoAdapter;
import com.book.chinaNuclearRead.base.LazyFragment;
import com.book.chinaNuclearRead.base.ParamContent;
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
import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends LazyFragment<VideoListPresenter> implements VideoListView {

    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh ;
    @BindView(R.id.lv_tag_1)
    RecyclerView lv_tag_1 ;
    @BindView(R.id.lv_tag_2)
    RecyclerView lv_tag_2 ;
    @BindView(R.id.lv_tag_3)
    RecyclerView lv_tag_3 ;
    @BindView(R.id.lv_content)
    RecyclerView lv_content ;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty ;
    private TagAdapter tag1Adapter ;
    private TagAdapter tag2Adapter ;
    private TagAdapter tag3Adapter ;
    private VideoAdapter videoAdapter;
    private List<CategoryData> tag1List ;
    private List<CategoryData> tag2List ;
    private List<CategoryData> tag3List ;
    private List<VideoBean> videoList ;
    /**
     * Holds the 1-based page of the last request. The success and error callbacks read it to
     * choose between replacing and appending, so it must already hold the requested page when they
     * run.
     */
    private int page = 1 ;
    private String firstCateId ;
    private String lastCateId ;
    /**
     * Stays null until a third-row tag is clicked, and is sent as is with every page request.
     */
    private String recommendFlag ;
    /**
     * fIndex is the position in tag1List of the chosen first-level category, and setTag2Data reads
     * it to build the second row.
     */
    private int fIndex = 0 ;
    private int cIndex = 0 ;

    @Override
    protected VideoListPresenter createPresenter() {
        return new VideoListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_class_list;
    }

    @Override
    protected void initToolbar(Bundle bundle) {

    }

    @Override
    protected void initData() {
        // Only load-more paging is used; pull-to-refresh is turned off.
        ll_refresh.setEnableRefresh(false);

        tag1Adapter = new TagAdapter(lv_tag_1, 0) ;
        lv_tag_1.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL,false));
        lv_tag_1.setAdapter(tag1Adapter);

        tag2Adapter = new TagAdapter(lv_tag_2, 0) ;
        lv_tag_2.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL,false));
        lv_tag_2.setAdapter(tag2Adapter);

        tag3Adapter = new TagAdapter(lv_tag_3, 0) ;
        lv_tag_3.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL,false));
        lv_tag_3.setAdapter(tag3Adapter);
        // The third row starts hidden. tag3List is filled below with two fixed entries whose ids
        // are "1" and "0".
        lv_tag_3.setVisibility(View.GONE);

        videoAdapter = new VideoAdapter(lv_content) ;
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL,false));
        lv_content.setAdapter(videoAdapter);

        tag1List = new ArrayList<>() ;
        tag2List = new ArrayList<>() ;
        tag3List = new ArrayList<>() ;
        tag3List.add(new CategoryData("1", "热门")) ;
        tag3List.add(new CategoryData("0", "最新")) ;

        initListener() ;

        // Marks the fragment as prepared, so the lazyLoad call just below can fetch once isVisible
        // is also true.
        isPre = true ;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be set. Clearing isPre afterwards means the categories are requested
        // once per initData, however often lazyLoad is called.
        if (isPre && isVisible) {
            mPresenter.getCategoryList(ParamContent.VIDEO);
            isPre = false;
        }
    }

    private void initListener() {
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: once page 1 is shown, the first load-more requests page 2 with the
                // current filters. onGetVideoSuccess or onGetVideoError later keeps or undoes that
                // step.
                page += 1 ;
                mPresenter.videoGetPage(page, firstCateId, lastCateId, recommendFlag);
            }
        });
        tag1Adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
                // A new first-level choice restarts at page 1 and rebuilds the second row. That
                // resets lastCateId before the request, so no child id from the previous category
                // is sent.
                page = 1;
                tag1Adapter.setSelectedList(i);
                fIndex = i;
                firstCateId = tag1List.get(i).getId();
                setTag2Data();
                mPresenter.videoGetPage(page, firstCateId, lastCateId, recommendFlag);
            }
        });
        tag2Adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
                page = 1;
                tag2Adapter.setSelectedList(i);
                cIndex = i;
                lastCateId = tag2List.get(i).getId();
                mPresenter.videoGetPage(page, firstCateId, lastCateId, recommendFlag);
            }
        });
        tag3Adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
                page = 1;
                tag3Adapter.setSelectedList(i);
                recommendFlag = tag3List.get(i).getId();
                mPresenter.videoGetPage(page, firstCateId, lastCateId, recommendFlag);
            }
        });
        videoAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
                if (null != videoList && videoList.size() >= i) {
                    JumpUtils.goVideoDetail(mContext, videoList.get(i).getId(), 1);
                }
            }
        });
    }

    /**
     * 根据一级分类获取二级分类列表
     */
    protected void setTag2Data() {
        tag2List.clear();
        // fIndex must be a valid index into tag1List, or get throws. Only a category with a
        // non-null children list gets a second row.
        if (null != tag1List && null != tag1List.get(fIndex) && null != tag1List.get(fIndex).getChildren()) {
            // An "all" entry with an empty id is put first and selected, so lastCateId becomes
            // that empty id. For example, children A and B give the row all, A, B.
            tag2List.add(new CategoryData("", getString(R.string.txt_all)));
            tag2List.addAll(tag1List.get(fIndex).getChildren());
            lastCateId = tag2List.get(0).getId() ;
            tag2Adapter.setData(tag2List);
            tag2Adapter.setSelectedList(0);
            lv_tag_2.setVisibility(View.VISIBLE);
        } else {
            // With no children, the second filter is cleared to "" so that no stale child id is
            // sent.
            lastCateId = "";
            lv_tag_2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCategorySuccess(List<CategoryData> dataList) {
        // A null or empty category list leaves the rows untouched and requests no videos.
        if (null != dataList && dataList.size() > 0) {
            tag1List.clear() ;
            // Index 0 is always an "all" entry with an empty id, so the first video request after
            // the categories arrive uses an empty firstCateId.
            tag1List.add(new CategoryData("", getString(R.string.txt_all))) ;
            tag1List.addAll(dataList) ;
            firstCateId = tag1List.get(0).getId() ;
            tag1Adapter.setData(tag1List);
            setTag2Data();
            mPresenter.videoGetPage(page, firstCateId, lastCateId, recommendFlag);
        }
    }

    @Override
    public void onGetVideoSuccess(VideoData data) {
        if (null != data && null != data.getList() && data.getList().size() > 0) {
            lv_content.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            List<VideoBean> list = data.getList();
            // Page 1 replaces the list and keeps its reference in videoList for item clicks. Later
            // pages are appended through the adapter only.
            if (page == 1) {
                videoList = list;
                videoAdapter.setData(list);
            } else {
                videoAdapter.addMoreData(list);
            }
            // Paging stops once totalCount equals videoList.size(), for example totalCount 10 with
            // 10 items held. Any other size leaves load-more enabled.
            if(data.getTotalCount() == videoList.size()){
                ll_refresh.setEnableLoadMore(false);
            }else{
                ll_refresh.setEnableLoadMore(true);
            }
        } else if (page != 1) {
            // An empty load-more page keeps the loaded list, steps the page back and ends paging.
            page -= 1;
            ll_refresh.setEnableLoadMore(false);
        } else {
            // An empty first page hides the list.
            lv_content.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }
        // Both finish calls run on every path, so the loading indicator ends whichever action
        // started the request.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetVideoError(String msg) {
        // A failed later page undoes the increment. If page 3 fails, page goes back to 2 and the
        // next load-more asks for page 3 again. A failed page 1 leaves the shown content as it
        // was.
        if (page != 1)
            page -= 1;

        ToastUtils.showLong(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onBookDetailSuccess(EbookBean data) {

    }

    @Override
    public void onFileError(String msg) {

    }

    @Override
    public void onFileSuccess(File file) {

    }

    @Override
    public void onGetVideoListSuccess(List<VideoBean> list) {

    }
}
