/*
 * Sets up the app process: utility, toast, crash-report, refresh-layout, audio-player, web-kernel
 * and reader libraries are initialised in onCreate. The reader SDKs start only when the stored
 * privacy flag is already cleared or a "priHide" event arrives. The player's stage listener and a
 * main-thread Handler together report listening time. PLAYING starts a clock and a 30-second
 * timer, and each timer tick sends a report. Each finished report re-arms the timer unless paused,
 * while PAUSE sends the seconds since the last tick and stops the chain. Static getters expose the
 * application context, DRM port, price display type and login state.
 */
package com.book.chinaNuclearRead.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.appbase.reader.application.App;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.bokecc.sdk.mobile.play.InitializeManager;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.bean.event.PlayEvent;
import com.book.chinaNuclearRead.network.ApiRetrofit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hd.http.util.TextUtils;
import com.hjq.toast.ToastUtils;
import com.lzx.starrysky.GlobalPlaybackStageListener;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.manager.PlaybackStage;
import com.lzx.starrysky.notification.NotificationConfig;
import com.lzx.starrysky.notification.imageloader.ImageLoaderCallBack;
import com.lzx.starrysky.notification.imageloader.ImageLoaderStrategy;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

import org.geometerplus.android.fbreader.FBReaderApplication;
import org.geometerplus.android.fbreader.api.FBReaderIntents;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainApplication extends App {
    /**
     * Used as msg.what for the reporting timer, so removeMessages with it cancels a pending report
     * without touching other messages.
     */
    private static final int SENDTIME = 2;                  //上报阅读时长的请求码

    /**
     * Assigned in onCreate before the SDK start-up that reads it through getContext; it is null
     * until onCreate runs.
     */
    private static Context mContext;
    //开启DRMServer
    private static int drmServerPort;

    /**
     * Checked by rearmReport so that a report finishing after PAUSE does not start a new 30-second
     * cycle.
     */
    private boolean isPause = false;

    /**
     * Reset on each PLAYING event and on each timer-driven report, so PAUSE measures only the time
     * since the later of the two.
     */
    private long startTime;                    //开始阅读的时间
    /**
     * Built while the application object is constructed on the main thread, so handleMessage and
     * posted runnables run there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // This fires 30 seconds after playback starts, or after the last report completed. It
            // always reports a fixed "30" seconds and restarts the clock when sending. Nothing is
            // sent while Contents.audioType is null or empty.
            if (msg.what == SENDTIME) {
                if (!TextUtils.isEmpty(Contents.audioType)) {
                    // Restarting the clock here means a later PAUSE counts only the seconds after
                    // this tick.
                    startTime = System.currentTimeMillis();
                    readCountSave(Contents.audioId, Contents.audioType, "30");
                }
            }
        }
    };

    // 此wmParams为获取的全局变量，用以保存悬浮窗口的属性
    private WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the SPUtils read below and before the reader helper is first used.
        Utils.init(this);
        ToastUtils.init(this);
        EventBus.getDefault().register(this);
        initRefresh();
        // Must precede the SDK start-up a few lines down, which obtains the context through
        // getContext.
        mContext = this;
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // ISSHOWPRI defaults to true, so on a fresh install the reader SDKs are not started here;
        // onEvent starts them once "priHide" is posted.
        if (!SPUtils.getInstance().getBoolean(Contents.ISSHOWPRI, true)) {
            LogUtils.e("我同意了初始化掌阅");
            InitializeManager.getInstance(getContext()).initialize();
            ZYReaderSdkHelper.initSdk();
        }
        NotificationConfig.Builder builder = new NotificationConfig.Builder();
        // Tapping the player notification opens this activity, named by its class string.
        builder.setTargetClass("com.book.chinaNuclearRead.audio.AudioPlayActivity");
        StarrySky.init(this)
                // 是否开启通知栏功能
                .setNotificationSwitch(true)
                // 设置通知栏类型
                .setNotificationType(2)
                .setGlobalPlaybackStageListener(new GlobalPlaybackStageListener() {
                    @Override
                    public void onPlaybackStageChange(PlaybackStage playbackStage) {
                        // Stage names are matched as plain strings; any other stage falls through
                        // with no effect.
                        switch (playbackStage.getStage()) {
                            case "PLAYING":
                                isPause = false;
                                startTime = System.currentTimeMillis();
                                // On each PLAYING event the play clock restarts and one report is
                                // scheduled 30 seconds later, in place of any pending one, so a
                                // track change keeps one report chain. The sticky post lets
                                // screens that subscribe later still read the latest play state.
                                mHandler.removeMessages(SENDTIME);
                                mHandler.sendEmptyMessageDelayed(SENDTIME, 30 * 1000);
                                EventBus.getDefault().postSticky(new PlayEvent(true));
                                break;
                            case "PAUSE":
                                isPause = true;
                                EventBus.getDefault().postSticky(new PlayEvent(false));
                                // Example: play starts at 0 s, the tick at 30 s resets startTime,
                                // pause at 47 s gives 17000 ms, which is reported as "17".
                                long elapsedMs = System.currentTimeMillis() - startTime;
                                long readSeconds = elapsedMs / 1000/*毫秒转秒*/;
                                if (!TextUtils.isEmpty(Contents.audioType)) {
                                    readCountSave(Contents.audioId, Contents.audioType, String.valueOf(readSeconds));
                                }
                                // Cancelling the pending tick ends the chain; it resumes only on
                                // the next PLAYING event.
                                mHandler.removeMessages(SENDTIME);
                                break;
                            case "SWITCH":
                                //表示正在进行歌曲的切换（上一首，下一首，自动播放下一首），记录当前播放位置
                                SPUtils.getInstance().put(Contents.VOICEPLAYPOS, StarrySky.with().getNowPlayingIndex());
                                break;
                        }
                    }
                })
                .setNotificationConfig(builder.build())
                .setImageLoader(new ImageLoaderStrategy() {
                    @Override
                    public void loadImage(Context context, String url, ImageLoaderCallBack imageLoaderCallBack) {
                        // Artwork for the notification is loaded as a bitmap and given 2 dp
                        // rounded corners before it reaches the player callback.
                        Glide.with(context).asBitmap().load(url)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource,
                                                                Transition<? super Bitmap> transition) {
                                        imageLoaderCallBack.onBitmapLoaded(ImageUtils.toRoundCorner(resource, SizeUtils.dp2px(2f)));
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        imageLoaderCallBack.onBitmapFailed(errorDrawable);
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {

                                    }
                                });
                    }
                }).apply();
        startDRMServer();
        QbSdk.initX5Environment(mContext, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                // x5內核加载完成，如果失败则使用系统内核
                LogUtils.e("腾讯内核加载" + b);
            }

            @Override
            public void onCoreInitFinished() {
                // 内核初始化完成，可能为系统内核，也可能为系统内核
            }
        });
        // Lets the web kernel be fetched over networks other than Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // Set before FBReaderApplication.init so the reader's intents address this app's package.
        FBReaderIntents.DEFAULT_PACKAGE = getPackageName();
        FBReaderApplication.init(this);
    }

    //初始化加载
    private void initRefresh() {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new MaterialHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * 上报阅读时长
     */
    private void readCountSave(final String sourceId, final String sourceType, final String readTimeTotal) {
        // The report runs on a new thread. Its callbacks hand the re-arming of the timer back to
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // All values go as strings: readTimeTotal is "30" from a timer tick or the
                // measured seconds from PAUSE.
                HashMap<String, Object> params = new HashMap<>();
                params.put("sourceId", sourceId);
                params.put("sourceType", sourceType);
                params.put("readTimeTotal", readTimeTotal);
                ApiRetrofit.getInstance().getApiService().readCountSave(params)
                        .subscribe(new DisposableObserver<BaseModel<Object>>() {
                            @Override
                            public void onNext(BaseModel<Object> baseModel) {
                                // The 30-second timer is re-armed, in place of any pending one,
                                // only while not paused, so a report sent on PAUSE does not
                                // restart the cycle.
                                rearmReport();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed report re-arms the timer as well, so one network error
                                // does not end reporting while playing.
                                rearmReport();
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        }).start();
    }

    /**
     * Posting to mHandler moves the isPause check and the timer change onto the main thread,
     * whatever thread the network callback arrives on.
     */
    private void rearmReport() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isPause) {
                    mHandler.removeMessages(SENDTIME);
                    mHandler.sendEmptyMessageDelayed(SENDTIME, 30 * 1000);
                }
            }
        });
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Stays 0 until setDrmServerPort is called; the setter writes this static field, so every
     * caller sees the same value.
     */
    public static int getDrmServerPort() {
        return drmServerPort;
    }

    public void setDrmServerPort(int drmServerPort) {
        MainApplication.drmServerPort = drmServerPort;
    }

    //是否显示整价/零价
    public static String showType() {
        // Returns the stored value, or "0" when none has been saved.
        return SPUtils.getInstance().getString(Contents.SHOWTYPE, "0");
    }

    //是否登录
    public static boolean isLogin() {
        // Absent tokens read as "", so logged in means a non-empty stored token.
        String token = SPUtils.getInstance().getString(Contents.TOKEN, "");
        return token != null && !"".equals(token);
    }

    public void startDRMServer() {

    }

    /**
     * Returns the same params object on every call, so changes made by one caller are seen by all.
     */
    public WindowManager.LayoutParams getMywmParams() {
        return wmParams;
    }

    /**
     * Only a String post of exactly "priHide" has an effect; posting it again repeats the SDK
     * start-up.
     */
    @Subscribe()
    public void onEvent(String message) {
        //隐私政策第一次的时候
        if (message.equals("priHide")) {
            InitializeManager.getInstance(getContext()).initialize();
            ZYReaderSdkHelper.initSdk();
        }
    }
}
