/*
 * Runs the e-book home tab: a topic tag grid, a horizontal row of books, a featured book card with
 * a second horizontal row, and a paged vertical list of all books inside a pull-to-refresh layout.
 * initData builds the adapters and listeners, then lazyLoad issues four HomePresenter requests.
 * Results come back through the HomeFView callbacks, which fill the adapters, toggle section
 * visibility and stop the refresh indicators. The shared page counter ties refresh, load-more and
 * onGetAudioPageSuccess together: page 1 replaces the vertical list, higher pages append to it,
 * and an empty later page rolls the counter back.
 */
package com.book.chinaNuclearRead.book;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.LogUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.BookHAdapter;
import com.book.chinaNuclearRead.adapter.BookVAdapter;
import com.book.chinaNuclearRead.adapter.HotTagAdapter;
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

public class BookList3Fragment extends LazyFragment<HomePresenter> implements HomeFView {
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
    @BindView(R.id.flexBox)
    RecyclerView flexBox;
    @BindView(R.id.ll_new_book)
    RelativeLayout ll_new_book;
    @BindView(R.id.iv_img)
    SelectableRoundedImageView iv_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    /**
     * Page number for the vertical list. Reset to 1 on refresh, raised by one on load-more, and
     * lowered again when a later page comes back empty.
     */
    private int page = 1;
    private int fIndex = 0;
    private int cIndex = 0;

    /**
     * Holds the list handed to bookVAdapter on page 1. Item clicks index into it, and it is also
     * the loaded count compared with the server total.
     */
    private List<EbookBean> ebookList;
    private List<EbookBean> bookList;
    private List<EbookBean> newBookList;
    private BookVAdapter bookVAdapter;
    private BookHAdapter bookHAdapter;
    private BookHAdapter newBookAdapter;
    private HotTagAdapter tag1Adapter;
    /**
     * Backing list for the tag grid. Index 0 is the "全部" entry that onGetTopicSuccess adds before
     * the topics, so click handling treats position 0 differently.
     */
    private List<TopicBean> categoryData;
    /**
     * First book of the onGetEbookPageSuccess2 result, shown in the featured card. It stays null
     * until that result arrives, so clicking the card does nothing before then.
     */
    private EbookBean newBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fra_book_home;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    /**
     * Adapters and layout managers must be attached before initListener registers click listeners
     * on them. Load-more starts disabled and is only switched on once onGetAudioPageSuccess sees
     * fewer loaded items than the total.
     */
    @Override
    protected void initData() {
        categoryData = new ArrayList<>();
        ll_refresh.setEnableRefresh(true);
        ll_refresh.setEnableLoadMore(false);
        bookVAdapter = new BookVAdapter(lv_all_book);
        bookHAdapter = new BookHAdapter(lv_book);
        newBookAdapter = new BookHAdapter(lv_new_book);
        lv_all_book.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        lv_all_book.setAdapter(bookVAdapter);
        lv_book.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        lv_book.setAdapter(bookHAdapter);
        lv_new_book.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        lv_new_book.setAdapter(newBookAdapter);
        //标签
        tag1Adapter = new HotTagAdapter(flexBox);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
        manager.setFlexDirection(FlexDirection.ROW);
        flexBox.setLayoutManager(manager);
        flexBox.setAdapter(tag1Adapter);
        initListener();
        // Marks the view as prepared so lazyLoad can run. If the fragment is not yet visible,
        // lazyLoad returns and the requests wait for a later lazyLoad call.
        isPre = true;
        lazyLoad();
    }

    private void initListener() {
        ll_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the next onGetAudioPageSuccess replace the vertical
                // list instead of appending, and the same four requests as lazyLoad are issued
                // again.
                page = 1;
                mPresenter.bookTopicGetList(ParamContent.EBOOK);
                mPresenter.getEbookPage(page);
                mPresenter.getEbookPage();
                mPresenter.getEbookPage2(1,9, "hot");
            }
        });

        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is raised before the request. If that page comes back empty,
                // onGetAudioPageSuccess lowers it again so the next attempt asks for the same
                // page.
                page = page + 1;
                mPresenter.getEbookPage(page);
            }
        });

        tag1Adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
               // Position 0 (the "全部" entry) opens BookListActivity with currIndex 0. Any other
               // position opens DanTopicListActivity for that topic, with type fixed to
               // ParamContent.EBOOK.
               if(categoryData!=null&&categoryData.size()>=position){
                   Bundle bundle = new Bundle();
                   if(position==0){
                       bundle.putInt("currIndex", 0);
                       bundle.putString("id", categoryData.get(position).getId());
                       startActivity(BookListActivity.class, bundle);
                   }else {
                       bundle.putString("id", categoryData.get(position).getId());
                       bundle.putString("title", categoryData.get(position).getTopicName());
                       bundle.putString("type", ParamContent.EBOOK);
                       startActivity(DanTopicListActivity.class, bundle);
                   }
               }
            }
        });

        // Each of the three book lists opens the detail page for the item at the clicked position
        // in the list last given to its adapter.
        bookVAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if(ebookList!=null&&ebookList.size()>=position){
                    JumpUtils.goBookDetail(mContext, ebookList.get(position));
                }
            }
        });

        bookHAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if(bookList!=null&&bookList.size()>=position){
                    JumpUtils.goBookDetail(mContext, bookList.get(position));
                }
            }
        });

        newBookAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if(newBookList!=null&&newBookList.size()>=position){
                    JumpUtils.goBookDetail(mContext, newBookList.get(position));
                }
            }
        });
    }

    /**
     * Both "more" links open NewBooksActivity and differ only in recommendType: "hot" for
     * tv_book_more, "new" for tv_new_book_more.
     */
    @OnClick({R.id.ll_all_book_more, R.id.tv_book_more, R.id.tv_new_book_more, R.id.ll_new_book})
    void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_all_book_more:
                startActivity(BookListActivity.class);
                break;
            case R.id.ll_new_book:
                if(newBean!=null){
                    JumpUtils.goBookDetail(mContext, newBean);
                }
                break;
            case R.id.tv_book_more:
                bundle.putString("recommendType", "hot");
                startActivity(NewBooksActivity.class, bundle);
                break;
            case R.id.tv_new_book_more:
                bundle.putString("recommendType", "new");
                startActivity(NewBooksActivity.class, bundle);
                break;
        }
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the view is prepared (isPre) and the fragment is visible. Clearing isPre
        // afterwards makes every later call return early, so the requests run once per initData;
        // after that, pull-to-refresh re-issues them.
        if (!isPre || !isVisible) {
            return;
        } else {
            isPre = false;
        }
        // Four requests: the topic list for ParamContent.EBOOK, the current page, an unpaged call,
        // and page 1 with 9 "hot" items. Their results arrive separately through the callbacks
        // below, in no fixed order.
        mPresenter.bookTopicGetList(ParamContent.EBOOK);
        mPresenter.getEbookPage(page);
        mPresenter.getEbookPage();
        mPresenter.getEbookPage2(1,9, "hot");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(TopicData data) {

    }

    @Override
    public void onCategorySuccess(List<CategoryData> data) {

    }

    @Override
    public void onGetFeaturedBooksSuccess(List<CategoryData> data) {

    }

    @Override
    public void onGetEbookPageSuccess(EBookData data) {
        // An empty or missing list hides both the horizontal row and its "more" header, so the
        // section never shows with nothing in it.
        if (data.getList() != null && data.getList().size() > 0) {
            lv_book.setVisibility(View.VISIBLE);
            bookList = data.getList();
            bookHAdapter.setData(bookList);
            ll_book_more.setVisibility(View.VISIBLE);
        } else {
            ll_book_more.setVisibility(View.GONE);
            lv_book.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetEbookPageSuccess2(EBookData data) {
        if(data.getList() != null && data.getList().size() > 0){
            // The first item goes to the featured card and the rest go to lv_new_book. For
            // example, 9 items put item 0 in the card and items 1 to 8 in the row; a single item
            // fills the card and hides the row. subList is a view backed by the returned list.
            if(data.getList().size()>1){
                newBookList = data.getList().subList(1, data.getList().size());
                lv_new_book.setVisibility(View.VISIBLE);
                newBookAdapter.setData(newBookList);
            }else {
                lv_new_book.setVisibility(View.GONE);
            }
            // Kept so the ll_new_book click handler in onClick can open this same book.
            newBean = data.getList().get(0);
            ImageUtil.loadImage(newBean.getEbookImg(), iv_img);
            tv_title.setText(newBean.getEbookName());
            tv_info.setText(newBean.getAuthor());
            tv_desc.setText(newBean.getEbookDesc());
            ll_new_book_more.setVisibility(View.VISIBLE);
        }else {
            ll_new_book_more.setVisibility(View.GONE);
            lv_new_book.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetAudioPageSuccess(EBookData data) {
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            lv_all_book.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            List<EbookBean> list = data.getList();
            // Page 1 replaces the adapter data and keeps the list in ebookList. Later pages are
            // appended through addMoreData.
            if (page == 1) {
                ebookList = list;
                bookVAdapter.setData(ebookList);
            } else {
                bookVAdapter.addMoreData(list);
            }
            // Load-more stays on only while the counts differ. For example, with totalCount 25, a
            // loaded count of 20 enables it and a count of 25 disables it.
            int totalCount = data.getTotalCount();
            int loadedCount = ebookList.size();
            LogUtils.e(totalCount + "--" + loadedCount);
            if(totalCount==loadedCount){
                ll_refresh.setEnableLoadMore(false);
            }else {
                ll_refresh.setEnableLoadMore(true);
            }
        } else if (page > 1) {
            page--;
            ll_refresh.setEnableLoadMore(false);
        } else {
            lv_all_book.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }
        // Both indicators are stopped on every path, because this callback ends either a refresh
        // or a load-more and the code does not track which one started it.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetVideoPageSuccess(VideoData data) {

    }

    @Override
    public void onGetVideoPageSuccess2(VideoData data) {

    }

    @Override
    public void onGetArticlePageSuccess(ArticleData data) {

    }

    @Override
    public void onBannerSuccess(List<BannerData> banners) {
        if (banners != null && banners.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            // A new adapter is built on each call, and each banner image loads from its
            // BannerData. The click handler casts the item back to BannerData before passing it to
            // JumpUtils.jumpBanner.
            BannerImageAdapter2 bannerImageAdapter = new BannerImageAdapter2<BannerData>(banners) {
                @Override
                public void onBindView(BannerImageHolder holder, BannerData data, int position, int size) {
                    ImageUtil.loadImage(data.getBannerImg(), holder.imageView);
                }
            };
            bannerImageAdapter.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    JumpUtils.jumpBanner(mContext, (BannerData) data);
                }
            });
            banner.setIndicator(new RectangleIndicator2(mContext));
            banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            // Registers the banner with this fragment's lifecycle, so the banner library can
            // follow the fragment's lifecycle events.
            banner.setAdapter(bannerImageAdapter).addBannerLifecycleObserver(this);
        } else {
            banner.setVisibility(View.GONE);
        }
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }


    @Override
    public void onStatisticsReadSuccess(StatisticsReadData data) {

    }

    @Override
    public void onStatisticsReadBookSuccess(StatisticsReadData data) {

    }

    @Override
    public void onSourceCountSuccess(SourceCountData data) {

    }

    @Override
    public void onCompanyListSuccess(List<CompanyBean> data) {

    }

    @Override
    public void onGetSuccess(String data) {

    }

    @Override
    public void onGetSuccess(ActivityData data) {

    }

    @Override
    public void onActFollowSuccess(Object data) {

    }

    @Override
    public void onGetLivePageSuccess(LiveData data) {

    }

    @Override
    public void onSaveAppSuccess(Object data) {

    }

    @Override
    public void onGetLastSuccess(List<EbookBean> data) {

    }

    @Override
    public void onGetNoticeSuccess(ArticleData data) {

    }

    @Override
    public void onGetTopicSuccess(List<TopicBean> topics) {
        // Clears the adapter, then appends a "全部" entry with an empty id followed by the returned
        // topics to categoryData. That list is never cleared here, so later calls keep adding to
        // it.
        tag1Adapter.clear();
        categoryData.add(new TopicBean("","全部"));
        categoryData.addAll(topics);
        tag1Adapter.setData(categoryData);
    }

    @Override
    public void onOrgConfigSuccess(OrgConfigData data) {

    }
}
