/*
 * Hosts the app's five-tab main screen, a floating audio player window, agreement and upgrade
 * popups, and the double-back-press exit. Tab clicks, EventBus tab requests and play taps all go
 * through the isShowPri flag, and while it is true they show the agreement popup instead of
 * acting. Audio state lives in SPUtils keys: a stored book id is tried before a stored voice id in
 * both the visibility check and the play jump. The presenter's config and version callbacks fill
 * the agreement text and drive the upgrade popup; a finished download is handed to the package
 * installer, and the installer's result comes back through onActivityResult. Sticky EventBus
 * events from other screens switch tabs, toggle the agreement gate and refresh the floating
 * window's visibility.
 */
package com.book.chinaNuclearRead;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.application.MainApplication;
import com.book.chinaNuclearRead.application.ZYReaderSdkHelper;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.BaseContent;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.bean.ConfigData;
import com.book.chinaNuclearRead.bean.EBookData;
import com.book.chinaNuclearRead.bean.HelpData;
import com.book.chinaNuclearRead.bean.LoginData;
import com.book.chinaNuclearRead.bean.OrgConfigData;
import com.book.chinaNuclearRead.bean.event.CommEvent;
import com.book.chinaNuclearRead.bean.event.PlayEvent;
import com.book.chinaNuclearRead.bean.event.SaveEvent;
import com.book.chinaNuclearRead.main.fragment.ActivityFragment;
import com.book.chinaNuclearRead.main.fragment.BookshelfFragment;
import com.book.chinaNuclearRead.main.fragment.NewMineFragment;
import com.book.chinaNuclearRead.main.fragment.SubscribeFragment;
import com.book.chinaNuclearRead.main.version2.HomeMainFragment;
import com.book.chinaNuclearRead.presenter.LoginPresenter;
import com.book.chinaNuclearRead.presenter.MainPresenter;
import com.book.chinaNuclearRead.presenter.view.LoginView;
import com.book.chinaNuclearRead.presenter.view.MainView;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.book.chinaNuclearRead.view.CircleImageView;
import com.book.chinaNuclearRead.view.FastFragmentTabHost;
import com.book.chinaNuclearRead.view.popup.AgreementPopup;
import com.book.chinaNuclearRead.view.popup.AuthPopup;
import com.book.chinaNuclearRead.view.popup.UpgradePopup;
import com.dalralia.plug.api.ZYReaderPluginApi;
import com.lzx.starrysky.StarrySky;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView {


    /**
     * Bound by ButterKnife from R.layout.activity_main; it is the container the tab host swaps
     * fragments into.
     */
    @BindView(R.id.fl_main)
    FrameLayout fl_main;
    @BindView(R.id.tab_host)
    FastFragmentTabHost tab_host;
    @BindView(R.id.ll_root)
    RelativeLayout ll_root;
    private LayoutInflater layoutInflater;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    private String sdBookPath;
    private String sdFilePath;
    /**
     * Blocking upgrade dialog: initData turns off outside, key-back and back-pressed cancel, so
     * only its own buttons close it.
     */
    private UpgradePopup upgradePopup;
    /**
     * Privacy agreement popup; accepting it clears isShowPri and stores that choice, while the
     * other paths only show it again.
     */
    private AgreementPopup popup;

    /**
     * Taken from the launching intent's "userId" query parameter in onResume and passed to the
     * login call.
     */
    private String userId;
    private LoginPresenter loginPresenter;
    private AuthPopup authPopup;

    /**
     * The floating player's views; they stay null until setPlay inflates R.layout.view_play, so
     * setImg and getShowStatus check for null first.
     */
    private CircleImageView iv_img;
    private ImageView iv_play;
    private ImageView iv_close;
    private View ll_play;
    private LinearLayout ll_all;
    private WindowManager wm;
    private WindowManager.LayoutParams wmParams;
    /**
     * Screen height saved by setPlay to place the floating window near the bottom.
     */
    private int heightPixels;

    /**
     * Set again on resume or on a non-"onStop" CHECKSHOW event, and cleared by an "onStop"
     * CHECKSHOW event whose isOn is false.
     */
    private boolean isActive;
    /**
     * True when SPUtils holds either a book id other than -1 or a voice id, as worked out in
     * getShowStatus.
     */
    private boolean isShowAudio;
    private Animation operatingAnim;

    /**
     * Normal tab icons; this array, mPreImageArray, mTextArray and fragmentArray are parallel and
     * indexed by tab position, so all four must keep the same length and order.
     */
    private int[] mImageArray = {
            R.mipmap.icon_bookself,
            R.mipmap.icon_subscribe,
            R.mipmap.icon_home,
            R.mipmap.icon_activity,
            R.mipmap.icon_mine};
    /**
     * Selected-state icons, swapped in by getTabItemView and updateTab for the current tab.
     */
    private int[] mPreImageArray = {
            R.mipmap.icon_press_bookself,
            R.mipmap.icon_press_subscribe,
            R.mipmap.icon_press_home,
            R.mipmap.icon_press_activity,
            R.mipmap.icon_press_mine};
    /**
     * These labels are also the tab tags, so setCurrentTabByTag(mTextArray[2]) relies on them
     * being unique.
     */
    private String[] mTextArray = {"书架", "订阅", "首页", "贴吧", "我的"};
    /**
     * initTabHost takes its tab count from this array's length, so adding a fragment here without
     * matching entries in the three arrays above throws ArrayIndexOutOfBoundsException.
     */
    private Class fragmentArray[] = {
            BookshelfFragment.class,
            SubscribeFragment.class,
            HomeMainFragment.class,
            ActivityFragment.class,
            NewMineFragment.class
    };
    /**
     * Agreement gate: while true, tab switches and play jumps show the agreement popup instead.
     */
    private boolean isShowPri = false;
    /**
     * Lets the auth popup show only once: onWindowFocusChanged clears it after showing, and
     * onResume builds a popup only while it is still true.
     */
    private boolean isShowAuth = true;
    /**
     * Set when the user closes the floating player, and cleared again by setImg(true) when
     * playback starts, so a manual close keeps the window hidden until audio plays.
     */
    private boolean isClose = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The auth popup built in onResume is shown only here, after the window gains focus, and
        // only on the first focus while isShowAuth is still true.
        if (hasFocus){
            if (authPopup!=null&&isShowAuth){
                authPopup.show(ll_root);
                isShowAuth=false;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A deep link such as ...?userId=42 while logged out builds an AuthPopup whose button
        // calls goLogin with "42".
        Uri uri=getIntent().getData();
        if (uri!=null){
            userId=uri.getQueryParameter("userId");
            if (!TextUtils.isEmpty(userId)&&!MainApplication.isLogin()&&isShowAuth){
                isShowAuth=true;
                Log.e("$$$$$$$$$$$$$$$$$$","loging");
                authPopup = new AuthPopup(this);
                authPopup.setOnClickListener(new AuthPopup.OnClickListener() {
                    @Override
                    public void onAuthClick() {
                        goLogin();
                    }
                });
            }
        }
        if (!isActive){
            isActive=true;
        }
        // Re-checks the floating player's visibility on every resume, because the stored audio ids
        // or the login state may have changed on another screen.
        getShowStatus();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void initData() {
        // Registration delivers any pending sticky String, CommEvent or SaveEvent right away to
        // the onEvent methods below.
        EventBus.getDefault().register(this);
        // Defaults to true, so the agreement gate is on until onReportClick stores false.
        isShowPri = SPUtils.getInstance().getBoolean(Contents.ISSHOWPRI, true);
        popup = new AgreementPopup(this);
        popup.setOnRetryClickListener(new AgreementPopup.OnRetryClickListener() {
            @Override
            public void onReportClick() {
                // Accepting here counts as the consent the splash asks for.
                EventBus.getDefault().post(Contents.PRIHIDE);
                // Storing false keeps later launches from reopening the gate through the SPUtils
                // value read above.
                SPUtils.getInstance().put(Contents.ISSHOWPRI, false);
                popup.dismiss();
            }
        });
        upgradePopup = new UpgradePopup(this);
        upgradePopup.setOutsideCancel(false);
        upgradePopup.setKeyBackCancel(false);
        upgradePopup.setBackPressedCancel(false);
        layoutInflater = LayoutInflater.from(this);
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.play);
        // A linear interpolator makes the cover animation run at a steady rate instead of easing
        // in and out.
        operatingAnim.setInterpolator(new LinearInterpolator());
        initTabHost();
        // Loads the last stored cover into the floating player's image; the image is also reloaded
        // on each PlayEvent.
        ImageUtil.loadImageUser(SPUtils.getInstance().getString(Contents.EBOOKIMAGE,""),iv_img);
        // Asks for the index config; its reply arrives in onConfigSuccess, which fills in the
        // agreement popup text.
        mPresenter.getIndexConfig();
    }

    /**
     * Flips between pause and resume in StarrySky and then repaints the icons from the playing
     * state read after the switch.
     */
    private void setPlayStatus(){
        if (StarrySky.with().isPlaying()){
            StarrySky.with().pauseMusic();
        }else {
            StarrySky.with().restoreMusic();
        }
        setImg(StarrySky.with().isPlaying());
    }

    /**
     * Builds the floating player as a system overlay window through the application's shared
     * LayoutParams, then wires its drag handling and buttons.
     */
    private void setPlay() {
        wm = (WindowManager) this.getApplicationContext()
                .getSystemService(WINDOW_SERVICE);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int maxW = dm.widthPixels;
        heightPixels = dm.heightPixels;

        wmParams = ((MainApplication) getApplication()).getMywmParams();
        // From API 26 apps must use TYPE_APPLICATION_OVERLAY for overlay windows; older releases
        // use TYPE_PHONE.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Not focusable and not touch-modal, so key input and touches outside the small window
        // still reach the activity below.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // With LEFT | TOP gravity, x and y are pixel offsets from the screen's top-left, which is
        // what the drag code adds its deltas to.
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;

        wmParams.format = 1;

        // Places the window 210dp above the bottom edge; for example on a 1920px screen at density
        // 3 that is 1920 - 630 = 1290, inside a 345 by 135 px window.
        wmParams.y = heightPixels - SizeUtils.dp2px(210);

        wmParams.width = SizeUtils.dp2px(115);

        wmParams.height = SizeUtils.dp2px(45);

        LayoutInflater inflate = LayoutInflater.from(this.getApplicationContext());
        ll_play = inflate.inflate(R.layout.view_play, null);
        iv_close = ll_play.findViewById(R.id.iv_close);
        iv_img = ll_play.findViewById(R.id.iv_img);
        iv_play = ll_play.findViewById(R.id.iv_play);
        ll_all = ll_play.findViewById(R.id.ll_all);

        // Drags the overlay by adding each raw-pointer delta to wmParams. The return value decides
        // whether this listener consumes the event.
        ll_all.setOnTouchListener(new View.OnTouchListener() {

            private int mTouchStartX;
            // These fields start from the window's position when the listener is made, and
            // ACTION_DOWN resets them on every new touch.
            private int mTouchStartY = wmParams.y;
            private int mTouchCurrentY;
            private int mTouchCurrentX = wmParams.x;
            private int mStartX;
            private int mStartY = wmParams.y;
            private int mStopX;
            private int mStopY;
            private boolean isMove;

            private long startTime = 0;

            private long endTime = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 获取相对屏幕的坐标，即以屏幕左上角为原点
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isMove = false;
                        startTime = System.currentTimeMillis();
                        // Raw coordinates are screen-relative, so they stay stable while the
                        // window itself moves; getX/getY below are view-relative.
                        mTouchStartX = (int) event.getRawX();
                        mTouchStartY = (int) event.getRawY();
                        mStartX = (int) event.getX();
                        mStartY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isMove = true;
                        mTouchCurrentX = (int) event.getRawX();
                        mTouchCurrentY = (int) event.getRawY();
                        // For example, raw X moving from 100 to 130 shifts the window 30px right.
                        wmParams.x += mTouchCurrentX - mTouchStartX;
                        LogUtils.e(mTouchCurrentY + "--" + mTouchStartY);
                        wmParams.y += mTouchCurrentY - mTouchStartY;
                        wm.updateViewLayout(ll_play, wmParams);

                        // Resetting the start point means the next move adds only the new delta,
                        // not the total since the touch went down.
                        mTouchStartX = mTouchCurrentX;
                        mTouchStartY = mTouchCurrentY;
                        break;
                    case MotionEvent.ACTION_UP:

                        mStopX = (int) event.getX();
                        mStopY = (int) event.getY();

                        if (Math.abs(mStartX - mStopX) == 1 || Math.abs(mStartY - mStopY) == 1) {
                            isMove = true;
                        }
                        // The decision below is based only on how long the finger was down, not on
                        // how far it moved.
                        endTime = System.currentTimeMillis();
                        // 按下超过100毫秒视为拖动，不当作点击
                        if ((endTime - startTime) > 100.0)
                        {
                            // For example, a 250 ms touch gives isMove true, so the up event is
                            // consumed; an 80 ms tap gives false and is not consumed here.
                            isMove = true;
                        } else {
                            isMove = false;
                        }

                        break;
                }
                // ACTION_DOWN always leaves isMove false, so a down event is never consumed by
                // this listener.
                return isMove;
            }
        });

        iv_play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A stored book id (not -1) takes priority and opens that book's voice player
                // through ZYReaderSdkHelper.
                int bookId = SPUtils.getInstance().getInt(Contents.ZHANGYUEVOICEID,-1);
                if (-1!=bookId){
                    ZYReaderSdkHelper.enterVoicePlay(mContext,bookId);
                }else {
                    // Toggles playback only when StarrySky has a queue, then goPlay still runs its
                    // own agreement and id checks.
                    if (StarrySky.with().getPlayList().size() > 0) {
                        setPlayStatus();
                    }
                    goPlay();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a stored book id the close button also opens the voice player instead of
                // hiding the window.
                int bookId = SPUtils.getInstance().getInt(Contents.ZHANGYUEVOICEID,-1);
                if (-1!=bookId){
                    ZYReaderSdkHelper.enterVoicePlay(mContext,bookId);
                }else {
                    if (StarrySky.with().isPlaying()){
                        StarrySky.with().pauseMusic();
                    }
                    // The sticky PlayEvent(false) tells subscribers that playback stopped, and
                    // isClose keeps getShowStatus from showing the window again.
                    EventBus.getDefault().postSticky(new PlayEvent(false));
                    ll_play.setVisibility(View.GONE);
                    isClose = true;
                }
            }
        });
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPlay();
            }
        });
    }

    private void initTabHost() {
        // The tab host must be set up with the fragment manager and container before any tab is
        // added.
        tab_host.setup(this, getSupportFragmentManager(), R.id.fl_main);
        int tabCount = fragmentArray.length;
        for (int i = 0; i < tabCount; i++) {
            TabHost.TabSpec tabSpec = tab_host.newTabSpec(mTextArray[i]).setIndicator(
                    getTabItemView(i));
            tab_host.addTab(tabSpec, fragmentArray[i], null);// 设置fragment
            // The tab widget's children are in addTab order, so child i belongs to
            // fragmentArray[i].
            tab_host.getTabWidget().getChildAt(i)
                    .setBackgroundResource(R.color.white);// 单独对每个tabhost设置背景颜色

            final int index = i;
            // This listener replaces the default tab click, so every tap goes through the
            // agreement gate before updateTab switches fragments.
            tab_host.getTabWidget().getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShowPri) {
                        if (popup == null) {
                            popup = new AgreementPopup(mContext);
                        }
                        popup.show(ll_root);
                    } else {
                        updateTab(index);
                    }
                }
            });
        }
        // The home tab (index 2) starts selected, which matches the selected styling
        // getTabItemView gives index 2.
        tab_host.setCurrentTabByTag(mTextArray[2]);
        tab_host.getTabWidget().setDividerDrawable(null);

        tab_host.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
            }
        });
        // showDataView is a FastFragmentTabHost method, called once all tabs are added.
        tab_host.showDataView();
    }

    /**
     * 给Tab按钮设置图标和文字
     */
    private View getTabItemView(int index) {
        // Inflated with a null parent, so the tab host supplies the layout params when the view
        // becomes the indicator.
        View view = layoutInflater.inflate(R.layout.tab_home_item, null);
        ImageView imageView = view.findViewById(R.id.icon);
        TextView textView = view.findViewById(R.id.name);
        if (index == 2) {
            textView.setSelected(true);
            imageView.setImageResource(mPreImageArray[index]);
        } else {
            textView.setSelected(false);
            imageView.setImageResource(mImageArray[index]);
        }
        textView.setText(mTextArray[index]);
        return view;
    }

    /**
     * Switches tab, then repaints every indicator so only the current tab shows the pressed icon
     * and selected text.
     */
    private void updateTab(int index) {
        tab_host.setCurrentTab(index);
        TabWidget tabWidget = tab_host.getTabWidget();
        int count = tabWidget.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = tabWidget.getChildAt(i);
            ImageView img = view.findViewById(R.id.icon);
            // Reads the current tab back from the host rather than using index, so the icons
            // follow the tab the host actually selected.
            int current = tab_host.getCurrentTab();
            if (i == current) {
                view.findViewById(R.id.name).setSelected(true);
                img.setImageResource(mPreImageArray[i]);
            } else {
                view.findViewById(R.id.name).setSelected(false);
                img.setImageResource(mImageArray[i]);
            }
        }
    }

    private void goLogin() {
        // Of this view's callbacks only onSDKLoginSuccess acts, storing the token under
        // Contents.TOKEN; the others do nothing.
        loginPresenter = new LoginPresenter(new LoginView() {
            @Override
            public void showLoading() {

            }

            @Override
            public void showProgress() {

            }

            @Override
            public void onBindSuccess(BaseModel<Object> response) {

            }

            @Override
            public void onProgress(int present) {

            }

            @Override
            public void onSendSmsSuccess(String msg) {
            }

            @Override
            public void onSendSmsError(String msg) {
            }

            @Override
            public void onLoginSuccess(BaseModel<LoginData> response) {
            }

            @Override
            public void onErrorCode(BaseModel model) {
            }

            @Override
            public void onSDKLoginSuccess(String token) {
                SPUtils.getInstance().put(Contents.TOKEN, token);
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showError(String msg) {
            }
        });
        if (loginPresenter != null)
            loginPresenter.login(userId);
    }

    /**
     * For example, book id -1 with voice id "v1" gives isShowAudio true; then the window shows
     * only if it was not closed by the user and someone is logged in.
     */
    private void getShowStatus(){
        int bookId = SPUtils.getInstance().getInt(Contents.ZHANGYUEVOICEID,-1);
        String voiceId = SPUtils.getInstance().getString(Contents.VOICEID,null);
        if (-1!=bookId){
            isShowAudio = true;
        }else if (voiceId!=null){
            isShowAudio = true;
        }else {
            isShowAudio = false;
        }
        // 悬浮播放窗口尚未创建
        if (ll_play == null)
            return;
        if (!isClose&&isShowAudio&&MainApplication.isLogin()){
            ll_play.setVisibility(View.VISIBLE);
        }else {
            ll_play.setVisibility(View.GONE);
        }
    }

    /**
     * Jump order: a stored book id opens the voice player; otherwise a stored voice id opens video
     * play at the saved position, which defaults to 0; with neither, nothing happens.
     */
    private void goPlay(){
        if (isShowPri) {
            if (popup == null) {
                popup = new AgreementPopup(mContext);
            }
            popup.show(ll_root);
        } else {
            int bookId = SPUtils.getInstance().getInt(Contents.ZHANGYUEVOICEID,-1);
            String voiceId = SPUtils.getInstance().getString(Contents.VOICEID,null);
            int position = SPUtils.getInstance().getInt(Contents.VOICEPLAYPOS,0);
            if (-1!=bookId){
                ZYReaderSdkHelper.enterVoicePlay(mContext,bookId);
            }else if (voiceId!=null){
                JumpUtils.goVideoPlay(mContext,voiceId,position);
            }
        }
    }

    @Override
    public void onActFollowSuccess(Object result) {

    }

    @Override
    public void onOrgConfigSuccess(BaseModel<OrgConfigData> response) {
    }

    @Override
    public void onConfigSuccess(BaseModel<List<HelpData>> response) {
        // Only the first HelpData entry's content becomes the agreement text, and the popup is
        // shown only while consent is still pending.
        if (popup!=null&&response.getData()!=null&&response.getData().size()>0){
            popup.setContent(response.getData().get(0).getContent());
            if (isShowPri)
                popup.show(ll_root);
        }
    }

    @Override
    public void onGetAudioPageSuccess(EBookData data) {
    }

    @Override
    public void onVersionSuccess(ConfigData config) {
        // Stores the video keys from the config, then offers an upgrade only when the server
        // version differs from the installed version name.
        if (config!=null){
            SPUtils.getInstance().put(ParamContent.CCUSERID,config.getCcUserId());
            SPUtils.getInstance().put(ParamContent.CCVIDEOKEY,config.getCcVideoKey());
            final String versionName = config.getVersion();
            if (!AppUtils.getAppVersionName().equals(versionName)){
                final String fileUrl = config.getDownloadUrl();
                String updateLog = config.getUpdateLog();
                sdFilePath= BaseContent.apkDownPath;
                sdBookPath=sdFilePath+"/" + versionName;

                LogUtils.e("版本号：" + AppUtils.getAppVersionName());
                if (!versionName.equals(AppUtils.getAppVersionName())) {
                    // If the user already cancelled this same version and the auto-update flag is
                    // "0", the popup is skipped; any other flag shows it again.
                    if (SPUtils.getInstance().getString(Contents.ISCHECK,"").equals(versionName)
                            &&"0".equals(config.getAutoUpdateFlag()))
                        return;
                    if (upgradePopup!=null) {
                        upgradePopup.setNoShow(config.getAutoUpdateFlag());
                        upgradePopup.setTitle("V"+versionName);
                        upgradePopup.setContent(updateLog);
                        upgradePopup.setOnRetryClickListener(new UpgradePopup.OnRetryClickListener() {
                            @Override
                            public void onReportClick() {
                                // Starts the download into BaseContent.apkDownPath; the finished
                                // file arrives in onFileSuccess.
                                mPresenter.downFile(fileUrl,sdFilePath,versionName);
                                if ("0".equals(config.getAutoUpdateFlag()))
                                    upgradePopup.dismiss();
                            }

                            @Override
                            public void onCancel() {
                                // Remembering the cancelled version is what lets the check above
                                // skip it next time.
                                SPUtils.getInstance().put(Contents.ISCHECK,versionName);
                            }
                        });
                        upgradePopup.show(ll_root);
                    }
                }
            }
        }

    }

    @Override
    public void onFileSuccess(File file) {
        //执行apk 安装程序安装的任务
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
            uri= FileProvider.getUriForFile(this, "com.book.chinaNuclearRead.fileprovider",file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            // When the app may not install packages, only a toast is shown and the installer
            // intent is still sent.
            boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!hasInstallPermission) {
                ToastUtils.showLong("没有访问权限！");
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Request code 1 is matched in onActivityResult to dismiss the upgrade popup on RESULT_OK.
        startActivityForResult(intent, 1);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // Because these events are sticky, a String posted before registration still arrives when
        // initData registers.
        if (msg.equals(Contents.PRISHOW)) {
            isShowPri = true;
        } else if (Contents.PRIHIDE.equals(msg)) {
            isShowPri = false;
        } else if (Contents.ISSHOWPRI.equals(msg)) {
            if (popup == null) {
                popup = new AgreementPopup(mContext);
            }
            popup.show(ll_root);
        } else if (msg.equals(Contents.LOGOUT)) {
        } else if (Contents.LOGIN.equals(msg)) {

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CommEvent event) {
        // MAINTAB switches to event.showIndex, and CHECKSHOW tracks whether the app is in the
        // foreground and refreshes the floating player.
        String type = event.type;
        if (type.equals(Contents.MAINTAB)) {
            if (isShowPri) {
                if (popup == null) {
                    popup = new AgreementPopup(mContext);
                }
                popup.show(ll_root);
            } else {
                updateTab(event.showIndex);
            }
        }else if (type.equals(Contents.CHECKSHOW)){
            if ("onStop".equals(event.res)){
                // An "onStop" notice clears isActive only when isOn is false; any other CHECKSHOW
                // refreshes the floating window.
                if (!event.isOn)
                    isActive=false;
            }else {
                if (!isActive)
                    isActive=true;
                getShowStatus();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SaveEvent event) {
        // Passes the follow or save request on to the presenter; the reply comes back in
        // onActActFollowSuccess's counterpart onActFollowSuccess.
        mPresenter.actFollow(event.targetId,event.flag,event.targetType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayEvent(PlayEvent event){
        // Not sticky, so only PlayEvents posted while this activity is registered update the cover
        // and play icon.
        ImageUtil.loadImageUser(SPUtils.getInstance().getString(Contents.EBOOKIMAGE,""),iv_img);
        setImg(event.isPlaying());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including returning from the installer without success, adds the
        // floating window back when it exists and was not closed.
        if (resultCode == RESULT_OK && requestCode == 1) {
            upgradePopup.dismiss();
        }else {
            if (!isClose)
                if (wm!=null&&wmParams!=null&&ll_play!=null) {
                    wm.addView(ll_play, wmParams);
                    getShowStatus();
                }

        }
    }

    private void setImg(boolean play){
        // Returns early when setPlay has not yet inflated the floating player.
        if (iv_img == null || iv_play == null)
            return;
        if (play){
            iv_img.startAnimation(operatingAnim);
            // Starting playback undoes an earlier manual close, so getShowStatus can show the
            // window again.
            isClose=false;
            iv_play.setImageResource(R.mipmap.logo_white_play_2);
        }else {
            iv_img.clearAnimation();
            iv_play.setImageResource(R.mipmap.logo_white_pause_2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so EventBus no longer delivers events to this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event counts, so holding the key down doesn't count as the
        // second press.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // A second press within 2000 ms exits; for example presses at t=0 and t=1500 ms exit, but
        // t=0 and t=2500 ms only show the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.showLong("再按一次退出");
            mExitTime = System.currentTimeMillis();
        } else {
            // Shuts down the reader plugin, finishes all activities, then ends the process in the
            // finally block even if finishing throws.
            ZYReaderPluginApi.exitAPP(getApplication());
            try {
                ActivityUtils.finishAllActivities();
            } catch (Exception e) {

            } finally {
                System.exit(0);
            }
            EventBus.getDefault().unregister(this);
        }
    }
}
