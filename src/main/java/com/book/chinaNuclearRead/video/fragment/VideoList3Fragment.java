/*
 * Builds a video home page with a banner, a row of topic tags, horizontal "hot" and "new" rows,
 * and a paged vertical list of all videos. lazyLoad and pull-to-refresh send the same four
 * presenter requests, and each reply fills only its own section through its own callback. Only the
 * all-videos list pages with the shared page counter and load-more. Tag clicks and the "more"
 * headers open VideoListActivity or DanTopicListActivity with the chosen values in a Bundle.
 */
package com.book.chinaNuclearRead.video.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.HotTagAdapter;
import com.book.chinaNuclearRead.adapter.VideoAdapter;
import com.book.chinaNuclearRead.adapter.VideoHAdapter;
import com.book.chinaNuclearRead.base.LazyFragment;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.BannerData;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.TopicBean;
import com.book.chinaNuclearRead.bean.VideoBean;
import com.book.chinaNuclearRead.bean.VideoData;
import com.book.chinaNuclearRead.book.topic.DanTopicListActivity;
import com.book.chinaNuclearRead.presenter.VideoListPresenter2;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.book.chinaNuclearRead.video.VideoListActivity;
import com.book.chinaNuclearRead.view.BannerImageAdapter2;
import com.book.chinaNuclearRead.view.RectangleIndicator2;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class VideoList3Fragment extends LazyFragment<VideoListPresenter2> implements VideoListPresenter2.VideoListView2 {
    /**
     * ebookList holds the all-videos list, hotBookList the hot row and newBookList the new row.
     * Each is read by its click listener to find the video id.
     */
    private List<VideoBean> ebookList, hotBookList, newBookList;
    private VideoHAdapter hotBookAdapter, newBookAdapter;
    private HotTagAdapter tag1Adapter;
    /**
     * Tag entries as shown in flexBox. Position 0 is the entry added by onGetTopicSuccess, and the
     * server topics follow it.
     */
    private List<TopicBean> categoryData;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.flexBox)
    RecyclerView flexBox;
    @BindView(R.id.tv_new)
    TextView tv_new;
    @BindView(R.id.tv_hot)
    TextView tv_hot;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_all_tip)
    TextView tv_all_tip;
    @BindView(R.id.ll_new_book_more)
    LinearLayout ll_new_book_more;
    @BindView(R.id.ll_book_more)
    LinearLayout ll_book_more;
    @BindView(R.id.ll_all_book_more)
    LinearLayout ll_all_book_more;
    @BindView(R.id.lv_new_book)
    RecyclerView lv_new_book;
    @BindView(R.id.lv_book)
    RecyclerView lv_book;
    @BindView(R.id.lv_all_book)
    RecyclerView lv_all_book;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;
    private int page = 1;
    private VideoAdapter bookVAdapter;

    @Override
    protected VideoListPresenter2 createPresenter() {
        return new VideoListPresenter2(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_book_home;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        categoryData = new ArrayList<>();
        // The section headings come from this code and not from the layout.
        tv_new.setText("重磅上新");
        tv_hot.setText("精选视频课");
        tv_all.setText("全部视频");
        tv_all_tip.setText("更多");
        ll_refresh.setEnableRefresh(true);
        ll_refresh.setEnableLoadMore(false);
        // The new-videos header and row stay hidden until onGetNewVideoSuccess receives items.
        ll_new_book_more.setVisibility(View.GONE);
        lv_new_book.setVisibility(View.GONE);
        bookVAdapter = new VideoAdapter(lv_all_book);
        // Both horizontal rows use the same item_video_h2 item layout.
        newBookAdapter = new VideoHAdapter(lv_new_book, R.layout.item_video_h2);
        hotBookAdapter = new VideoHAdapter(lv_book, R.layout.item_video_h2);
        lv_book.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        lv_book.setAdapter(hotBookAdapter);
        lv_new_book.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        lv_new_book.setAdapter(newBookAdapter);
        lv_all_book.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_all_book.setAdapter(bookVAdapter);
        tag1Adapter = new HotTagAdapter(flexBox);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
        manager.setFlexDirection(FlexDirection.ROW);
        flexBox.setLayoutManager(manager);
        flexBox.setAdapter(tag1Adapter);
        initListener();
        isPre = true;
        lazyLoad();
    }

    private void initListener() {
        ll_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets page and sends all four requests again. Only onBannerSuccess,
                // onGetVideoSuccess and onGetVideoError stop the refresh indicator.
                page = 1;
                mPresenter.bookTopicGetList(ParamContent.VIDEO);
                mPresenter.videoGetPage(page);
                mPresenter.videoGetPage(1, "hot");
                mPresenter.newVideoGetPage(1);
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only the all-videos list pages, so load-more moves page forward and asks only
                // for that list.
                page += 1;
                mPresenter.videoGetPage(page);
            }
        });
        bookVAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (ebookList == null || ebookList.size() < position) return;
                JumpUtils.goVideoDetail(mContext, ebookList.get(position).getId(), 1);
            }
        });
        newBookAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (newBookList == null || newBookList.size() < position) return;
                JumpUtils.goVideoDetail(mContext, newBookList.get(position).getId(), 1);
            }
        });
        hotBookAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (hotBookList == null || hotBookList.size() < position) return;
                JumpUtils.goVideoDetail(mContext, hotBookList.get(position).getId(), 1);
            }
        });
        tag1Adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Clicks are ignored until the tag list exists and the position fits in it.
                if (categoryData == null || categoryData.size() < position) return;
                Bundle bundle = new Bundle();
                // Position 0 is the added entry with an empty id, so it opens the unfiltered
                // VideoListActivity. Any other tag opens DanTopicListActivity for that topic, with
                // its name and the VIDEO type.
                if (position == 0) {
                    bundle.putString("recommendFlag", "");
                    bundle.putString("id", categoryData.get(position).getId());
                    startActivity(VideoListActivity.class, bundle);
                } else {
                    bundle.putString("id", categoryData.get(position).getId());
                    bundle.putString("title", categoryData.get(position).getTopicName());
                    bundle.putString("type", ParamContent.VIDEO);
                    startActivity(DanTopicListActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Each "more" header opens VideoListActivity with its own recommendFlag: "" for all videos,
     * "hot" for the hot row and "new" for the new row.
     */
    @OnClick({R.id.ll_new_book_more, R.id.ll_book_more, R.id.ll_all_book_more})
    void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_all_book_more:
                bundle.putString("recommendFlag", "");
                startActivity(VideoListActivity.class, bundle);
                break;
            case R.id.ll_book_more:
                bundle.putString("recommendFlag", "hot");
                startActivity(VideoListActivity.class, bundle);
                break;
            case R.id.ll_new_book_more:
                bundle.putString("recommendFlag", "new");
                startActivity(VideoListActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        if (isPre && isVisible) {
            // isPre is cleared before the requests start, so the initial load runs once even if
            // lazyLoad is called again while replies are pending.
            isPre = false;
            mPresenter.bookTopicGetList(ParamContent.VIDEO);
            // The first request uses the current page, which is 1 at this point. The hot and new
            // rows always ask for page 1.
            mPresenter.videoGetPage(page);
            mPresenter.videoGetPage(1, "hot");
            mPresenter.newVideoGetPage(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCategorySuccess(List<CategoryData> data) {
    }

    @Override
    public void onBannerSuccess(List<BannerData> data) {
        if (data != null && data.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            // Each banner item's image is loaded from getBannerImg. A click passes that item, cast
            // to BannerData, to JumpUtils.jumpBanner.
            BannerImageAdapter2 mBannerAdapter = new BannerImageAdapter2<BannerData>(data) {
                @Override
                public void onBindView(BannerImageHolder holder, BannerData data, int position, int size) {
                    ImageUtil.loadImage(data.getBannerImg(), holder.imageView);
                }
            };
            mBannerAdapter.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    JumpUtils.jumpBanner(mContext, (BannerData) data);
                }
            });
            banner.setIndicator(new RectangleIndicator2(mContext));
            banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            // The lifecycle observer lets the banner follow this fragment's lifecycle.
            banner.setAdapter(mBannerAdapter).addBannerLifecycleObserver(this);
        } else {
            banner.setVisibility(View.GONE);
        }
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetTopicSuccess(List<TopicBean> data) {
        // The adapter is cleared, an entry with an empty id is added at the front of categoryData,
        // and then the server topics are appended after it.
        tag1Adapter.clear();
        categoryData.add(new TopicBean("", "全部"));
        categoryData.addAll(data);
        tag1Adapter.setData(categoryData);
    }

    @Override
    public void onGetVideoSuccess(VideoData videoData) {
        if (videoData != null && videoData.getList() != null && videoData.getList().size() > 0) {
            lv_all_book.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            List<VideoBean> list = videoData.getList();
            // Page 1 replaces ebookList and the adapter contents. Later pages are appended to the
            // adapter only.
            if (page == 1) {
                ebookList = list;
                bookVAdapter.setData(list);
            } else {
                bookVAdapter.addMoreData(list);
            }
            int totalCount = videoData.getTotalCount();
            int size = ebookList.size();
            LogUtils.e(totalCount + "--" + size);
            // For example, with totalCount 10 and a first page of 10 items the sizes match, so
            // load-more is turned off. Any difference leaves it on.
            if (totalCount == size) {
                ll_refresh.setEnableLoadMore(false);
            } else {
                ll_refresh.setEnableLoadMore(true);
            }
        } else if (page > 1) {
            page--;
            ll_refresh.setEnableLoadMore(false);
        } else {
            lv_all_book.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetVideoSuccess2(VideoData data) {
        // An empty or missing hot list hides both its header and its row. This callback does not
        // stop the refresh indicator.
        if (data.getList() != null && data.getList().size() > 0) {
            hotBookList = data.getList();
            ll_book_more.setVisibility(View.VISIBLE);
            lv_book.setVisibility(View.VISIBLE);
            hotBookAdapter.setData(hotBookList);
        } else {
            ll_book_more.setVisibility(View.GONE);
            lv_book.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetNewVideoSuccess(VideoData data) {
        // An empty or missing new list hides both its header and its row. This callback does not
        // stop the refresh indicator.
        if (data.getList() != null && data.getList().size() > 0) {
            newBookList = data.getList();
            ll_new_book_more.setVisibility(View.VISIBLE);
            lv_new_book.setVisibility(View.VISIBLE);
            newBookAdapter.setData(newBookList);
        } else {
            ll_new_book_more.setVisibility(View.GONE);
            lv_new_book.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetVideoError(String msg) {
        // An error steps page back, but only after a load-more, so the next load-more asks for the
        // same page again. Page 1 stays at 1.
        if (page > 1) {
            page -= 1;
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }
}
