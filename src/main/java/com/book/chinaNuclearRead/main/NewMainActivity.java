/*
 * Runs the app's main screen: four bottom tabs backed by fragments, plus agreement, authorization
 * and upgrade popups, APK installation and a draggable floating play button. initData registers
 * with EventBus, builds the popups and tabs, then asks the presenter for index config. Presenter
 * callbacks then fill and show the agreement or upgrade popup, or launch the installer for a
 * downloaded file. The isShowPri flag is loaded from SPUtils and flipped by String events. It
 * gates tab switching and playback: while it is true, those taps show the agreement popup instead.
 * onResume reads a userId from the launch Uri and builds an AuthPopup, which onWindowFocusChanged
 * shows once and whose click calls goLogin.
 */
package com.book.chinaNuclearRead.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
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
import com.book.chinaNuclearRead.R;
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
import com.book.chinaNuclearRead.live.fragment.LiveHomeFragment;
import com.book.chinaNuclearRead.main.fragment.NewMineFragment;
import com.book.chinaNuclearRead.main.fragment.SubscribeFragment;
import com.book.chinaNuclearRead.main.version2.HomeMainFragment;
import com.book.chinaNuclearRead.presenter.LoginPresenter;
import com.book.chinaNuclearRead.presenter.MainPresenter;
import com.book.chinaNuclearRead.presenter.view.LoginView;
import com.book.chinaNuclearRead.presenter.view.MainView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.book.chinaNuclearRead.utils.StringUtil;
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

/*
 * 主界面
 *
 * */
public class NewMainActivity extends BaseActivity<MainPresenter> implements MainView {
    @BindView(R.id.ll_root)
    RelativeLayout ll_root;
    @BindView(R.id.tab_host)
    FastFragmentTabHost tab_host;
    private LayoutInflater layoutInflater;
    /**
     * Unselected tab icons. Indexed in step with mPreImageArray, mTextArray and fragmentArray,
     * since initTabHost, getTabItemView and updateTab all use the same index for each array, so
     * the four must keep the same order and length.
     */
    private int[] mImageArray = {R.mipmap.icon_home, R.mipmap.icon_subscribe, R.mipmap.icon_activity, R.mipmap.icon_mine};
    /**
     * Selected-state icons for the same tab positions.
     */
    private int[] mPreImageArray = {R.mipmap.icon_press_home, R.mipmap.icon_press_subscribe, R.mipmap.icon_press_activity, R.mipmap.icon_press_mine};
    /**
     * Tab labels, also used as the tab tags, which is how setCurrentTabByTag(mTextArray[0]) picks
     * the first tab.
     */
    private String[] mTextArray = {"首页", "书架", "活动", "我的"};
    /**
     * Fragment class shown for each tab; its length sets how many tabs initTabHost creates.
     */
    private Class[] fragmentArray = {HomeMainFragment.class, SubscribeFragment.class, LiveHomeFragment.class, NewMineFragment.class};
    private WindowManager wm;
    /**
     * Taken from MainApplication in setPlay and changed by the drag handler before each
     * updateViewLayout call.
     */
    private WindowManager.LayoutParams wmParams;
    private int heightPixels;
    private View ll_play;
    private ImageView iv_close;
    private ImageView iv_play;
    private LinearLayout ll_all;
    private Animation operatingAnim;
    private boolean isShowAudio;
    /**
     * Starts false, but initData overwrites it from SPUtils with a default of true, so on a first
     * launch tabs and playback stay behind the agreement until it is accepted.
     */
    private boolean isShowPri = false;//是否显示隐私
    /**
     * Starts true and is cleared once the auth popup has been shown, so onWindowFocusChanged shows
     * it at most once and onResume stops building new ones.
     */
    private boolean isShowAuth = true;//是否显示授权页面
    /**
     * Set true in onResume and by CHECKSHOW events; cleared by a CHECKSHOW event whose res is
     * "onStop" and whose isOn is false.
     */
    private boolean isActive;//当前应用程序是否在活动前台
    /**
     * Set when the floating player is closed, so onActivityResult does not add the window back.
     */
    private boolean isClose = false;
    private UpgradePopup upgradePopup;
    /**
     * Download directory and per-version path, filled in onVersionSuccess before the upgrade popup
     * can start a download.
     */
    private String sdFilePath, sdBookPath;
    private AuthPopup authPopup;
    /**
     * Query parameter from the launch Uri, later passed to LoginPresenter.login by goLogin.
     */
    private String userId;
    /**
     * Static, so it belongs to the class rather than one activity instance; onDestroy sets it to
     * null.
     */
    private static LoginPresenter loginPresenter;
    @BindView(R.id.fl_main)
    FrameLayout fl_main;
    private AgreementPopup popup;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (authPopup != null && isShowAuth) {
                authPopup.show(ll_root);
                isShowAuth = false;
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Uri uri = getIntent().getData();
        if (uri != null) {
            userId = uri.getQueryParameter("userId");
            if (!TextUtils.isEmpty(userId)) {
                if (!MainApplication.isLogin() && isShowAuth) {//判断用户没有登录并且显示授权对话框，则进行登录
                    isShowAuth = true;
                    Log.e("$$$$$$$$$$$$$$$$$$", "loging");
                    authPopup = new AuthPopup(this);
                    authPopup.setOnClickListener(new AuthPopup.OnClickListener() {
                        @Override
                        public void onAuthClick() {
                            goLogin();
                        }
                    });
                }
            }
        }
        if (!isActive) {
            isActive = true;
        }
        getShowStatus();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void initData() {
        // Registering first means sticky events are delivered during this call, before the popups
        // and tabs below exist; the handlers that show the agreement create the popup if it is
        // null.
        EventBus.getDefault().register(this);
        // With nothing stored, the default true keeps the agreement gate on until onReportClick
        // stores false.
        isShowPri = SPUtils.getInstance().getBoolean(Contents.ISSHOWPRI, true);
        popup = new AgreementPopup(this);
        popup.setOnRetryClickListener(new AgreementPopup.OnRetryClickListener() {
            @Override
            public void onReportClick() {
                // Accepting here counts as the consent the splash asks for.
                EventBus.getDefault().post(Contents.PRIHIDE);
                // Persisting false means later launches read false in initData; the PRIHIDE post
                // above clears isShowPri here through onEvent(String) and reaches any other
                // subscriber.
                SPUtils.getInstance().put(Contents.ISSHOWPRI, false);
                popup.dismiss();
            }
        });
        upgradePopup = new UpgradePopup(this);
        // With outside taps, the back key and back presses all disabled, only the popup's own
        // buttons can close it.
        upgradePopup.setOutsideCancel(false);
        upgradePopup.setKeyBackCancel(false);
        upgradePopup.setBackPressedCancel(false);
        layoutInflater = LayoutInflater.from(this);
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.play);
        // A LinearInterpolator keeps the animation's rate constant instead of easing in and out.
        operatingAnim.setInterpolator(new LinearInterpolator());
        initTabHost();
        mPresenter.getIndexConfig();
    }

    /*
     * 设置播放界面
     *
     * */
    private void setPlay() {
        wm = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);

        //获取当前界面宽度px --->dp:除以分辨率dpi(进行分辨率适配)
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // 最后获取到的是实际像素的px
        heightPixels = getResources().getDisplayMetrics().heightPixels;
        // Every field set below is written into this object from the application before the view
        // is added with it.
        wmParams = ((MainApplication) getApplication()).getMywmParams();//获取属性
        // 设置 LayoutParams(全局变量）相关参数
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;    //8.0新特性
        }else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;      //系统提示window
        }
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE//不能抢占聚焦点
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL; //窗口外的触摸事件传给后面的窗口
        wmParams.gravity = Gravity.LEFT | Gravity.TOP; //将重心位置设置为左上方
        wmParams.format = 1;   //设置像素格式
        // Measured from the top because gravity is TOP. On a 1920 px tall display at density 3,
        // dp2px(210) is 630, so y is 1290 px and the 45 dp (135 px) button ends at 1425 px.
        wmParams.y = heightPixels - SizeUtils.dp2px(210);        //出现的位置--按照左上角算的
        wmParams.width = SizeUtils.dp2px(115);    //设置浮动窗口大小
        wmParams.height = SizeUtils.dp2px(45);

        // 悬浮窗口的布局，通过WindowManager#addView()添加到窗口管理服务
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        ll_play = inflater.inflate(R.layout.view_play, null);
        iv_close = ll_play.findViewById(R.id.iv_close);
        iv_play = ll_play.findViewById(R.id.iv_play);
        ll_all = ll_play.findViewById(R.id.ll_all);

        //关键：为悬浮窗口设置触摸监听
        ll_all.setOnTouchListener(new View.OnTouchListener() {
            // These fields keep per-gesture state between calls: ACTION_DOWN records raw screen
            // and view-local positions and the start time, and ACTION_MOVE and ACTION_UP read
            // them.
            private int mStartX;
            private int mStartY = wmParams.y;
            private int mStopX;
            private int mStopY;
            private int mTouchStartX;
            private int mTouchStartY = wmParams.y;
            private int mTouchCurrentX = wmParams.x;
            private int mTouchCurrentY;
            private boolean isMove;
            private long startTime = 0;
            private long endTime = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();  // 点击区域的初始位置
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        isMove = false;
                        startTime = System.currentTimeMillis();
                        mTouchStartX = (int) event.getRawX();
                        mTouchStartY = (int) event.getRawY();
                        mStartX = (int) event.getX();
                        mStartY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isMove = true;
                        mTouchCurrentX = (int) event.getRawX();
                        mTouchCurrentY = (int) event.getRawY();
                        // The window moves by the raw delta since the previous event, and the
                        // start is then reset to the current point. Example: down at raw x 300,
                        // then moves at 320 and 325 add 20 and then 5, not 25.
                        wmParams.x += mTouchCurrentX - mTouchStartX;
                        LogUtils.e(mTouchCurrentY + "--" + mTouchStartY);
                        wmParams.y += mTouchCurrentY - mTouchStartY; // 初始位置+移动的距离
                        wm.updateViewLayout(ll_play, wmParams);  //更新界面
                        mTouchStartX = mTouchCurrentX;  //初始位置=结束位置
                        mTouchStartY = mTouchCurrentY;
                        break;
                    case MotionEvent.ACTION_UP:
                        mStopX = (int) event.getX();
                        mStopY = (int) event.getY();
                        //移动距离或者移动时间很小视为点击
                        if (Math.abs(mStartX - mStopX) == 1 || Math.abs(mStartY - mStopY) == 1) {
                            isMove = true;
                        }
                        endTime = System.currentTimeMillis();
                        // The press duration sets the final isMove. Held longer than 100 ms
                        // returns true and consumes the event as a drag; 100 ms or less returns
                        // false.
                        if ((endTime - startTime) > 100) {
                            isMove = true;
                        } else {
                            isMove = false;
                        }
                        break;
                }
                return isMove;
            }
        });

        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A voice id stored under ZHANGYUEVOICEID (anything but the default -1) sends the
                // tap to ZYReaderSdkHelper.enterVoicePlay. Otherwise setPlayStatus runs only when
                // StarrySky's playlist is non-empty, and goPlay then opens the stored voice.
                int torbeDorVoiceId = SPUtils.getInstance().getInt(Contents.ZHANGYUEVOICEID, -1);
                if (-1 != torbeDorVoiceId) {
                    ZYReaderSdkHelper.enterVoicePlay(mContext, torbeDorVoiceId);
                } else {
                    if (StarrySky.with().getPlayList().size() > 0) {
                        setPlayStatus();
                    }
                    goPlay();
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int torbeDorVoiceId = SPUtils.getInstance().getInt(Contents.ZHANGYUEVOICEID, -1);
                if (-1 != torbeDorVoiceId) {
                    ZYReaderSdkHelper.enterVoicePlay(mContext, torbeDorVoiceId);
                } else {
                    // Pauses StarrySky only if it is playing. The sticky PlayEvent(false) reaches
                    // subscribers that register later too, and isClose stops onActivityResult from
                    // re-adding the window.
                    if (StarrySky.with().isPlaying()) {
                        StarrySky.with().pauseMusic();
                    }
                    EventBus.getDefault().postSticky(new PlayEvent(false));
                    ll_play.setVisibility(View.GONE);
                    isClose = true;
                }
            }
        });
    }

    /**
     * 初始化Tab
     */
    private void initTabHost() {
        // Binds the tab fragments to the fl_main container; this must run before any addTab call.
        tab_host.setup(this, getSupportFragmentManager(), R.id.fl_main);
        for (int i = 0, count = fragmentArray.length; i < count; i++) {
            // 给每个Tab按钮设置图标、文字和内容
            TabHost.TabSpec tabSpec = tab_host.newTabSpec(mTextArray[i]).setIndicator(getTabItemView(i));
            // 将Tab按钮添加进Tab选项卡中
            tab_host.addTab(tabSpec, fragmentArray[i], null);
            // getChildAt(i) matches tab i because the indicators are added in loop order.
            tab_host.getTabWidget().getChildAt(i).setBackgroundResource(R.color.white);
            // The anonymous listener can only capture an effectively final local, so the loop
            // index is copied.
            int finalI = i;
            // Set after addTab, so it overrides the click listener TabWidget attaches to each
            // indicator. Every tap therefore goes through the agreement gate and updateTab instead
            // of switching tabs directly.
            tab_host.getTabWidget().getChildAt(i).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (isShowPri) {
                        if (popup == null)
                            popup = new AgreementPopup(mContext);
                        popup.show(ll_root);
                    } else {
                        updateTab(finalI);
                    }
                }
            });
        }
        // Selects the first tab, matching getTabItemView, which draws index 0 as selected.
        tab_host.setCurrentTabByTag(mTextArray[0]);
        tab_host.getTabWidget().setDividerDrawable(null);
        tab_host.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String arg0) {
            }
        });
        tab_host.showDataView();
    }

    /**
     * 给Tab按钮设置图标和文字
     */
    private View getTabItemView(int index) {
        // Inflated without a parent; the tab host attaches it when the indicator is added.
        View view = layoutInflater.inflate(R.layout.tab_home_item, null);

        ImageView imageView = view.findViewById(R.id.icon);
        TextView textView = view.findViewById(R.id.name);
        if (index == 0) {//首页默认选中
            textView.setSelected(true);
            imageView.setImageResource(mPreImageArray[index]);
        } else {
            textView.setSelected(false);
            imageView.setImageResource(mImageArray[index]);
        }
        textView.setText(mTextArray[index]);

        return view;
    }

    //    更新tab
    private void updateTab(int index) {
        // Every indicator is repainted against getCurrentTab() rather than index, so the highlight
        // follows the tab the host actually selected. Example: updateTab(2) gives the third tab
        // its pressed icon and selected label and resets the other three.
        tab_host.setCurrentTab(index);
        //把当前的Tab设置成可以选中的状态，其他设置成未选中的状态
        TabWidget tabWidget = tab_host.getTabWidget();
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            View view = tabWidget.getChildAt(i);
            ImageView imageView = view.findViewById(R.id.icon);
            if (i == tab_host.getCurrentTab()) {
                view.findViewById(R.id.name).setSelected(true);
                imageView.setImageResource(mPreImageArray[i]);
            } else {
                view.findViewById(R.id.name).setSelected(false);
                imageView.setImageResource(mImageArray[i]);
            }
        }
    }

    /*
     * 登录sdk
     * */
    private void goLogin() {
        // Of the LoginView callbacks, only onSDKLoginSuccess does work: it stores the returned
        // token under Contents.TOKEN.
        loginPresenter = new LoginPresenter(new LoginView() {
            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String message) {

            }

            @Override
            public void onErrorCode(BaseModel baseModel) {

            }

            @Override
            public void onLoginSuccess(BaseModel<LoginData> baseModel) {

            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void onSendSmsSuccess(String value) {

            }

            @Override
            public void onSendSmsError(String value) {

            }

            @Override
            public void onBindSuccess(BaseModel<Object> baseModel) {

            }

            @Override
            public void onSDKLoginSuccess(String token) {
                SPUtils.getInstance().put(Contents.TOKEN,token);
            }

            @Override
            public void onProgress(int progress) {

            }
        });
        if (loginPresenter != null) {
            loginPresenter.login(userId);
        }
    }

    /**
     * 点击进入播放
     */
    private void goPlay() {
        // Uses the same agreement gate as the tab clicks.
        if (isShowPri) {
            if (popup == null)
                popup = new AgreementPopup(mContext);
            popup.show(ll_root);
        } else {
            // The reader voice id takes priority. Without it, the StarrySky voice id is opened at
            // its saved position, defaulting to 0. With neither stored, nothing happens.
            int torbeDorVoiceId = SPUtils.getInstance().getInt(Contents.ZHANGYUEVOICEID, -1);
            String voiceId = SPUtils.getInstance().getString(Contents.VOICEID, null);
            int playPos = SPUtils.getInstance().getInt(Contents.VOICEPLAYPOS, 0);
            if (-1 != torbeDorVoiceId) {
                ZYReaderSdkHelper.enterVoicePlay(mContext, torbeDorVoiceId);
            } else {
                if (voiceId != null)
                    JumpUtils.goVideoPlay(mContext, voiceId, playPos);
            }
        }

    }

    @Override
    public void onOrgConfigSuccess(BaseModel<OrgConfigData> model) {

    }

    @Override
    public void onConfigSuccess(BaseModel<List<HelpData>> model) {
        // Only acts while the agreement is still pending. The first HelpData entry supplies the
        // popup text, and a null or empty list leaves the popup hidden.
        if (popup != null && isShowPri) {
            if (null != model.getData() && model.getData().size() > 0) {
                popup.setContent(model.getData().get(0).getContent());
                popup.show(ll_root);
            }
        }
    }

    @Override
    public void onFileSuccess(File file) {
        //当下载完成，安装APK,跳转到系统的安装界面
        Uri uri;
        //判断当前的安卓版本是否大于等于安卓7.0
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(NewMainActivity.this,"com.book.chinaNuclearRead.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        Intent intent = new Intent();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //是否有安装位置来源的权限
            intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            // On O and later, a missing install-sources permission only produces the toast;
            // execution still continues to start the intent.
            boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!hasInstallPermission) {
                ToastUtils.showLong("没有访问权限！");
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the installer read the content Uri it receives.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Whatever action the intent was created with, this sets ACTION_VIEW as the action it is
        // started with.
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Request code 1 is the one onActivityResult checks to dismiss the upgrade popup.
        startActivityForResult(intent, 1);
    }


    /*
     * sticky事件更新界面
     *
     * */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // Because the subscription is sticky, a String posted with postSticky before initData
        // registers is still delivered at registration.
        if (msg.equals(Contents.PRISHOW)) {//显示隐私协议
            isShowPri = true;
        } else if (Contents.PRIHIDE.equals(msg)) {
            isShowPri = false;
        } else if (Contents.ISSHOWPRI.equals(msg)) {
            // An ISSHOWPRI message shows the agreement on demand, creating the popup if needed.
            if (popup == null)
                popup = new AgreementPopup(mContext);
            popup.show(ll_root);
        } else if (msg.equals(Contents.LOGOUT)) {
        } else if (Contents.LOGIN.equals(msg)) {
        }
    }

    /*
     * sticky事件更新界面
     *
     * */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CommEvent event) {
        String type = event.type;
        // MAINTAB switches to event.showIndex, behind the same agreement gate as a tab tap.
        if (type.equals(Contents.MAINTAB)) {
            if (isShowPri) {
                if (popup == null)
                    popup = new AgreementPopup(mContext);
                popup.show(ll_root);
            } else {

                    updateTab(event.showIndex);

            }
        } else if (type.equals(Contents.CHECKSHOW)) {
            // CHECKSHOW with res "onStop" marks the app inactive only when isOn is false; any
            // other res marks it active and refreshes the show status.
            if ("onStop".equals(event.res)) {
                if (!event.isOn)
                    isActive = false;
            } else {
                if (!isActive)
                    isActive = true;
                getShowStatus();
            }
        }
    }

    /*
     * 处理播放事件
     *
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayEvent(PlayEvent event) {
    }

    /*
     * 处理关注、取消关注
     *
     * */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SaveEvent saveEvent) {
        // Forwards follow and unfollow requests to the presenter. Being sticky, a SaveEvent posted
        // before registration is still sent once.
        mPresenter.actFollow(saveEvent.targetId, saveEvent.flag, saveEvent.targetType);
    }

    @Override
    public void onActFollowSuccess(Object data) {

    }

    @Override
    public void onGetAudioPageSuccess(EBookData data) {
    }

    /*
     * 获取版本信息
     * */
    @Override
    public void onVersionSuccess(ConfigData config) {
        if (null != config) {
            // The CC user id and video key are stored whether or not an update is offered.
            SPUtils.getInstance().put(ParamContent.CCUSERID, config.getCcUserId());
            SPUtils.getInstance().put(ParamContent.CCVIDEOKEY, config.getCcVideoKey());
            String versionName = config.getVersion();
            if (!AppUtils.getAppVersionName().equals(versionName)) {
                String fileUrl = config.getDownloadUrl();

                String updateLog = config.getUpdateLog();
                sdFilePath = BaseContent.apkDownPath;
                sdBookPath = sdFilePath + "/" + versionName;
                LogUtils.e("版本号：" + AppUtils.getAppVersionName());
                // The popup is shown only when the version names differ and
                // StringUtil.isNewerVersion reports the server version as newer than the installed
                // one.
                boolean showUpdate = StringUtil.isNewerVersion(AppUtils.getAppVersionName(), versionName);
                if (!AppUtils.getAppVersionName().equals(versionName)) {
                    if (showUpdate) {
                        if (versionName.equals(AppUtils.getAppVersionName()))
                            return;
                        String ignore = SPUtils.getInstance().getString(Contents.ISCHECK, "");
                        // A version the user cancelled before stays silent only while
                        // autoUpdateFlag is "0"; with any other flag the popup appears again.
                        if (ignore.equals(versionName) && "0".equals(config.getAutoUpdateFlag())) {
                            return;
                        }
                        if (upgradePopup != null) {
                            upgradePopup.setNoShow(config.getAutoUpdateFlag());
                            upgradePopup.setTitle("V" + versionName);
                            upgradePopup.setContent(updateLog);
                            upgradePopup.setOnRetryClickListener(new UpgradePopup.OnRetryClickListener() {
                                @Override
                                public void onReportClick() {
                                    // Starts the download into sdFilePath. With flag "0" the popup
                                    // closes; otherwise it stays up until onActivityResult sees a
                                    // successful install result.
                                    mPresenter.downFile(fileUrl, sdFilePath, versionName);
                                    if ("0".equals(config.getAutoUpdateFlag())) {
                                        upgradePopup.dismiss();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    // Recording the cancelled version lets the ignore check above
                                    // skip it on the next version response.
                                    SPUtils.getInstance().put(Contents.ISCHECK, versionName);
                                }

                            });
                            upgradePopup.show(ll_root);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request code 1 closes the upgrade popup. Any other result re-adds the
        // floating window, but only if setPlay has built it and it was not closed.
        if (resultCode == RESULT_OK && requestCode == 1) {
            upgradePopup.dismiss();
        } else {
            if (!isClose)
                if (wm != null && wmParams != null && ll_play != null) {
                    wm.addView(ll_play, wmParams);
                    getShowStatus();
                }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering further events to this destroyed instance.
        EventBus.getDefault().unregister(this);
        loginPresenter = null;
    }

    //返回键退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores the auto-repeat events from holding back down, so only a
        // distinct press counts.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long mExitTime;

    private void exit() {
        // Two-press exit: a press more than 2000 ms after the last recorded one shows the toast
        // and records the time. Example: presses at 0 and 1500 ms exit; presses at 0 and 2500 ms
        // only show the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.showLong("再按一次退出");
            mExitTime = System.currentTimeMillis();
        } else {
            // Exits the reader plugin first, then finishes all activities. The finally block runs
            // System.exit(0) even if finishing throws.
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

    /*
     * 获取显示状态
     *
     * */
    private void getShowStatus() {
    }

    private void setPlayStatus() {
    }
}
