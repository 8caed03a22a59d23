/*
 * Builds an audiobook home tab with topic chips, a horizontal strip, a featured newest item with a
 * horizontal strip of later items, and a vertical list paged by pull-to-load. initData wires
 * adapters and listeners, then marks the fragment prepared so that lazyLoad sends one topic
 * request and three audio-page requests once it is both prepared and visible. Pull-to-refresh
 * repeats the same four requests with page reset to 1. The presenter answers through HomeFView
 * callbacks, and only the topic, banner and three page callbacks act here. They fill the adapters
 * and the lists held in fields, which the item clicks later read to open detail or listing
 * screens.
 */
package com.book.chinaNuclearRead.audio;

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
import com.blankj.utilcode.util.SizeUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.HotTagAdapter;
import com.book.chinaNuclearRead.adapter.ListenHAdapter;
import com.book.chinaNuclearRead.adapter.ListenVAdapter;
import com.book.chinaNuclearRead.base.LazyFragment;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.ActivityData;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.bean.BannerData;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.CompanyBean;
import com.book.chinaNuclearRead.bean.EBookData;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.bean.LiveData;
import com.book.chinaNuclearRead.bean.OrgConfigData;
import com.book.chinaNuclearRead.bean.SourceCountData;
import com.book.chinaNuclearRead.bean.StatisticsReadData;
import com.book.chinaNuclearRead.bean.TopicBean;
import com.book.chinaNuclearRead.bean.TopicData;
import com.book.chinaNuclearRead.bean.VideoData;
import com.book.chinaNuclearRead.book.topic.DanTopicListActivity;
import com.book.chinaNuclearRead.presenter.HomePresenter;
import com.book.chinaNuclearRead.presenter.view.HomeFView;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.book.chinaNuclearRead.view.BannerImageAdapter2;
import com.book.chinaNuclearRead.view.RectangleIndicator2;
import com.book.chinaNuclearRead.view.SelectableRoundedImageView;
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

/**
 * Gets a HomePresenter and implements HomeFView, so it receives every home-screen callback, and
 * most of them are left empty here.
 */
public class AudioList3Fragment extends LazyFragment<HomePresenter> implements HomeFView {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_all_book)
    RecyclerView lv_all_book;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;
    @BindView(R.id.ll_book_more)
    LinearLayout ll_book_more;
    @BindView(R.id.lv_book)
    RecyclerView lv_book;
    @BindView(R.id.ll_all_book_more)
    LinearLayout ll_all_book_more;
    @BindView(R.id.lv_new_book)
    RecyclerView lv_new_book;
    @BindView(R.id.ll_new_book_more)
    LinearLayout ll_new_book_more;
    @BindView(R.id.tv_hot)
    TextView tv_hot;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_all_tip)
    TextView tv_all_tip;
    @BindView(R.id.flexBox)
    RecyclerView flexBox;

    @BindView(R.id.iv_img)
    SelectableRoundedImageView iv_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_read)
    TextView tv_read;
    @BindView(R.id.tv_type)
    TextView tv_type;

    /**
     * Vertical paged list; its rows open detail from ebookList, not from the adapter.
     */
    private ListenVAdapter bookVAdapter;
    private ListenHAdapter bookHAdapter;
    private ListenHAdapter newBookAdapter;
    /**
     * Data of the horizontal lv_book strip, kept so that clicks index into the same list the
     * adapter shows.
     */
    private List<EbookBean> bookList;
    /**
     * Items from the second onward of the newest-page result; the first goes to newBean instead.
     */
    private List<EbookBean> newBookList;
    /**
     * Topic chips; index 0 is the "全部" entry prepended in onGetTopicSuccess, which the chip click
     * handler routes differently.
     */
    private List<TopicBean> categoryData;
    private HotTagAdapter tag1Adapter;

    /**
     * 1-based page of the vertical list; reset on refresh, incremented on load-more, and read by
     * onGetEbookPageSuccess to choose between replacing and appending.
     */
    private int page = 1;
    private int fIndex = 0;
    private int cIndex = 0;
    /**
     * Featured item shown in the card above lv_new_book; stays null until a non-empty newest page
     * arrives.
     */
    private EbookBean newBean;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void initData() {
        categoryData = new ArrayList<>();

        tv_hot.setText("精选有声书");
        tv_all.setText("全部有声书");
        tv_all_tip.setText("更多");

        // Load-more starts off and is switched on only after a page shows that more items exist.
        ll_refresh.setEnableRefresh(true);
        ll_refresh.setEnableLoadMore(false);

        bookHAdapter = new ListenHAdapter(lv_book);
        bookVAdapter = new ListenVAdapter(lv_all_book, 1);
        newBookAdapter = new ListenHAdapter(lv_new_book);

        lv_all_book.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        lv_all_book.setAdapter(bookVAdapter);

        lv_book.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        lv_book.setAdapter(bookHAdapter);
        lv_book.setPadding(0, 0, 0, 0);

        lv_new_book.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        lv_new_book.setAdapter(newBookAdapter);
        lv_new_book.setPadding(0, SizeUtils.dp2px(15), 0, SizeUtils.dp2px(20));

        tag1Adapter = new HotTagAdapter(flexBox);
        // Row direction lets the chips wrap onto new lines as the width fills.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
        manager.setFlexDirection(FlexDirection.ROW);
        flexBox.setLayoutManager(manager);
        flexBox.setAdapter(tag1Adapter);

        initListener();

        // If the fragment is not yet visible, this lazyLoad call does nothing and the flag stays
        // set.
        isPre = true;
        lazyLoad();
    }


    private void initListener() {
        ll_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before requesting, because onGetEbookPageSuccess reads page to decide
                // whether to replace or append.
                page = 1;
                mPresenter.bookTopicGetList(ParamContent.ABOOK);
                mPresenter.getAudioPage(page);
                mPresenter.getAudioPage("new");
                mPresenter.getAudioPage(1, 9, "hot");
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so the response takes the append branch.
                page++;
                mPresenter.getAudioPage(page);
            }
        });

        bookVAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Reads ebookList, the list stored from the page-1 result, rather than the
                // adapter.
                if (ebookList == null || ebookList.size() < position) return;
                JumpUtils.goAudioDetail(mContext, ebookList.get(position));
            }
        });
        bookHAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (bookList == null || bookList.size() < position) return;
                JumpUtils.goAudioDetail(mContext, bookList.get(position));
            }
        });
        newBookAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (newBookList == null || newBookList.size() < position) return;
                JumpUtils.goAudioDetail(mContext, newBookList.get(position));
            }
        });
        tag1Adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (categoryData == null || categoryData.size() < position) return;
                Bundle bundle = new Bundle();
                // Position 0 is the prepended "全部" entry, whose id is empty; it opens
                // AudioListActivity with currIndex 0, while every other chip opens
                // DanTopicListActivity with the topic's id, name and the ABOOK type.
                if (position == 0) {
                    bundle.putInt("currIndex", 0);
                    bundle.putString("id", categoryData.get(position).getId());
                    startActivity(AudioListActivity.class, bundle);
                } else {

                    bundle.putString("id", categoryData.get(position).getId());
                    bundle.putString("title", categoryData.get(position).getTopicName());
                    bundle.putString("type", ParamContent.ABOOK);
                    startActivity(DanTopicListActivity.class, bundle);

                }
            }
        });
    }

    /**
     * Bound through AudioList3Fragment_ViewBinding; the three "more" containers open list screens
     * with different extras, and ll_new_book opens the featured item.
     */
    @OnClick({R.id.ll_all_book_more, R.id.ll_book_more, R.id.ll_new_book_more , R.id.ll_new_book})
    void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_all_book_more:
                bundle.putInt("typeIndex", 1);
                startActivity(AudioListActivity.class, bundle);
                break;
            case R.id.ll_book_more:
                bundle.putInt("showType", 0);
                startActivity(NewAudiosActivity.class, bundle);
                break;
            case R.id.ll_new_book_more:
                bundle = new Bundle();
                bundle.putInt("showType", 1);
                startActivity(NewAudiosActivity.class, bundle);
                break;
            case R.id.ll_new_book:
                // Guards against a tap arriving before onGetEbookPageSuccess2 has set a featured
                // item.
                if (newBean != null){
                    JumpUtils.goAudioDetail(mContext, newBean);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_book_home;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    /**
     * isPre is cleared first so that the four requests go out once per preparation; later reloads
     * come from pull-to-refresh.
     */
    @Override
    protected void lazyLoad() {
        if (isPre && isVisible) {
            isPre = false;
            mPresenter.bookTopicGetList(ParamContent.ABOOK);
            mPresenter.getAudioPage(page);
            mPresenter.getAudioPage("new");
            mPresenter.getAudioPage(1, 9, "hot");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGetSuccess(ActivityData o) {

    }

    @Override
    public void onGetSuccess(String o) {

    }

    @Override
    public void onActFollowSuccess(Object o) {

    }

    @Override
    public void onGetLivePageSuccess(LiveData o) {

    }

    @Override
    public void onGetVideoPageSuccess2(VideoData o) {

    }

    @Override
    public void onGetVideoPageSuccess(VideoData o) {

    }

    private List<EbookBean> ebookList;

    @Override
    public void onGetEbookPageSuccess(EBookData o) {
        // A null or empty first page swaps the list for the empty view; on a later page it ends
        // paging and keeps the loaded list. finishRefresh and finishLoadMore still run below, so
        // the spinner stops either way.
        if (o == null || o.getList() == null || o.getList().size() <= 0) {
            if (page == 1) {
                lv_all_book.setVisibility(View.GONE);
                view_empty.setVisibility(View.VISIBLE);
            } else {
                ll_refresh.setEnableLoadMore(false);
            }
        } else {
            lv_all_book.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);

            List<EbookBean> list = o.getList();

            // Page 1 replaces the adapter data and keeps the list as ebookList for clicks and the
            // size check; later pages append to the adapter.
            if (page == 1) {
                ebookList = list;
                bookVAdapter.setData(list);
            } else {
                bookVAdapter.addMoreData(list);
            }
            // Load-more stays on while ebookList is shorter than the reported total; for example,
            // totalCount 30 with 10 loaded enables it, and totalCount 10 with 10 loaded turns it
            // off.
            int totalCount = o.getTotalCount();
            int size = ebookList.size();
            LogUtils.e(totalCount + "--" + size);
            if (totalCount == size) {
                //没有更多的课程
                ll_refresh.setEnableLoadMore(false);
            } else
                ll_refresh.setEnableLoadMore(true);

        }
        // Both finish calls run on every outcome, so whichever gesture started the request ends
        // its spinner.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();

    }


    @Override
    public void onGetEbookPageSuccess2(EBookData o) {
        // An empty newest page hides both the strip and its "more" link; the featured card keeps
        // whatever it last showed.
        if (o.getList() == null || o.getList().size() <= 0) {
            ll_new_book_more.setVisibility(View.GONE);
            lv_new_book.setVisibility(View.GONE);
        } else {


            // With 5 items, item 0 becomes the featured card and items 1–4 fill the strip; with 1
            // item the strip is hidden and only the card is filled.
            if (o.getList().size() > 1) {
                newBookList = o.getList().subList(1, o.getList().size());
                newBookAdapter.setData(newBookList);
                lv_new_book.setVisibility(View.VISIBLE);
            }else {
                lv_new_book.setVisibility(View.GONE);
            }

            // The card is filled from the list head whenever the list is non-empty, independent of
            // the strip branch above.
            newBean = o.getList().get(0);
            tv_type.setText("有声书");
            tv_type.setVisibility(View.VISIBLE);
            tv_read.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(newBean.getAudioImg(), iv_img);
            tv_title.setText(newBean.getAudioName());
            tv_info.setText(newBean.getAudioDesc());

            ll_new_book_more.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onGetAudioPageSuccess(EBookData o) {
        // An empty result hides the strip and its "more" link; otherwise the whole list is shown
        // and kept in bookList for clicks.
        if (o.getList() == null || o.getList().size() <= 0) {
            ll_book_more.setVisibility(View.GONE);
            lv_book.setVisibility(View.GONE);
        } else {


            int size = o.getList().size();
            bookList = o.getList();
            lv_book.setVisibility(View.VISIBLE);
            bookHAdapter.setData(bookList);

            ll_book_more.setVisibility(View.VISIBLE);

        }
    }


    @Override
    public void onBannerSuccess(List<BannerData> o) {

        if (o == null || o.size() <= 0) {
            banner.setVisibility(View.GONE);
        } else {

            banner.setVisibility(View.VISIBLE);
            // Each banner slot loads its BannerData image into the holder's ImageView.
            BannerImageAdapter2 bannerAdapter = new BannerImageAdapter2<BannerData>(o) {
                @Override
                public void onBindView(BannerImageHolder holder, BannerData data, int position, int size) {
                    ImageUtil.loadImage(data.getBannerImg(), holder.imageView);
                }
            };

            bannerAdapter.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // The adapter passes its item as Object; it is cast back to BannerData for the
                    // jump.
                    JumpUtils.jumpBanner(mContext, (BannerData) data);
                }
            });

            banner.setIndicator(new RectangleIndicator2(mContext));
            banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            // Registering the banner as a lifecycle observer of this fragment lets the library
            // pause and resume it with the fragment.
            banner.setAdapter(bannerAdapter).addBannerLifecycleObserver(this);
        }

        // The banner callback also ends refresh and load-more spinners, as the paged-list callback
        // does.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }


    @Override
    public void onSuccess(TopicData o) {
    }

    @Override
    public void onGetNoticeSuccess(ArticleData o) {

    }

    @Override
    public void onGetArticlePageSuccess(ArticleData o) {

    }

    @Override
    public void onCategorySuccess(List<CategoryData> o) {

    }

    @Override
    public void onGetTopicSuccess(List<TopicBean> o) {
        // Adds a synthetic "全部" entry with an empty id ahead of the returned topics; the chip
        // click handler relies on that entry sitting at position 0.
        tag1Adapter.clear();
        categoryData.add(new TopicBean("", "全部"));
        categoryData.addAll(o);
        tag1Adapter.setData(categoryData);
    }

    @Override
    public void onSaveAppSuccess(Object o) {

    }

    @Override
    public void onStatisticsReadSuccess(StatisticsReadData o) {

    }

    @Override
    public void onStatisticsReadBookSuccess(StatisticsReadData o) {

    }

    @Override
    public void onGetFeaturedBooksSuccess(List<CategoryData> o) {

    }

    @Override
    public void onGetLastSuccess(List<EbookBean> o) {

    }

    @Override
    public void onCompanyListSuccess(List<CompanyBean> o) {


    }

    @Override
    public void onOrgConfigSuccess(OrgConfigData o) {

    }

    @Override
    public void onSourceCountSuccess(SourceCountData o) {

    }

}
