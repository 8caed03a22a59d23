/*
 * Builds the home screen: a pull-to-refresh page with a banner, a rolling notice strip, a featured
 * live card, a featured audio card and lists of books, new books, audio, articles, experts,
 * videos, recent study and topics. initData connects each RecyclerView to its adapter, attaches
 * click listeners, then calls getData, which requests page 1 of each section through
 * HomePresenter. The presenter answers through the HomeFView callbacks further down. Each of those
 * stores its list in a field, fills the matching adapter and shows or hides its section. Click
 * handlers look up those same fields by adapter position to open detail screens. The jumpType and
 * expertPos fields carry state from a tap to the later presenter callback that finishes it.
 */
package com.book.chinaNuclearRead.main.version2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.BookHAdapter;
import com.book.chinaNuclearRead.adapter.ExpertHAdapter;
import com.book.chinaNuclearRead.adapter.InfoHAdapter;
import com.book.chinaNuclearRead.adapter.LastStudyHAdapter;
import com.book.chinaNuclearRead.adapter.ListenHAdapter;
import com.book.chinaNuclearRead.adapter.LiveAdapter;
import com.book.chinaNuclearRead.adapter.TopicMainListAdapter;
import com.book.chinaNuclearRead.adapter.VideoHAdapter;
import com.book.chinaNuclearRead.audio.NewAudiosActivity;
import com.book.chinaNuclearRead.base.BaseFragment;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.ActivityData;
import com.book.chinaNuclearRead.bean.ArticleBean;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.bean.BannerData;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.CompanyBean;
import com.book.chinaNuclearRead.bean.EBookData;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.bean.LiveBean;
import com.book.chinaNuclearRead.bean.LiveData;
import com.book.chinaNuclearRead.bean.OrgConfigData;
import com.book.chinaNuclearRead.bean.SourceCountData;
import com.book.chinaNuclearRead.bean.StatisticsReadData;
import com.book.chinaNuclearRead.bean.TopicBean;
import com.book.chinaNuclearRead.bean.TopicData;
import com.book.chinaNuclearRead.bean.VideoBean;
import com.book.chinaNuclearRead.bean.VideoData;
import com.book.chinaNuclearRead.bean.event.CommEvent;
import com.book.chinaNuclearRead.book.NewBooksActivity;
import com.book.chinaNuclearRead.book.topic.TopicReadListActivity;
import com.book.chinaNuclearRead.community.ArticleListActivity;
import com.book.chinaNuclearRead.live.HotLiveActivity;
import com.book.chinaNuclearRead.main.BookStoreActivity;
import com.book.chinaNuclearRead.main.LectureHallActivity;
import com.book.chinaNuclearRead.main.ZoneActivity;
import com.book.chinaNuclearRead.mine.AIActivity;
import com.book.chinaNuclearRead.organ.ExpertListActivity;
import com.book.chinaNuclearRead.presenter.HomePresenter;
import com.book.chinaNuclearRead.presenter.view.HomeFView;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.book.chinaNuclearRead.utils.StaticUtil;
import com.book.chinaNuclearRead.video.VideoListActivity;
import com.book.chinaNuclearRead.view.BannerImageAdapter2;
import com.book.chinaNuclearRead.view.RectangleIndicator2;
import com.book.chinaNuclearRead.view.SelectableRoundedImageView;
import com.book.chinaNuclearRead.view.UpRollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class NewHomeFragment extends BaseFragment<HomePresenter> implements HomeFView {

    /**
     * Views below are bound by ButterKnife to ids in the layout returned by getLayoutId; each
     * section's container and its RecyclerView are shown or hidden together by the callbacks.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.ll_reader)
    LinearLayout ll_reader;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.iv_live_img)
    SelectableRoundedImageView iv_live_img;
    @BindView(R.id.tv_live_title)
    TextView tv_live_title;
    @BindView(R.id.tv_live_author)
    TextView tv_live_author;
    @BindView(R.id.lv_live)
    RecyclerView lv_live;
    @BindView(R.id.tv_live_more)
    TextView tv_live_more;
    @BindView(R.id.lv_book)
    RecyclerView lv_book;
    @BindView(R.id.tv_book_more)
    TextView tv_book_more;
    @BindView(R.id.lv_audio)
    RecyclerView lv_audio;
    @BindView(R.id.tv_audio_more)
    TextView tv_audio_more;
    @BindView(R.id.lv_reader)
    RecyclerView lv_reader;
    @BindView(R.id.tv_reader_more)
    TextView tv_reader_more;
    @BindView(R.id.lv_video)
    RecyclerView lv_video;
    @BindView(R.id.tv_video_more)
    TextView tv_video_more;
    @BindView(R.id.tv_book_room)
    TextView tv_book_room;
    /**
     * Rolling strip fed with ArticleBean notices by onGetNoticeSuccess; the clicked index is
     * looked up in articleList.
     */
    @BindView(R.id.tv_notice)
    UpRollView tv_notice;
    @BindView(R.id.ll_live)
    RelativeLayout ll_live;
    @BindView(R.id.iv_listen_img)
    SelectableRoundedImageView iv_listen_img;
    @BindView(R.id.tv_listen_title)
    TextView tv_listen_title;
    @BindView(R.id.tv_listen_desc)
    TextView tv_listen_desc;
    @BindView(R.id.ll_listen_more)
    LinearLayout ll_listen_more;
    @BindView(R.id.lv_info)
    RecyclerView lv_info;
    @BindView(R.id.ll_info_more)
    LinearLayout ll_info_more;
    @BindView(R.id.line_reader)
    View line_reader;
    @BindView(R.id.lv_new_book)
    RecyclerView lv_new_book;
    @BindView(R.id.ll_new_book)
    RelativeLayout ll_new_book;
    @BindView(R.id.tv_hot_read)
    TextView tv_hot_read;
    @BindView(R.id.tv_topic_read)
    TextView tv_topic_read;
    @BindView(R.id.lv_last_study)
    RecyclerView lv_last_study;
    @BindView(R.id.tv_study_tip)
    TextView tv_study_tip;
    @BindView(R.id.line_study)
    View line_study;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.lv_topic)
    RecyclerView lv_topic;
    @BindView(R.id.tv_zone)
    TextView tv_zone;
    @BindView(R.id.tv_activity)
    TextView tv_activity;
    @BindView(R.id.ll_book)
    LinearLayout ll_book;
    @BindView(R.id.ll_book_more)
    LinearLayout ll_book_more;

    /**
     * One adapter per list section, all created in initData; each must exist before initListener
     * sets listeners on it.
     */
    private LiveAdapter liveHAdapter;
    private BookHAdapter bookHAdapter;
    /**
     * bookHAdapter2 feeds lv_new_book, while bookHAdapter feeds lv_book.
     */
    private BookHAdapter bookHAdapter2;
    private InfoHAdapter infoAdapter;
    private VideoHAdapter videoAdapter;
    private ListenHAdapter listenVAdapter;
    private ExpertHAdapter expertHAdapter;
    private TopicMainListAdapter topicMainListAdapter;
    private LastStudyHAdapter lastAdapter;
    /**
     * Lists kept from the callbacks so click handlers can map an adapter position back to the
     * bean; each is set from the same list passed to its adapter.
     */
    private List<CompanyBean> expertList;
    private List<EbookBean> bookList;
    private List<EbookBean> newbookList;
    private List<EbookBean> listenList;
    private List<EbookBean> lastList;
    private List<ArticleBean> infoList;
    private List<ArticleBean> articleList;
    private List<VideoBean> videoList;
    private List<LiveBean> liveList;
    private List<TopicBean> recoTopicList;
    /**
     * First audio item, shown in the featured listen card and opened by rl_listen; null until an
     * audio page with items arrives, so that tap does nothing before then.
     */
    private EbookBean listenBean;
    /**
     * First live item from onGetLivePageSuccess; it fills the live card and is opened by the
     * rl_live tap.
     */
    private LiveBean liveBean;
    /**
     * Row of the expert whose follow button was last tapped; onActFollowSuccess flips that row and
     * then sets this to -1, so further success calls skip the toggle until the next tap.
     */
    private int expertPos = 0;
    /**
     * Key of the last gateway button tapped ("intoZh", "zhSp" or "zhZk"); onGetSuccess reads it to
     * choose the title of the page it opens.
     */
    private String jumpType;

    @Override
    protected HomePresenter createPresenter() {
        // The presenter gets this fragment as its HomeFView, so every result comes back through
        // the callbacks in this class.
        return new HomePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_new_home;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // Pull-up load-more is turned off; only pull-down refresh is used, and it re-runs getData.
        ll_refresh.setEnableLoadMore(false);
        // Most lists scroll horizontally; lv_live alone uses a two-column grid and lv_topic a
        // vertical list.
        bookHAdapter2=new BookHAdapter(lv_new_book);
        lv_new_book.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        lv_new_book.setAdapter(bookHAdapter2);

        lastAdapter = new LastStudyHAdapter(lv_last_study);
        lv_last_study.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        lv_last_study.setAdapter(lastAdapter);

        // LiveAdapter and VideoHAdapter take an item layout, here the item_live_h2 and
        // item_video_h2 variants.
        liveHAdapter = new LiveAdapter(lv_live, R.layout.item_live_h2);
        lv_live.setLayoutManager(new GridLayoutManager(mContext, 2));
        lv_live.setAdapter(liveHAdapter);

        bookHAdapter = new BookHAdapter(lv_book);
        lv_book.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        lv_book.setAdapter(bookHAdapter);

        listenVAdapter = new ListenHAdapter(lv_audio);
        lv_audio.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        lv_audio.setAdapter(listenVAdapter);

        infoAdapter = new InfoHAdapter(lv_info);
        lv_info.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        lv_info.setAdapter(infoAdapter);

        expertHAdapter = new ExpertHAdapter(lv_reader);
        lv_reader.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        lv_reader.setAdapter(expertHAdapter);

        videoAdapter = new VideoHAdapter(lv_video, R.layout.item_video_h2);
        lv_video.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        lv_video.setAdapter(videoAdapter);

        lv_topic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        topicMainListAdapter = new TopicMainListAdapter(lv_topic);
        lv_topic.setAdapter(topicMainListAdapter);


        // initListener has to run after every adapter above is created, because it sets listeners
        // on them; getData comes last so results find their adapters ready.
        initListener();
        getData();
    }

    /**
     * Requests page 1 of each section with its own size and filter, e.g. 9 hot e-books and 4 new
     * ones; each result arrives later through its own HomeFView callback.
     */
    private void getData() {
        mPresenter.getArticlePage();
        mPresenter.getArticlePage(1, 3, "1");
        mPresenter.getLivePage(1, 8, "hot");
        mPresenter.getEbookPage2(1, 9, "hot");
        mPresenter.getEbookPage2(1, 4, "new");

        mPresenter.getAudioPage(1, 9, "hot");
        mPresenter.videoGetPage(1, 8, "hot");
    }

    private void initListener() {
        ll_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh sends every request again; the spinner is stopped by finishRefresh in
                // the banner, video, live and company callbacks and in showError, whichever runs
                // first.
                getData();
            }
        });
        tv_notice.setOnItemClickListener(new UpRollView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ArticleBean view) {
                // The position indexes articleList, which onGetNoticeSuccess set from the same
                // list it gave to tv_notice.
                if (articleList != null && articleList.size() >= position) {
                    JumpUtils.goNoticeDetail(mContext, articleList.get(position).getId());
                }
            }
        });
        infoAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Articles open by id, from infoList set in onGetArticlePageSuccess.
                if (infoList != null && infoList.size() >= position) {
                    JumpUtils.goArticleDetail(mContext, infoList.get(position).getId());
                }
            }
        });
        lastAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {

                if (lastList != null && lastList.size() >= position) {
                    EbookBean bean = lastList.get(position);
                    // Recent items mix audio and e-books. ABOOK opens the audio detail with the
                    // item's source type, EBOOK opens the book detail, and any other type does
                    // nothing.
                    if (ParamContent.ABOOK.equals(bean.getType())) {
                        JumpUtils.goAudioDetail(mContext, bean.getId(), bean.getSourceType(), ParamContent.ABOOK);
                    } else if (ParamContent.EBOOK.equals(bean.getType())) {
                        JumpUtils.goBookDetail(mContext, bean);
                    }
                }
            }
        });
        liveHAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (liveList != null && liveList.size() >= position) {
                    int status = liveList.get(position).getStatus();
                    // Items whose courseType is "course" open the live detail by id. All others go
                    // through StaticUtil.setLiveJump with their status, view URL and id, the same
                    // rule the rl_live card uses.
                    if ("course".equals(liveList.get(position).getCourseType())) {
                        JumpUtils.goLiveDetail(mContext, liveList.get(position).getId());
                    } else {
                        StaticUtil.setLiveJump(mContext, status, liveList.get(position).getViewUrl(), liveList.get(position).getId(), 0);
                    }
                }
            }
        });
        bookHAdapter2.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (newbookList != null && newbookList.size() >= position) {
                    JumpUtils.goBookDetail(mContext, newbookList.get(position));
                }
            }
        });

        bookHAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (bookList != null && bookList.size() >= position) {
                    JumpUtils.goBookDetail(mContext, bookList.get(position));
                }
            }
        });
        listenVAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Positions here line up with listenList, which excludes the first audio item
                // because that one is shown in the featured card.
                if (listenList != null && listenList.size() >= position) {
                    JumpUtils.goAudioDetail(mContext, listenList.get(position));
                }
            }
        });
        videoAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (videoList != null && videoList.size() >= position) {
                    // Videos open by id; the trailing 1 is passed unchanged to goVideoDetail.
                    JumpUtils.goVideoDetail(mContext, videoList.get(position).getId(), 1);
                }
            }
        });
        expertHAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only taps on btn_follow inside an expert row are handled here; a tap elsewhere
                // in the row reaches the item click listener below, which opens the expert detail.
                if (childView.getId() == R.id.btn_follow) {
                    if (expertList != null && expertList.size() >= position) {
                        // Store the row so onActFollowSuccess knows which expert to update once
                        // the request succeeds.
                        expertPos = position;
                        // The second argument is 1 when the row's hasFollow is true and 0 when it
                        // is false; the row itself is not changed until onActFollowSuccess.
                        if (expertList.get(position).isHasFollow()) {
                            mPresenter.actFollow(expertList.get(position).getId(), 1, ParamContent.EXPERTS);
                        } else {
                            mPresenter.actFollow(expertList.get(position).getId(), 0, ParamContent.EXPERTS);
                        }
                    }
                }
            }
        });
        expertHAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (expertList != null && expertList.size() >= position) {
                    JumpUtils.goExpertDetail(mContext, expertList.get(position).getId());
                }
            }
        });
        topicMainListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only the ll_more child of a topic row reacts; it opens the topic with its id,
                // name, content and type.
                if (childView.getId() == R.id.ll_more) {
                    if (recoTopicList != null && recoTopicList.size() >= position) {
                        TopicBean bean = recoTopicList.get(position);
                        JumpUtils.goTopic(mContext, bean.getId(), bean.getTopicName(), bean.getTopicContent(), bean.getType());
                    }
                }
            }
        });
    }

    @OnClick({R.id.rl_live, R.id.tv_live_more, R.id.tv_book_more, R.id.tv_audio_more, R.id.tv_video_more,
            R.id.tv_hot_read, R.id.tv_topic_read, R.id.tv_book_room, R.id.rl_listen, R.id.tv_info_more, R.id.tv_new_book_more,
            R.id.tv_info, R.id.tv_reader_more, R.id.tv_bookstore, R.id.tv_zone, R.id.tv_activity,R.id.tv_ai,
            R.id.tv_kepu, R.id.tv_wenku, 2131362534})
    void onBtnClick(View view) {
        // A new Bundle is made for every tap; only list screens that need a filter get extras,
        // e.g. tv_book_more puts recommendType "hot" and tv_new_book_more puts "new" before both
        // open NewBooksActivity.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_live:
                // Nothing happens until a live page with items has set liveBean; then the card
                // follows the same course-or-setLiveJump rule as the live list.
                if (liveBean != null) {
                    int status = liveBean.getStatus();
                    if ("course".equals(liveBean.getCourseType())) {
                        JumpUtils.goLiveDetail(mContext, liveBean.getId());
                    } else {
                        StaticUtil.setLiveJump(mContext, status, liveBean.getViewUrl(), liveBean.getId(), 0);
                    }
                }
                break;
            case R.id.tv_reader_more:     //专家
                bundle.putString("companyType", ParamContent.EXPERTS);
                startActivity(ExpertListActivity.class, bundle);
                break;
            case R.id.rl_listen:        //听书
                // Opens the featured audio; it is a no-op before the first audio page with items
                // arrives.
                if (listenBean != null) {
                    JumpUtils.goAudioDetail(mContext, listenBean);
                }
                break;
            case R.id.tv_live_more:     //热门直播
                startActivity(HotLiveActivity.class);
                break;
            case R.id.tv_book_more:      //经典推荐
                bundle.putString("recommendType", "hot");
                startActivity(NewBooksActivity.class, bundle);
                break;
            case R.id.tv_new_book_more:      //新书推荐
                bundle.putString("recommendType", "new");
                startActivity(NewBooksActivity.class, bundle);
                break;
            case R.id.tv_audio_more:     //有声书
                // showType 0 is passed to NewAudiosActivity as given.
                bundle.putInt("showType", 0);
                startActivity(NewAudiosActivity.class, bundle);
                break;
            case R.id.tv_video_more:     //热品视播
                bundle.putString("recommendFlag", "hot");
                startActivity(VideoListActivity.class, bundle);
                break;
            case R.id.tv_book_room:      //讲堂
                startActivity(LectureHallActivity.class);
                break;
            case R.id.tv_bookstore:      //书城
                startActivity(BookStoreActivity.class);
                break;
            case R.id.tv_info:      //资讯
            // The section title and its "more" link open the same article list.
            case R.id.tv_info_more:      //资讯
                startActivity(ArticleListActivity.class);
                break;
            case R.id.tv_hot_read:       //走进中核
                // Gateway buttons do not open a screen directly. They store a key in jumpType and
                // ask the presenter, and onGetSuccess opens the page when the string result comes
                // back.
                jumpType = "intoZh";
                mPresenter.getGateway(jumpType);
                break;
            case R.id.tv_topic_read:      //名家讲座
                startActivity(TopicReadListActivity.class);
                break;
            case R.id.tv_zone:        //专区
                startActivity(ZoneActivity.class);
                break;
            case R.id.tv_activity:      //活动
                // Switches tabs by posting a sticky CommEvent with MAINTAB and 2 instead of
                // starting an activity; EventBus keeps the latest sticky event, so a subscriber
                // that registers later still receives it.
                EventBus.getDefault().postSticky(new CommEvent(Contents.MAINTAB, 2));
                break;
            case R.id.tv_kepu:      //核科普
                jumpType = "zhSp";
                mPresenter.getGateway(jumpType);
                break;
            case R.id.tv_wenku:      //中核智库
                jumpType = "zhZk";
                mPresenter.getGateway(jumpType);
                break;
            case R.id.tv_ai:      //AI
                startActivity(AIActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * HomeFView callbacks that this screen does not display are left empty only to satisfy the
     * interface.
     */
    @Override
    public void onStatisticsReadSuccess(StatisticsReadData o) {

    }

    @Override
    public void onStatisticsReadBookSuccess(StatisticsReadData o) {

    }

    @Override
    public void onGetEbookPageSuccess(EBookData o) {
        // Fills the hot-book row; with a null or empty list both the container and the list are
        // hidden, so no empty row shows.
        if (o.getList() != null && o.getList().size() > 0) {
            bookList = o.getList();
            ll_book.setVisibility(View.VISIBLE);
            lv_book.setVisibility(View.VISIBLE);
            bookHAdapter.setData(bookList);
        } else {
            lv_book.setVisibility(View.GONE);
            ll_book.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetEbookPageSuccess2(EBookData o) {
        // New books fill lv_new_book and show the ll_book_more link; ll_new_book is hidden in both
        // branches.
        if (o.getList() != null && o.getList().size() > 0) {
            int size=o.getList().size();
            newbookList=o.getList();
            ll_new_book.setVisibility(View.GONE);
            lv_new_book.setVisibility(View.VISIBLE);
            bookHAdapter2.setData(newbookList);
            ll_book_more.setVisibility(View.VISIBLE);
        } else {
            ll_new_book.setVisibility(View.GONE);
            ll_book_more.setVisibility(View.GONE);
            lv_new_book.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetAudioPageSuccess(EBookData o) {
        // The first audio item fills the featured card, and the rest go to the horizontal list.
        if (o.getList() != null && o.getList().size() > 0) {
            if (o.getList().size() > 1) {
                // subList is a view over the response list, not a copy. For example, 9 items make
                // item 0 the listenBean and items 1 to 8 the listenList, so adapter position 0 is
                // the second audio.
                listenList = o.getList().subList(1, o.getList().size());
                listenBean = o.getList().get(0);
                lv_audio.setVisibility(View.VISIBLE);
                listenVAdapter.setData(listenList);
            } else {
                // With a single item, that item fills the card on its own and the list row is
                // hidden; listenList is not reassigned here.
                listenBean = o.getList().get(0);
                lv_audio.setVisibility(View.GONE);
            }
            // The card is filled in both branches from listenBean.
            ImageUtil.loadImage(listenBean.getAudioImg(), iv_listen_img);
            tv_listen_title.setText(listenBean.getAudioName());
            tv_listen_desc.setText(listenBean.getAudioDesc());
            ll_listen_more.setVisibility(View.VISIBLE);
        } else {
            ll_listen_more.setVisibility(View.GONE);
            lv_audio.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetSuccess(ActivityData o) {
    }

    @Override
    public void onSourceCountSuccess(SourceCountData o) {
    }

    @Override
    public void onCategorySuccess(List<CategoryData> o) {
    }

    @Override
    public void onGetArticlePageSuccess(ArticleData o) {
        // Articles fill the horizontal info row; a null or empty list hides both the row and its
        // "more" link.
        if (o.getList() != null && o.getList().size() > 0) {
            infoList = o.getList();
            ll_info_more.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.VISIBLE);
            infoAdapter.setData(infoList);
        } else {
            ll_info_more.setVisibility(View.GONE);
            lv_info.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(TopicData o) {
    }

    @Override
    public void onBannerSuccess(List<BannerData> o) {
        // A null or empty banner list hides the banner; otherwise a new adapter is built for each
        // response, so a refresh replaces the old slides.
        if (o != null && o.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            BannerImageAdapter2 adapter = new BannerImageAdapter2<BannerData>(o) {

                @Override
                public void onBindView(BannerImageHolder holder, BannerData data, int position, int size) {
                    // Each slide only loads its image; the holder's ImageView comes from the
                    // banner library.
                    ImageUtil.loadImage(data.getBannerImg(), holder.imageView);
                }
            };
            adapter.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object o, int p) {
                    // The adapter's data are BannerData, so the clicked object is cast back and
                    // JumpUtils.jumpBanner decides where it leads.
                    BannerData bean = (BannerData) o;
                    JumpUtils.jumpBanner(mContext, bean);
                }
            });
            banner.setIndicator(new RectangleIndicator2(mContext));
            banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            // addBannerLifecycleObserver(this) ties the banner's autoplay to this fragment's
            // lifecycle.
            banner.setAdapter(adapter).addBannerLifecycleObserver(this);
        } else {
            banner.setVisibility(View.GONE);
        }
        // This is one of several callbacks that end the refresh; the first to arrive stops the
        // spinner.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetVideoPageSuccess(VideoData o) {
        // Videos fill their horizontal row, or the whole section is hidden when the list is null
        // or empty.
        if (o.getList() != null && o.getList().size() > 0) {
            videoList = o.getList();
            ll_video.setVisibility(View.VISIBLE);
            lv_video.setVisibility(View.VISIBLE);
            videoAdapter.setData(videoList);
        } else {
            ll_video.setVisibility(View.GONE);
            lv_video.setVisibility(View.GONE);
        }
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetVideoPageSuccess2(VideoData o) {

    }

    @Override
    public void onGetLivePageSuccess(LiveData o) {
        if (o.getList() != null && o.getList().size() > 0) {
            // Only the first live item is shown, in the card; the card's tap handler reads
            // liveBean.
            liveBean = o.getList().get(0);
            ImageUtil.loadImage(liveBean.getLiveImg(), iv_live_img);
            tv_live_title.setText(liveBean.getLiveName());
            tv_live_author.setText(liveBean.getTeacherName());
            // The start time is shown as the bean gives it, after a fixed label.
            tv_time.setText("直播时间：" + liveBean.getStartTime());
            ll_live.setVisibility(View.VISIBLE);
        } else {
            ll_live.setVisibility(View.GONE);
        }
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetFeaturedBooksSuccess(List<CategoryData> o) {
    }

    @Override
    public void onOrgConfigSuccess(OrgConfigData o) {
    }

    @Override
    public void onSaveAppSuccess(Object o) {
    }

    @Override
    public void onCompanyListSuccess(List<CompanyBean> o) {
        // Experts fill lv_reader; line_reader stays hidden in both branches.
        if (o != null && o.size() > 0) {
            expertList = o;
            line_reader.setVisibility(View.GONE);
            ll_reader.setVisibility(View.VISIBLE);
            lv_reader.setVisibility(View.VISIBLE);
            expertHAdapter.setData(expertList);
        } else {
            line_reader.setVisibility(View.GONE);
            ll_reader.setVisibility(View.GONE);
            lv_reader.setVisibility(View.GONE);
        }
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onActFollowSuccess(Object o) {
        // Skips when expertPos is -1, meaning no follow tap is waiting for its result.
        if (-1 != expertPos) {
            // Flips the local flag instead of reloading the list and redraws only that row. For
            // example, after tapping follow on unfollowed row 2, expertPos is 2, success sets
            // hasFollow to true and expertPos goes back to -1.
            expertList.get(expertPos).setHasFollow(!expertList.get(expertPos).isHasFollow());
            expertHAdapter.notifyItemChanged(expertPos);
            expertPos = -1;
        }
    }

    @Override
    public void onGetNoticeSuccess(ArticleData o) {
        // Only a null list is skipped, which keeps the previous notices; an empty list is still
        // passed to tv_notice.
        if (o != null && o.getList() != null) {
            articleList = o.getList();
            tv_notice.setViews(o.getList());
        }
    }

    @Override
    public void onGetLastSuccess(List<EbookBean> o) {
        // Recent study shows its divider, list and tip together or hides all three; lastList is
        // stored so the click handler can dispatch on each item's type.
        if (o != null && o.size() > 0) {
            line_study.setVisibility(View.VISIBLE);
            lv_last_study.setVisibility(View.VISIBLE);
            tv_study_tip.setVisibility(View.VISIBLE);
            lastAdapter.setData(o);
            lastList = o;

        } else {
            line_study.setVisibility(View.GONE);
            lv_last_study.setVisibility(View.GONE);
            tv_study_tip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetTopicSuccess(List<TopicBean> o) {
        // Topics are checked only for null, so an empty list still replaces the adapter's data.
        if (o != null) {
            recoTopicList = o;
            topicMainListAdapter.setData(o);
        }
    }

    @Override
    public void onGetSuccess(String o) {
        // The string from getGateway is passed to goTopicDetail with a title chosen by jumpType;
        // any other key, including null, gets the same title as "intoZh".
        if ("intoZh".equals(jumpType)) {
            JumpUtils.goTopicDetail(mContext, o, "走进中核");
        } else if ("zhSp".equals(jumpType)) {
            JumpUtils.goTopicDetail(mContext, o, "核科普");
        } else if ("zhZk".equals(jumpType)) {
            JumpUtils.goTopicDetail(mContext, o, "中核智库");
        } else {
            JumpUtils.goTopicDetail(mContext, o, "走进中核");
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // The null check keeps an error from throwing when ll_refresh is not set, and both finish
        // calls stop any spinner left running.
        if (ll_refresh != null) {
            ll_refresh.finishRefresh();
            ll_refresh.finishLoadMore();
        }
    }
}
