/*
 * Hosts the home screen: a five-tab pager of channel fragments under a shared banner, with search,
 * message, organization and audio-play shortcuts above it. initData builds the channels and
 * fragments in matching order and wires the tabs to the pager. It then registers for EventBus and
 * asks the presenter for the first banner. Each tab switch sets showType and requests that tab's
 * banner. onBannerSuccess fills or hides the banner and posts a sticky CommEvent telling the
 * current page whether a banner shows. Sticky events from elsewhere toggle isShowPri, adjust
 * toolbar icons, switch tabs and drive the play icon's animation.
 */
package com.book.chinaNuclearRead.main.version2;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.ChannelPagerAdapter;
import com.book.chinaNuclearRead.application.MainApplication;
import com.book.chinaNuclearRead.application.ZYReaderSdkHelper;
import com.book.chinaNuclearRead.audio.AudioList3Fragment;
import com.book.chinaNuclearRead.base.BaseContent;
import com.book.chinaNuclearRead.base.BaseFragment;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.bean.ActivityData;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.bean.BannerData;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.Channel;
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
import com.book.chinaNuclearRead.bean.event.CommEvent;
import com.book.chinaNuclearRead.bean.event.PlayEvent;
import com.book.chinaNuclearRead.book.BookList3Fragment;
import com.book.chinaNuclearRead.book.topic.TopicListFragment;
import com.book.chinaNuclearRead.main.MessageActivity;
import com.book.chinaNuclearRead.main.NewOrgActivity;
import com.book.chinaNuclearRead.mine.LoginActivity;
import com.book.chinaNuclearRead.presenter.HomePresenter;
import com.book.chinaNuclearRead.presenter.view.HomeFView;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.book.chinaNuclearRead.utils.LayUtil;
import com.book.chinaNuclearRead.video.fragment.VideoList3Fragment;
import com.book.chinaNuclearRead.view.BannerImageAdapter2;
import com.book.chinaNuclearRead.view.RectangleIndicator2;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */
public class HomeMainFragment extends BaseFragment<HomePresenter> implements HomeFView {


    /**
     * The views below are filled in by HomeMainFragment_ViewBinding, and the four with click
     * handlers all route to onClick.
     */
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.tv_new_org)
    ImageView tv_new_org;
    @BindView(R.id.iv_play)// 语音音频播放图
    ImageView iv_play;
    @BindView(R.id.ll_tab)
    TabLayout ll_tab;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    //频道装fragment集合
    private List<Fragment> mFragments = new ArrayList<>();
    //频道集合
    private List<Channel> mChannels = new ArrayList<>();
    /**
     * Built in initData from mFragments and mChannels, so both lists must keep the same length and
     * order: tab i shows title i of mChannels over fragment i of mFragments.
     */
    private ChannelPagerAdapter mChannelPagerAdapter;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * The presenter keeps this fragment as its HomeFView, so its results come back through the
     * callbacks below; only onBannerSuccess acts on them.
     */
    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every bound id, because each binding is required and a missing
        // view makes binding fail.
        return R.layout.fra_find_new;
    }

    /**
     * Taken from iv_play's drawable in initData; setImg uses it, so it must be assigned before any
     * play event is handled.
     */
    private AnimationDrawable animationDrawable;

    @Override
    protected void initData() {
        // The order of these channels and of the fragments below fixes the indexes that
        // onPageSelected maps to showType: 0 top, 1 column, 2 ebook, 3 abook, 4 video.
        mChannels.add(new Channel("首页", ""));
        mChannels.add(new Channel("专栏", ""));
        mChannels.add(new Channel("电子书", ""));
        mChannels.add(new Channel("有声书", ""));
        mChannels.add(new Channel("视听馆", ""));
        mFragments.add(new NewHomeFragment());
        mFragments.add(new TopicListFragment());
        mFragments.add(new BookList3Fragment());
        mFragments.add(new AudioList3Fragment());
        mFragments.add(new VideoList3Fragment());
        mChannelPagerAdapter = new ChannelPagerAdapter(mFragments, mChannels, getChildFragmentManager());
        vp_content.setAdapter(mChannelPagerAdapter);
        // A limit equal to the page count (5) keeps every page's fragment alive while the user
        // moves between tabs, so their state survives switching.
        vp_content.setOffscreenPageLimit(mChannels.size());
        LayUtil.setHomeTabView(mContext, ll_tab, vp_content); //动态设置tablayout
        ll_tab.setupWithViewPager(vp_content);  //将TabLayout和ViewPager关联起来。
        ll_tab.setTabsFromPagerAdapter(mChannelPagerAdapter);  //给Tabs设置适配器
        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // showType is set before each request because onBannerSuccess reads it when the
                // reply arrives to choose which CommEvent to post. For example, selecting index 2
                // sets "ebook" and asks for ebook banners.
                switch (index) {
                    case 0:
                        showType = "top";
                        mPresenter.bannerList(showType);
                        break;
                    // The column tab makes no banner request; it only hides the banner, and
                    // onBannerSuccess has no branch for "column".
                    case 1:
                        showType = "column";
                        banner.setVisibility(View.GONE);
                        break;
                    case 2:
                        showType = "ebook";
                        mPresenter.bannerList(showType);
                        break;
                    case 3:
                        showType = "abook";
                        mPresenter.bannerList(showType);
                        break;
                    case 4:
                        showType = "video";
                        mPresenter.bannerList(showType);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The cast requires iv_play's drawable in the layout to be an AnimationDrawable, otherwise
        // it throws ClassCastException.
        animationDrawable = (AnimationDrawable) iv_play.getDrawable();
        // EventBus hands each sticky subscriber below the latest event of its type as soon as this
        // registers, so one posted earlier is handled here too, now that the pager and the
        // animation are set.
        EventBus.getDefault().register(this);
        // The first page gets no onPageSelected call, so its banner is requested here with the
        // default "top" (or the type of the page that an earlier tab switch selected).
        mPresenter.bannerList(showType);
    }

    //获取语音播放状态
    private void getShowStatus() {
        // The icon shows when either a ZHANGYUEVOICEID other than the -1 default or a VOICEID
        // string is stored, and the user is logged in. With neither stored, or when logged out,
        // the icon is hidden.
        int voiceId = SPUtils.getInstance().getInt(Contents.ZHANGYUEVOICEID, -1);
        String bookId = SPUtils.getInstance().getString(Contents.VOICEID, null);
        boolean showFlag = false;
        if (voiceId != -1 || bookId != null) {
            showFlag = true;
        }
        if (showFlag && MainApplication.isLogin()) {
            iv_play.setVisibility(View.VISIBLE);
        } else {
            iv_play.setVisibility(View.GONE);
        }
    }

    //播放状态
    private void setImg(boolean status) {
        // Any play event makes the icon visible, including one that reports playback has stopped.
        iv_play.setVisibility(View.VISIBLE);
        if (status) {
            animationDrawable.start();
        } else {
            // stop() leaves the current frame on screen, so selecting frame 0 returns the icon to
            // its first, resting image.
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }
    }


    @OnClick({R.id.ll_search, R.id.iv_message, R.id.tv_new_org, R.id.iv_play})
    void onClick(View view) {
        // While isShowPri is set, every bound click is swallowed and ISSHOWPRI is posted instead,
        // so none of the shortcuts below open.
        if (isShowPri) {
            EventBus.getDefault().post(Contents.ISSHOWPRI);
            return;
        }
        switch (view.getId()) {
            case R.id.ll_search:    //搜索
                startActivity(SearchAllActivity2.class);
                break;
            case R.id.iv_message: //站内信
                if (MainApplication.isLogin()) {
                    startActivity(MessageActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_new_org:   //机构信息
                // Copies the stored ORGKEY into the static BaseContent.orgKey, so that field holds
                // the stored value when NewOrgActivity starts.
                BaseContent.orgKey = SPUtils.getInstance().getString(Contents.ORGKEY);
                startActivity(NewOrgActivity.class);
                break;
            case R.id.iv_play: { //语音音频播放
                int id = SPUtils.getInstance().getInt(Contents.ZHANGYUEVOICEID, -1);
                String bookId = SPUtils.getInstance().getString(Contents.VOICEID, null);
                int postion = SPUtils.getInstance().getInt(Contents.VOICEPLAYPOS, 0);
                // A stored ZHANGYUEVOICEID takes precedence over a stored VOICEID, and if neither
                // is stored the tap does nothing. The play position defaults to 0 when none was
                // saved.
                if (-1 != id) {
                    ZYReaderSdkHelper.enterVoicePlay(mContext, id);
                } else if (bookId != null) {
                    JumpUtils.goVideoPlay(mContext, bookId, postion);
                }
                break;
            }
        }
    }

    /**
     * Because it is sticky, the latest PlayEvent posted before registration still sets the icon
     * once this subscribes. It is delivered on the main thread because it touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPlayEvent(PlayEvent o) {
        setImg(o.isPlaying());
    }

    /**
     * Set and cleared by the PRISHOW and PRIHIDE string events in onEvent, and checked first in
     * onClick.
     */
    private boolean isShowPri = false;
    /**
     * Holds one of "top", "column", "ebook", "abook" or "video". It is set by onPageSelected and
     * read by onBannerSuccess and by the first bannerList call in initData.
     */
    private String showType = "top";    //默认展示

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        // Only the four known strings have an effect; any other string is ignored. After a login
        // only the message icon is hidden, and tv_new_org is left as it was.
        if (message.equals(Contents.PRISHOW)) {
            isShowPri = true;
        } else if (Contents.PRIHIDE.equals(message)) {
            isShowPri = false;
        } else if (message.equals(Contents.LOGOUT)) { //退出登录后
            tv_new_org.setVisibility(View.GONE);
            iv_message.setVisibility(View.GONE);
        } else if (Contents.LOGIN.equals(message)) { //登录后
            iv_message.setVisibility(View.GONE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CommEvent event) {
        // Only HOMETAB events act. Moving the pager to showIndex fires onPageSelected when the
        // index changes, which then requests that tab's banner. The null check covers a delivery
        // after the bound views were cleared.
        if (event.type.equals(Contents.HOMETAB)) {
            if (null != vp_content)
                vp_content.setCurrentItem(event.showIndex);
        }
    }


    /**
     * This and the other empty callbacks receive presenter results that this screen does not use;
     * onBannerSuccess is the only one with a body.
     */
    @Override
    public void onStatisticsReadBookSuccess(StatisticsReadData o) {

    }

    @Override
    public void onStatisticsReadSuccess(StatisticsReadData o) {

    }

    @Override
    public void onCompanyListSuccess(List<CompanyBean> o) {

    }

    @Override
    public void onCategorySuccess(List<CategoryData> o) {

    }

    @Override
    public void onGetLivePageSuccess(LiveData o) {

    }

    @Override
    public void onGetEbookPageSuccess(EBookData o) {

    }

    @Override
    public void onGetEbookPageSuccess2(EBookData o) {

    }

    @Override
    public void onGetVideoPageSuccess(VideoData o) {

    }

    @Override
    public void onGetVideoPageSuccess2(VideoData o) {

    }

    @Override
    public void onGetArticlePageSuccess(ArticleData o) {

    }

    @Override
    public void onGetTopicSuccess(List<TopicBean> o) {

    }

    @Override
    public void onGetAudioPageSuccess(EBookData o) {

    }

    @Override
    public void onSourceCountSuccess(SourceCountData o) {

    }

    @Override
    public void onBannerSuccess(List<BannerData> o) {
        boolean isShowBanner = true; //是否展示Banner
        // A null or empty list hides the banner, while a non-empty one replaces the banner's
        // adapter with a new one built for that list.
        if (null != o && o.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            BannerImageAdapter2 mBannerImageAdapter = new BannerImageAdapter2<BannerData>(o) {
                @Override
                public void onBindView(BannerImageHolder holder, BannerData data, int position, int size) {
                    //图片加载自己实现
                    ImageUtil.loadImage(data.getBannerImg(), holder.imageView);
                }
            };
            mBannerImageAdapter.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object o, int position) {
                    JumpUtils.jumpBanner(mContext, (BannerData) o);
                }
            });
            // The indicator and gravity are reset on every non-empty response along with the
            // adapter. addBannerLifecycleObserver ties the banner to this fragment's lifecycle.
            banner.setIndicator(new RectangleIndicator2(mContext));
            banner.setIndicatorGravity(1);
            banner.setAdapter(mBannerImageAdapter).addBannerLifecycleObserver(this);
        } else {
            isShowBanner = false;
            banner.setVisibility(View.GONE);
        }
        // The event name follows showType as it stands when the reply arrives, and it is posted
        // sticky so the page fragment gets it even if it subscribes later. For example, on the
        // ebook tab an empty list hides the banner and posts CommEvent("showEbook", false); for
        // "column" nothing is posted.
        if ("top".equals(showType)) {
            EventBus.getDefault().postSticky(new CommEvent("showTop", isShowBanner));
        } else if ("ebook".equals(showType)) {
            EventBus.getDefault().postSticky(new CommEvent("showEbook", isShowBanner));
        } else if ("abook".equals(showType)) {
            EventBus.getDefault().postSticky(new CommEvent("showAbook", isShowBanner));
        } else if ("video".equals(showType)) {
            EventBus.getDefault().postSticky(new CommEvent("showVideo", isShowBanner));
        }

    }

    @Override
    public void onGetFeaturedBooksSuccess(List<CategoryData> o) {

    }

    @Override
    public void onSuccess(TopicData o) {

    }

    @Override
    public void onGetSuccess(String o) {

    }

    @Override
    public void onGetLastSuccess(List<EbookBean> o) {

    }

    @Override
    public void onOrgConfigSuccess(OrgConfigData o) {

    }

    @Override
    public void onSaveAppSuccess(Object o) {

    }

    @Override
    public void onGetNoticeSuccess(ArticleData o) {

    }

    @Override
    public void onGetSuccess(ActivityData o) {

    }

    @Override
    public void onActFollowSuccess(Object o) {

    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initData, so events stop reaching this fragment once its
        // views go away. The check skips unregister when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
