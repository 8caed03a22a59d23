/*
 * Builds an organisation home screen from a banner, a rolling notice line, a tool grid and about a
 * dozen horizontal or grid lists, each filled by a HomeFView callback that the HomePresenter
 * invokes. initData creates every adapter and layout manager, then initListener attaches click
 * handlers, then getData fires the requests; a pull-to-refresh runs getData again. Each success
 * callback stores its list in a field, which the matching click handler later indexes by the
 * tapped position, and it hides the section and its "more" link when the list is empty. A follow
 * tap records its row in pos or expertPos until onActFollowSuccess flips that row's flag or
 * showError clears it.
 */
package com.book.chinaNuclearRead.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.activity.LiveActivity;
import com.book.chinaNuclearRead.adapter.ActivityListAdapter;
import com.book.chinaNuclearRead.adapter.BookHAdapter;
import com.book.chinaNuclearRead.adapter.ClassifyAdapter;
import com.book.chinaNuclearRead.adapter.ExpertHAdapter;
import com.book.chinaNuclearRead.adapter.InfoAdapter;
import com.book.chinaNuclearRead.adapter.ListenHAdapter;
import com.book.chinaNuclearRead.adapter.LiveHAdapter;
import com.book.chinaNuclearRead.adapter.ShortVideoHomeAdapter;
import com.book.chinaNuclearRead.adapter.ToolsListAdapter;
import com.book.chinaNuclearRead.adapter.VideoHAdapter;
import com.book.chinaNuclearRead.application.MainApplication;
import com.book.chinaNuclearRead.audio.NewAudiosActivity;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.BaseContent;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.ActivityBean;
import com.book.chinaNuclearRead.bean.ActivityData;
import com.book.chinaNuclearRead.bean.ArticleBean;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.bean.BannerData;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.CompanyBean;
import com.book.chinaNuclearRead.bean.EBookData;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.bean.ExpertListBean;
import com.book.chinaNuclearRead.bean.LiveBean;
import com.book.chinaNuclearRead.bean.LiveData;
import com.book.chinaNuclearRead.bean.OrgConfigData;
import com.book.chinaNuclearRead.bean.SourceCountData;
import com.book.chinaNuclearRead.bean.StatisticsReadData;
import com.book.chinaNuclearRead.bean.TopicBean;
import com.book.chinaNuclearRead.bean.TopicData;
import com.book.chinaNuclearRead.bean.VideoBean;
import com.book.chinaNuclearRead.bean.VideoData;
import com.book.chinaNuclearRead.book.LibraryMainActivity;
import com.book.chinaNuclearRead.book.NewBooksActivity;
import com.book.chinaNuclearRead.book.ReportListActivity;
import com.book.chinaNuclearRead.book.topic.TopicListActivity;
import com.book.chinaNuclearRead.community.ArticleListActivity;
import com.book.chinaNuclearRead.gallery.GalleryActivity;
import com.book.chinaNuclearRead.live.LiveHomeActivity;
import com.book.chinaNuclearRead.main.version2.SearchAllActivity2;
import com.book.chinaNuclearRead.mine.LoginActivity;
import com.book.chinaNuclearRead.organ.OrganMainActivity;
import com.book.chinaNuclearRead.presenter.HomePresenter;
import com.book.chinaNuclearRead.presenter.view.HomeFView;
import com.book.chinaNuclearRead.toolkit.ToolkitListActivity;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.book.chinaNuclearRead.utils.StaticUtil;
import com.book.chinaNuclearRead.video.VideoListActivity;
import com.book.chinaNuclearRead.view.BannerImageAdapter2;
import com.book.chinaNuclearRead.view.RectangleIndicator2;
import com.book.chinaNuclearRead.view.UpRollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 机构首页
 */
public class NewOrgActivity extends BaseActivity<HomePresenter> implements HomeFView {

    /**
     * Closes the screen and resets BaseContent.orgKey; see the iv_back branch of onClick.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Shown with a search icon in initData; tapping it opens SearchAllActivity2.
     */
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    /**
     * Hidden when the banner list is empty, otherwise given a fresh adapter on each banner result.
     */
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.tv_classroom)
    TextView tv_classroom;
    @BindView(R.id.tv_special)
    TextView tv_special;
    @BindView(R.id.tv_theme_name)
    TextView tv_theme_name;
    @BindView(R.id.tv_rank)
    TextView tv_rank;
    @BindView(R.id.tv_library)
    TextView tv_library;
    TextView tv_tools;
    /**
     * Rolls through notice articles; a tap is resolved against articleList, the same list passed
     * in by onGetNoticeSuccess, so the indices line up.
     */
    @BindView(R.id.tv_notice)
    UpRollView tv_notice;


    /**
     * Used only for pull-to-refresh, because load-more is switched off in initData; every list
     * callback and showError call finishRefresh on it.
     */
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;

    @BindView(R.id.lv_info_classify)
    RecyclerView lv_info_classify;
    /**
     * Rows come from categoryDataList, which is set in onSuccess(TopicData).
     */
    private ClassifyAdapter classifyAdapter;

    @BindView(R.id.ll_book_more)
    LinearLayout ll_book_more;
    @BindView(R.id.lv_book)
    RecyclerView lv_book;
    private BookHAdapter bookHAdapter;
    /**
     * Holds the last non-empty book result, stays null until one arrives, and is read by the book
     * click handler.
     */
    private List<EbookBean> bookList;

    @BindView(R.id.ll_info_more)
    LinearLayout ll_info_more;
    @BindView(R.id.lv_info)
    RecyclerView lv_info;
    private InfoAdapter infoAdapter;
    /**
     * Backs lv_info clicks and is replaced on each non-empty article result.
     */
    private List<ArticleBean> infoList;

    @BindView(R.id.ll_listen_more)
    LinearLayout ll_listen_more;
    @BindView(R.id.lv_listen)
    RecyclerView lv_listen;
    private ListenHAdapter listenVAdapter;
    private List<EbookBean> listenList;

    @BindView(R.id.ll_expert_more)
    LinearLayout ll_expert_more;
    @BindView(R.id.lv_expert)
    RecyclerView lv_expert;
    private ExpertHAdapter expertHAdapter;
    /**
     * Shared by the expert click handlers and onActFollowSuccess, which flips the follow flag of
     * one entry in place.
     */
    private List<CompanyBean> expertList;

    @BindView(R.id.ll_video_more)
    LinearLayout ll_video_more;
    @BindView(R.id.lv_video)
    RecyclerView lv_video;
    private VideoHAdapter videoAdapter;
    private List<VideoBean> videoList;

    @BindView(R.id.ll_live_more)
    LinearLayout ll_live_more;
    @BindView(R.id.lv_live)
    RecyclerView lv_live;
    private LiveHAdapter liveAdapter;
    /**
     * Shared by the live click handlers and onActFollowSuccess; a follow flag is changed on the
     * bean itself, so the adapter shows the change without reloading.
     */
    private List<LiveBean> liveList;

    @BindView(R.id.lv_point_video)
    RecyclerView lv_point_video;
    private ShortVideoHomeAdapter shortVideoHomeAdapter;
    private List<ExpertListBean> shortVideoList;

    @BindView(R.id.lv_point_post)
    RecyclerView lv_point_post;
    /**
     * A second InfoAdapter, so expert posts use the same row layout and divider as the info list.
     */
    private InfoAdapter expertPostAdapter;
    private List<ArticleBean> expertPostList;

    @BindView(R.id.rl_tools)
    RecyclerView rl_tools;
    private ToolsListAdapter toolsListAdapter;
    /**
     * Rebuilt from the organisation config in onOrgConfigSuccess; each entry's id chooses the
     * screen its tile opens.
     */
    private List<ActivityBean> toolsList;

    @BindView(R.id.lv_activity) RecyclerView lv_activity;
    @BindView(R.id.ll_activity_more) LinearLayout ll_activity_more;
    private ActivityListAdapter adapter;
    /**
     * Backs the activity strip; its item types decide which detail screen a tap opens.
     */
    private List<ActivityBean> beanList;

    /**
     * pos holds the live row and expertPos the expert row whose follow request is pending; -1
     * means none. Both are reset after they are used and in showError.
     */
    private int pos = -1,expertPos = -1,activityPos=3;
    /**
     * Notice articles, kept so a tap on the rolling notice can be mapped back to an article id.
     */
    private List<ArticleBean> articleList;
    private List<TopicBean> categoryDataList;

    /**
     * Passes this activity as the HomeFView, so the presenter's results arrive at the callbacks
     * below.
     */
    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lay_new_org;
    }

    @Override
    protected void initData() {
        // Only refresh is wanted here; no callback loads further pages.
        ll_refresh.setEnableLoadMore(false);
        // The title is the organisation name saved in SPUtils under Contents.ORGNAME, not a value
        // taken from the server results.
        tv_top_title.setText(SPUtils.getInstance().getString(Contents.ORGNAME));
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.icon_small_search_aaa);

        // A single horizontal row of topic chips.
        lv_info_classify.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL, false));
        classifyAdapter = new ClassifyAdapter(lv_info_classify);
        lv_info_classify.setAdapter(classifyAdapter);

        bookHAdapter = new BookHAdapter(lv_book);
        lv_book.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        lv_book.setAdapter(bookHAdapter);

        infoAdapter = new InfoAdapter(lv_info);
        lv_info.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        // A 1dp EAEAEA divider between article rows; lv_point_post gets the same one.
        lv_info.addItemDecoration(BGADivider.newShapeDivider()
                .setColor(getResources().getColor(R.color.color_EAEAEA), true)
                .setSizeDp(1));
        lv_info.setAdapter(infoAdapter);

        listenVAdapter = new ListenHAdapter(lv_listen);
        lv_listen.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        lv_listen.setAdapter(listenVAdapter);

        expertHAdapter = new ExpertHAdapter(lv_expert);
        lv_expert.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        lv_expert.setAdapter(expertHAdapter);

        // Two columns with the item_video_h_3 row layout; the 8 items requested in getData fill 4
        // grid rows.
        videoAdapter = new VideoHAdapter(lv_video,R.layout.item_video_h_3);
        lv_video.setLayoutManager(new GridLayoutManager(mContext, 2));
        lv_video.setAdapter(videoAdapter);

        liveAdapter = new LiveHAdapter(lv_live);
        lv_live.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        lv_live.setAdapter(liveAdapter);

        shortVideoHomeAdapter = new ShortVideoHomeAdapter(lv_point_video);
        lv_point_video.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        lv_point_video.setAdapter(shortVideoHomeAdapter);

        expertPostAdapter = new InfoAdapter(lv_point_post);
        lv_point_post.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        lv_point_post.addItemDecoration(BGADivider.newShapeDivider()
                .setColor(getResources().getColor(R.color.color_EAEAEA), true)
                .setSizeDp(1));
        lv_point_post.setAdapter(expertPostAdapter);

        toolsListAdapter = new ToolsListAdapter(rl_tools);
        // Four tool tiles per row; with all eight config keys present the grid has two full rows.
        rl_tools.setLayoutManager(new GridLayoutManager(mContext,4));
        rl_tools.setAdapter(toolsListAdapter);

        adapter = new ActivityListAdapter(lv_activity);
        lv_activity.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        lv_activity.setAdapter(adapter);

        // initListener calls setters on every adapter, so it must run after all of them are
        // created above.
        initListener();

        // Requests go out only after adapters and listeners exist, so any result can be shown and
        // clicked at once.
        getData();
    }

    /**
     * Sends the screen's requests; refresh calls this again, and each callback replaces its
     * section's data instead of appending to it.
     */
    private void getData(){
        mPresenter.getOrgConfig();
        mPresenter.bannerList("top");

        // Page 1 with 6 rows, with the string "1" as the third argument.
        mPresenter.getArticlePage(1,6,"1");
        // Page 1 with 8 rows and the "hot" filter.
        mPresenter.videoGetPage(1,8,"hot");
        mPresenter.getArticlePage();
    }

    /**
     * Handlers only read the list fields filled by the callbacks, and a handler returns early
     * while its list is still null.
     */
    private void initListener(){
        ll_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh repeats the first load; the spinner stops when the first callback that
                // calls finishRefresh runs.
                getData();
            }
        });
        tv_notice.setOnItemClickListener(new UpRollView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ArticleBean view) {
                // Returns early when no notices have loaded yet.
                if (articleList==null || articleList.size()<position)return;
                JumpUtils.goNoticeDetail(mContext,articleList.get(position).getId());
            }
        });

        // Opens a detail screen chosen by the tapped item's type string.
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (beanList==null || beanList.size()<position)return;
                String itemId = beanList.get(position).getId();
                String itemType = beanList.get(position).getType();
                // Types are compared with the constant on the left, so a null type matches no
                // branch and nothing opens.
                if (ParamContent.TOPIC.equals(itemType)||ParamContent.STUDY.equals(itemType))//如果是图文
                    JumpUtils.goEssayDetails(mContext,itemId,itemType);
                // This if/else chain is checked on every tap after the essay check above; only
                // vote, survey or questionnaire, and "live" types match in it.
                if (ParamContent.VOTE.equals(itemType))//投票
                    JumpUtils.goVoteDetail(mContext,itemId);
                else if (ParamContent.SURVEY.equals(itemType)||ParamContent.QUESTIONNAIRE.equals(itemType))//问卷
                    JumpUtils.goSurveyDetail(mContext,itemId,itemType);
                else if ("live".equals(itemType)){//如果是直播
                    // Live items open LiveActivity, passing the item id under the key "id".
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("id",itemId);
                    startActivity(LiveActivity.class,bundle1);
                }
            }
        });

        bookHAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (bookList==null || bookList.size()<position)return;
                // Passes the whole EbookBean rather than just its id.
                JumpUtils.goBookDetail(mContext,bookList.get(position));
            }
        });

        videoAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (videoList==null || videoList.size()<position)return;
                JumpUtils.goVideoDetail(mContext,videoList.get(position).getId(),1);
            }
        });

        infoAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (infoList==null || infoList.size()<position)return;
                JumpUtils.goArticleDetail(mContext,infoList.get(position).getId());
            }
        });

        expertPostAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (expertPostList==null || expertPostList.size()<position)return;
                JumpUtils.goArticleDetail(mContext,expertPostList.get(position).getId());
            }
        });

        liveAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (liveList==null || liveList.size()<position)return;
                // Status is read up front but is used only by the non-course branch.
                int status = liveList.get(position).getStatus();
                // Course-type lives open the live detail screen; any other type goes to
                // StaticUtil.setLiveJump with the status, view URL and id, so that helper picks
                // the target.
                if ("course".equals(liveList.get(position).getCourseType())){
                    JumpUtils.goLiveDetail(mContext,liveList.get(position).getId());
                }else {
                    StaticUtil.setLiveJump(mContext,status,
                            liveList.get(position).getViewUrl(),
                            liveList.get(position).getId(),0);
                }
            }
        });

        //直播预约/取消预约
        liveAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only the order button reacts; taps on other child views of the row are ignored.
                if(childView.getId() == R.id.tv_order) {
                    if (liveList==null || liveList.size()<position)return;
                    // An item already followed sends 1 (cancel) and an unfollowed item sends 0,
                    // both with ParamContent.LIVE; the local flag is flipped only later in
                    // onActFollowSuccess.
                    if (liveList.get(position).isHasFollowed())
                        mPresenter.actFollow(liveList.get(position).getId(),1,ParamContent.LIVE);
                    else
                        mPresenter.actFollow(liveList.get(position).getId(),0,ParamContent.LIVE);
                    // For example, tapping row 2 while it is unfollowed sends actFollow(id, 0,
                    // LIVE) and sets pos = 2. On success row 2 becomes followed, is redrawn, and
                    // pos returns to -1.
                    pos = position;
                }
            }
        });

        listenVAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (listenList==null || listenList.size()<position)return;
                JumpUtils.goAudioDetail(mContext,listenList.get(position));
            }
        });

        expertHAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only the follow button counts; taps elsewhere in the row go to the item click
                // handler below.
                if(childView.getId() == R.id.btn_follow) {
                    if (expertList==null || expertList.size()<position)return;
                    // Set before the request is sent, so onActFollowSuccess knows which expert to
                    // update.
                    expertPos = position;
                    // Same convention as the live toggle: 1 when already followed, 0 otherwise,
                    // with ParamContent.EXPERTS.
                    if (expertList.get(position).isHasFollow())
                        mPresenter.actFollow(expertList.get(position).getId(),1,ParamContent.EXPERTS);
                    else
                        mPresenter.actFollow(expertList.get(position).getId(),0,ParamContent.EXPERTS);
                }

            }
        });
        expertHAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (expertList==null || expertList.size()<position)return;
                JumpUtils.goExpertDetail(mContext,expertList.get(position).getId());
            }
        });

        shortVideoHomeAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (shortVideoList==null || shortVideoList.size()<position)return;
                ExpertListBean bean = shortVideoList.get(position);
                // Sends the source id and type together with the tapped index to the player.
                JumpUtils.goShortVideoPlay(mContext,bean.sourceId,bean.sourceType,position);
            }
        });

        //分类点击事件
        classifyAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Opens the topic by id, also passing its name.
                if (categoryDataList == null || categoryDataList.size() < position) return;
                JumpUtils.goTopicDetail(mContext,categoryDataList.get(position).getId(),categoryDataList.get(position).getTopicName());
            }
        });

        toolsListAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // The ids come from the fixed strings set in onOrgConfigSuccess, so each tile
                // matches exactly one case below.
                if (toolsList == null || toolsList.size() < position) return;
                String id = toolsList.get(position).getId();
                switch (id) {
                    case "book":
                        startActivity(LibraryMainActivity.class);
                        break;
                    case "bar":
                        startActivity(BarMainActivity.class);
                        break;
                    case "experts":
                        startActivity(OrganMainActivity.class);
                        break;
                    case "pic":
                        startActivity(GalleryActivity.class);
                        break;
                    case "library":
                        startActivity(ToolkitListActivity.class);
                        break;
                    case "article":
                        startActivity(ArticleListActivity.class);
                        break;
                    case "video":
                        // The "video" tile opens LectureHallActivity, while the header and "more"
                        // links open VideoListActivity.
                        startActivity(LectureHallActivity.class);
                        break;
                    case "topic":
                        startActivity(TopicListActivity.class);
                        break;
                }
            }
        });
    }


    /**
     * While true, every click bound below posts Contents.ISSHOWPRI to EventBus and does not
     * navigate.
     */
    private boolean isShowPri =false;
    /**
     * Only these view ids are routed to onClick; a case for any other id in the switch is never
     * reached through this binding.
     */
    @OnClick({R.id.iv_back,R.id.iv_right,
            R.id.tv_classroom,R.id.tv_special,R.id.tv_theme_name,
            R.id.tv_rank,R.id.tv_library,R.id.ll_book_more,R.id.tv_listen_more,
            R.id.ll_expert_more,R.id.ll_video_more,R.id.tv_info_more,
            R.id.ll_live_more,R.id.ll_activity_more})
    void onClick(View view) {
        if (isShowPri) {
            EventBus.getDefault().post(Contents.ISSHOWPRI);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                // Resets orgKey to the home key before closing; onBackPressed does the same, so
                // both ways out leave the same state.
                BaseContent.orgKey = BaseContent.orgKeyHome;
                finish();
                break;
            case R.id.tv_classroom://视频大讲堂
                Bundle bundle1 = new Bundle();
                // An empty recommendFlag, whereas the video "more" link below sends "hot".
                bundle1.putString("recommendFlag","");
                startActivity(VideoListActivity.class,bundle1);
                break;
            case R.id.tv_special:
                Bundle bundle = new Bundle();
                // Opens LiveHomeActivity on the tab at index 1; ll_activity_more sends the same
                // index, while the theme and live "more" entries send no bundle.
                bundle.putInt("index",1);
                startActivity(LiveHomeActivity.class,bundle);
                break;
            case R.id.tv_theme_name:
                startActivity(LiveHomeActivity.class);
                break;
            case R.id.tv_rank:
                startActivity(ArticleListActivity.class);
                break;
            case R.id.tv_library:
                startActivity(ReportListActivity.class);
                break;
            case R.id.iv_message:
                if (!MainApplication.isLogin()){
                    startActivity(LoginActivity.class);
                }else {
                    startActivity(MessageActivity.class);
                }
                break;
            //精品图书
            case R.id.ll_book_more:
                Bundle bundle2 = new Bundle();
                // The book "more" link asks for the "hot" list.
                bundle2.putString("recommendType","hot");
                startActivity(NewBooksActivity.class,bundle2);
                break;
            //有声精品
            case R.id.tv_listen_more:
                Bundle bundle3 = new Bundle();
                // showType 0 is the value sent to the audio list screen.
                bundle3.putInt("showType",0);
                startActivity(NewAudiosActivity.class,bundle3);
                break;
            case R.id.iv_right:
                startActivity(SearchAllActivity2.class);
                break;
            //精品视频
            case R.id.ll_video_more:
                Bundle bundle4 = new Bundle();
                bundle4.putString("recommendFlag","hot");
                startActivity(VideoListActivity.class,bundle4);
                break;
            // Opens the same article list as the tv_rank entry.
            case R.id.tv_info_more:
                //本院资讯更多
                startActivity(ArticleListActivity.class);
                break;
            case R.id.ll_live_more:
                startActivity(LiveHomeActivity.class);
                break;
            case R.id.ll_expert_more://专家
                startActivity(OrganMainActivity.class);
                break;
            case R.id.ll_activity_more:
                Bundle bundle5 = new Bundle();
                bundle5.putInt("index",1);
                startActivity(LiveHomeActivity.class,bundle5);
                break;
            default:
                break;
        }
    }


    /**
     * Unused on this screen; the topic chips are filled by onSuccess(TopicData).
     */
    @Override
    public void onCategorySuccess(List<CategoryData> list) {

    }

    /**
     * A non-empty result shows both the strip and its "more" link; a null or empty list hides both
     * and keeps the previous bookList.
     */
    @Override
    public void onGetEbookPageSuccess(EBookData o) {
        if (o.getList()!=null&&o.getList().size()>0){
            int size = o.getList().size();
            bookList = o.getList();
            lv_book.setVisibility(View.VISIBLE);
            bookHAdapter.setData(bookList);
            ll_book_more.setVisibility(View.VISIBLE);
        }else {
            ll_book_more.setVisibility(View.GONE);
            lv_book.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetEbookPageSuccess2(EBookData o) {

    }

    @Override
    public void onGetLastSuccess(List<EbookBean> o) {

    }

    @Override
    public void onGetAudioPageSuccess(EBookData o) {
        // The same show/hide rule as books, for the audio strip.
        if (o.getList()!=null&&o.getList().size()>0){
            listenList = o.getList();
            ll_listen_more.setVisibility(View.VISIBLE);
            lv_listen.setVisibility(View.VISIBLE);
            listenVAdapter.setData(listenList);
        }else {
            ll_listen_more.setVisibility(View.GONE);
            lv_listen.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetArticlePageSuccess(ArticleData o) {
        // An empty result hides the info section but keeps the old infoList, and the click handler
        // still reads it.
        if (o.getList()!=null&&o.getList().size()>0){
            infoList = o.getList();
            ll_info_more.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.VISIBLE);
            infoAdapter.setData(infoList);
        }else {
            ll_info_more.setVisibility(View.GONE);
            lv_info.setVisibility(View.GONE);
        }
    }

    /**
     * Each call creates a new adapter, so a refresh replaces all banner pages instead of adding to
     * them.
     */
    @Override
    public void onBannerSuccess(List<BannerData> list) {
        if (list!=null&&list.size()>0){
            banner.setVisibility(View.VISIBLE);
            BannerImageAdapter2 adapter = new BannerImageAdapter2<BannerData>(list) {
                @Override
                public void onBindView(BannerImageHolder holder, BannerData data, int position, int size) {
                    //图片加载自己实现
                    ImageUtil.loadImage(data.getBannerImg(),holder.imageView);
                }
            };
            adapter.setOnBannerListener(new OnBannerListener<BannerData>() {
                @Override
                public void OnBannerClick(BannerData bean, int position) {
                    // JumpUtils decides where a tapped banner leads, based on the BannerData.
                    JumpUtils.jumpBanner(mContext,bean);
                }
            });
            banner.setIndicator(new RectangleIndicator2(mContext));
            banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            // Registering this activity as a lifecycle observer lets the banner follow the
            // activity's lifecycle.
            banner.setAdapter(adapter).addBannerLifecycleObserver(this);
        }else {
            banner.setVisibility(View.GONE);
        }
        // Many callbacks stop the refresh indicator, so whichever of them runs first ends the
        // pull-to-refresh animation.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetVideoPageSuccess(VideoData o) {
        // The same show/hide rule as the other lists, for the two-column video grid.
        if (o.getList()!=null&&o.getList().size()>0){
            videoList = o.getList();
            ll_video_more.setVisibility(View.VISIBLE);
            lv_video.setVisibility(View.VISIBLE);
            videoAdapter.setData(videoList);
        }else {
            ll_video_more.setVisibility(View.GONE);
            lv_video.setVisibility(View.GONE);
        }
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetVideoPageSuccess2(VideoData o) {

    }

    /**
     * No empty check here: the adapter receives whatever list arrives, and categoryDataList is
     * replaced even when that list is empty.
     */
    @Override
    public void onSuccess(TopicData o) {
        categoryDataList = o.getList();
        classifyAdapter.setData(categoryDataList);
    }

    @Override
    public void onGetNoticeSuccess(ArticleData o) {
        // A null result or a null list leaves the current notices and articleList unchanged.
        if (o==null||o.getList()==null)return;
        articleList = o.getList();
        tv_notice.setViews(o.getList());
    }

    @Override
    public void onGetLivePageSuccess(LiveData o) {
        // Replaces liveList only when non-empty, so follow updates keep indexing the list the
        // adapter shows.
        if (o.getList()!=null&&o.getList().size()>0){
            liveList = o.getList();
            ll_live_more.setVisibility(View.VISIBLE);
            lv_live.setVisibility(View.VISIBLE);
            liveAdapter.setData(liveList);
        }else {
            ll_live_more.setVisibility(View.GONE);
            lv_live.setVisibility(View.GONE);
        }
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetSuccess(String o) {

    }

    /**
     * Shares pos with the follow flow: whichever of this callback and onActFollowSuccess runs
     * first uses the index and resets it to -1, and the other then skips the live row.
     */
    @Override
    public void onSaveAppSuccess(Object o) {
        if (-1!=pos){
            liveAdapter.changeStatus(pos);
            pos = -1;
        }
    }

    @Override
    public void onCompanyListSuccess(List<CompanyBean> list) {
        // Expert list result; empty or null hides the strip and its "more" link.
        if (list!=null&&list.size()>0){
            expertList = list;
            ll_expert_more.setVisibility(View.VISIBLE);
            lv_expert.setVisibility(View.VISIBLE);
            expertHAdapter.setData(expertList);
        }else {
            ll_expert_more.setVisibility(View.GONE);
            lv_expert.setVisibility(View.GONE);
        }
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    /**
     * The live and expert branches are independent; each updates only its own pending row.
     */
    @Override
    public void onActFollowSuccess(Object o) {
        if (-1!=pos){
            // The flag is flipped locally instead of being reloaded, so the row follows the
            // request that just succeeded.
            liveList.get(pos).setHasFollowed(!liveList.get(pos).isHasFollowed());
            liveAdapter.notifyItemChanged(pos);
            pos = -1;
        }
        if (-1!=expertPos){
            // Toggles the follow flag of the expert at expertPos and redraws only that item.
            expertList.get(expertPos).setHasFollow(!expertList.get(expertPos).isHasFollow());
            expertHAdapter.notifyItemChanged(expertPos);
            expertPos = -1;
        }
    }

    @Override
    public void onGetTopicSuccess(List<TopicBean> o) {

    }

    @Override
    public void onGetFeaturedBooksSuccess(List<CategoryData> o) {
        if (o!=null){
            int size = o.size();
        }
    }

    @Override
    public void onStatisticsReadSuccess(StatisticsReadData o) {

    }

    @Override
    public void onStatisticsReadBookSuccess(StatisticsReadData o) {
        if (o.getList()!=null){
            int size = o.getList().size();
        }
    }
    /**
     * Restores the home org key after the default back handling, the same as the back icon.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BaseContent.orgKey= BaseContent.orgKeyHome;
    }

    /**
     * Resets both pending indices so that a later success cannot flip a row whose own request
     * failed.
     */
    @Override
    public void showError(String msg) {
        super.showError(msg);
        pos = -1;
        expertPos = -1;
        // Stops the refresh indicator only when the layout is bound.
        if (ll_refresh != null){
            ll_refresh.finishRefresh();
            ll_refresh.finishLoadMore();
        }
    }

    /**
     * Builds the tool grid from the organisation's enabled resource keys; a null config or an
     * empty key list hides the grid.
     */
    @Override
    public void onOrgConfigSuccess(OrgConfigData o) {
        if (o!=null && o.getResConfig()!=null&&o.getResConfig().size()>0){
            rl_tools.setVisibility(View.VISIBLE);
            List<String> listStr = o.getResConfig();
            // A new list is built each time, so keys that were removed from the config drop out on
            // refresh.
            toolsList = new ArrayList<>();
            //图书
            if (listStr.contains("book"))
                toolsList.add(new ActivityBean("book","图书馆",R.mipmap.icon_library_2));
            //视频
            if (listStr.contains("video"))
                toolsList.add(new ActivityBean("video","大讲堂",R.mipmap.icon_classroom_2));
            //专家
            if (listStr.contains("experts"))
                toolsList.add(new ActivityBean("experts","专栏",R.mipmap.icon_special_2));
            //专题
            if (listStr.contains("topic"))
                toolsList.add(new ActivityBean("topic","主题",R.mipmap.icon_theme_name_2));
            //图片
            if (listStr.contains("pic"))
                toolsList.add(new ActivityBean("pic","图库",R.mipmap.icon_gallery_2));
            //广场
            if (listStr.contains("bar"))
                toolsList.add(new ActivityBean("bar","广场",R.mipmap.icon_square_2));
            //工具包
            if (listStr.contains("library"))
                toolsList.add(new ActivityBean("library","工具包",R.mipmap.icon_tools_2));
            //资讯
            if (listStr.contains("article"))
                toolsList.add(new ActivityBean("article","资讯",R.mipmap.icon_info_2));

            // If the config holds only unknown keys, the grid stays visible but has no tiles.
            toolsListAdapter.setData(toolsList);
        }else {
            rl_tools.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSourceCountSuccess(SourceCountData o) {

    }

    /**
     * Activity strip result; the "more" link is hidden in both branches, so only the list itself
     * is ever shown.
     */
    @Override
    public void onGetSuccess(ActivityData o) {
        if (o!=null&&o.getList()!=null&&o.getList().size()>0){
            lv_activity.setVisibility(View.VISIBLE);
            ll_activity_more.setVisibility(View.GONE);
            beanList = o.getList();
            adapter.setData(beanList);
        }else {
            lv_activity.setVisibility(View.GONE);
            ll_activity_more.setVisibility(View.GONE);
        }
        // Ends the refresh here as well, because this callback may be the first of the requests to
        // return.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }
}
