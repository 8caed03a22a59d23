/*
 * Plays an online video through DWIjkMediaPlayer onto a TextureView, with a seek bar, time labels,
 * a play/pause button, a speed picker and a portrait/landscape toggle, and reports viewing time to
 * a server. The constructor inflates the layout and creates the player, register supplies the
 * Activity, and setVideoPath prepares the stream asynchronously so that onPrepared starts it at
 * the saved position. Two loops on mHandler then run while playing: a 100 ms progress tick and a
 * 30 s viewing report. Pausing, whether by button or by reaching the end, goes through onVPause2,
 * which stops both loops and reports the seconds watched. When the texture is destroyed, the
 * player and surface are released and player becomes null.
 */
package com.book.chinaNuclearRead.view.supervideoview;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.inter.SelectSpeed;
import com.book.chinaNuclearRead.network.ApiRetrofit;
import com.book.chinaNuclearRead.view.SelectSpeedDialog;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class SuperVideoView2 extends RelativeLayout implements TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnErrorListener {
    /**
     * Message code for the progress tick, which reposts itself every 100 ms while playing.
     */
    private static final int UPDATE_PROGRESS = 1;
    /**
     * Message code for the periodic report, which fires 30 s after being scheduled and sends a
     * fixed "30" second read time.
     */
    private static final int SENDTIME = 2;
    //  媒体播放
    public DWIjkMediaPlayer player;
    private Context mContext;
    private SeekBar seekbarProgress;
    private TextView tvTotalProgress;
    private TextView tvCurrentProgress;
    private ImageView btnController;
    private ImageView btnScreen;
    private TextView tv_speed;
    public TextureView videoView;
    private RelativeLayout rlContainer;
    /**
     * Holds the first argument of setVideoPath, which is handed to setVideoPlayInfo as the video
     * to play.
     */
    private String videoId;
    private View videoLayout;
    /**
     * Wall-clock millis at which the current reporting window began, reset on start, on prepare
     * and after each successful report.
     */
    private long startTime;
    private Activity mActivity;
    private int screenWidth, screenHeight;
    private AudioManager mAudioManager;
    // 0 尚未播放，1 已开始播放
    private int state = 0;
    private boolean isVerticalScreen = true;
    // 暂停时视频停止到的位置
    private long videoPos;
    //    开启线程记录视频浏览实时
    private String id;
    /**
     * Set by onVPause2 and cleared when a SENDTIME report fires, so a report that completes after
     * a pause does not schedule another.
     */
    private boolean isPause;
    /**
     * Passed to the speed dialog as its current choice and shown in the speed label as, for
     * example, "1.5X".
     */
    private float currentSpeed = 1.0f;

    public SuperVideoView2(Context context) {
        this(context, null);
    }

    private Surface surface;
    /**
     * Stays false until the first onPrepared, so the play/pause button does nothing before the
     * stream is ready.
     */
    private boolean isLoad = false;

    public SuperVideoView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperVideoView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
        initView();
        initListener();
    }
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so both
     * message loops and the UI updates inside them run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_PROGRESS) {
                if (player == null) {
                    return;
                }
                long position = player.getCurrentPosition();
                // The end threshold is 100 ms short of the duration: with a 60000 ms video, a
                // position of 59950 counts as finished, so it rewinds to 0, shows the play icon
                // and reports the watched time.
                long duration = player.getDuration() - 100;
                if (position >= duration) {
                    player.pause();
                    player.seekTo(0);
                    seekbarProgress.setProgress(0);
                    btnController.setImageResource(R.drawable.btn_play_style);
                    updateTextViewFormat(tvCurrentProgress, 0);
                    onVPause2();
                } else {
                    // The seek bar uses milliseconds as its unit, so its maximum is the trimmed
                    // duration and its progress is the raw position.
                    seekbarProgress.setMax((int) duration);
                    seekbarProgress.setProgress((int) position);
                    // 实时更新当前进度和总进度
                    updateTextViewFormat(tvCurrentProgress, (int) position);
                    updateTextViewFormat(tvTotalProgress, (int) player.getDuration());
                    mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 100);
                }
            } else if (msg.what == SENDTIME) {
                isPause = false;
                if (player != null) {
                    // Sends a fixed 30 seconds of read time plus the current position; the next
                    // SENDTIME is scheduled only from the report's callbacks, not here.
                    readCountSave(id, "videoSource",
                            "30", player.getCurrentPosition());
                }
            }
        }
    };

    /**
     * Must be called before the fullscreen button is used or the orientation changes, because both
     * dereference mActivity.
     */
    public void register(Activity activity) {
        mActivity = activity;
        activity.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    /**
     * Stores the source, the record id and the resume position, then resets the player and
     * prepares it asynchronously; playback begins in onPrepared.
     */
    public void setVideoPath(String videoPath, String id, long viewLongSec) {
        this.videoId = videoPath;
        this.id = id;
        this.videoPos = viewLongSec;
        videoView.setVisibility(VISIBLE);
        player.setVideoPlayInfo(videoId, SPUtils.getInstance().getString(ParamContent.CCUSERID)
                , SPUtils.getInstance().getString(ParamContent.CCVIDEOKEY), "", mContext);
        player.reset();
        player.setOnErrorListener(this);
        player.setOnPreparedListener(this);
        // If the texture is not yet available, onSurfaceTextureAvailable attaches the surface
        // later.
        if (surface != null) {
            player.setSurface(surface);
        }
        player.setAutoPlay(true);
        player.prepareAsync();
    }

    // 初始化一些数据对象
    private void init() {
        // 得到屏幕的宽高
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        // 初始化音频控制
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // 系统媒体音量改变的过滤器
        IntentFilter filter = new IntentFilter(
                "android.media.VOLUME_CHANGED_ACTION");
    }

    private void initView() {
        videoLayout = LayoutInflater.from(mContext).inflate(
                R.layout.video_layout2, this, true);
        seekbarProgress = videoLayout.findViewById(R.id.seekbar_progress);
        btnController = videoLayout.findViewById(R.id.btn_controller);
        btnScreen = videoLayout.findViewById(R.id.btn_screen);
        tvCurrentProgress = videoLayout.findViewById(R.id.tv_currentProgress);
        tvTotalProgress = videoLayout.findViewById(R.id.tv_totalProgress);
        rlContainer = videoLayout.findViewById(R.id.rl_container);
        tv_speed = videoLayout.findViewById(R.id.tv_speed);
        // The TextureView stays hidden until setVideoPath makes it visible, and its listener
        // supplies the surface the player draws into.
        videoView = videoLayout.findViewById(R.id.videoView);
        videoView.setVisibility(GONE);

        player = new DWIjkMediaPlayer();
        videoView.setSurfaceTextureListener(this);
    }

    private void showSpeedDialog() {
        // Applies the chosen rate to the player at once and keeps it in currentSpeed, so reopening
        // the dialog shows the same choice.
        SelectSpeedDialog selectSpeedDialog = new SelectSpeedDialog(mContext, currentSpeed, new SelectSpeed() {
            @Override
            public void selectedSpeed(float speed) {
                player.setSpeed(speed);
                currentSpeed = speed;
                tv_speed.setText(currentSpeed + "X");
            }
        });
        selectSpeedDialog.show();
    }

    private void initListener() {
        tv_speed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpeedDialog();
            }
        });
        // 全屏按钮
        btnScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only requests the new orientation and swaps the icon; isVerticalScreen itself is
                // updated later in onConfigurationChanged.
                if (isVerticalScreen) {
                    btnScreen.setImageResource(R.mipmap.ic_screen2);
                    mActivity
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    btnScreen.setImageResource(R.mipmap.ic_screen);
                    mActivity
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        // 播放开始暂停按钮
        btnController.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    return;
                }
                // Ignores taps until the stream has been prepared at least once.
                if (!isLoad) {
                    return;
                }
                if (player.isPlaying()) {
                    btnController.setImageResource(R.drawable.btn_play_style);
                    player.pause();
                    onVPause2();
                } else {
                    btnController.setImageResource(R.drawable.btn_pause_style);
                    player.start();
                    // Starts a new timing window and a new 30 s report cycle, then restarts the
                    // progress tick straight away.
                    setStartTime();
                    mHandler.sendEmptyMessageDelayed(SENDTIME, 30 * 1000);
                    mHandler.sendEmptyMessage(UPDATE_PROGRESS);
                    if (state == 0) {
                        state = 1;
                    }
                }
            }
        });

        // 视频播放seek
        seekbarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                updateTextViewFormat(tvCurrentProgress, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 移除消息的处理
                mHandler.removeMessages(UPDATE_PROGRESS);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The tick is restarted before the seek, so the next tick may still read the old
                // position briefly.
                if (state != 0) {
                    mHandler.sendEmptyMessage(UPDATE_PROGRESS);
                }
                // The progress value is in milliseconds, matching the unit set by the tick.
                player.seekTo(seekBar.getProgress());
            }
        });
    }

    // 屏幕方向改变时，会接收到这个方法
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isVerticalScreen = true;
            tv_speed.setVisibility(GONE);
            // In portrait the container fills the width with zero height, and the "H,16:9" ratio
            // in setVideoViewScale derives the height from the width: 1080 px wide gives about 607
            // px tall.
            setVideoViewScale(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(0));
            // 取消全屏显示
            mActivity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // 显示状态栏
            mActivity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            isVerticalScreen = false;
            // The speed label is visible only in landscape, where the container fills the screen
            // and the status bar is hidden.
            tv_speed.setVisibility(VISIBLE);
            setVideoViewScale(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //   隐藏状态栏
            mActivity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            // 设置全屏
            mActivity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 设置视频尺寸
     *
     * @param width
     * @param height
     */
    public void setVideoViewScale(int width, int height) {
        // The TextureView always fills its container; only rlContainer takes the given width and
        // height, constrained to 16:9.
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        videoView.setLayoutParams(layoutParams);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rlContainer.getLayoutParams();
        params.width = width;
        params.height = height;
        params.dimensionRatio = "H,16:9";
        rlContainer.setLayoutParams(params);
    }
    /**
     * 格式化时间进度
     */
    private void updateTextViewFormat(TextView view, int time) {
        // Converts milliseconds to h:mm:ss parts, dropping the hour field when it is zero: 3725000
        // ms gives "01:02:05", and 65000 ms gives "01:05".
        int totalSeconds = time / 1000;
        int hour = (totalSeconds / 3600);
        int minute = ((totalSeconds % 3600) / 60);
        int second = (totalSeconds % 60);
        String timeFormat;
        if (hour != 0) {
            timeFormat = String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            timeFormat = String.format("%02d:%02d", minute, second);
        }
        view.setText(timeFormat);
    }

    /**
     * 视频停止播放时调用
     */
    public void onVPause2() {
        // Saves the position so that onResume can seek back to it later.
        videoPos = player.getCurrentPosition();
        mHandler.removeMessages(UPDATE_PROGRESS);
        mHandler.removeMessages(SENDTIME);
        long current = System.currentTimeMillis();
        // Reports whole seconds since startTime, truncated: a window that began 12.5 s earlier
        // reports 12.
        long time = (current - startTime) / 1000;
        isPause = true;
        // Sets isPause before reporting, so the callback of this report will not reschedule
        // SENDTIME.
        readCountSave(id, "videoSource",
                String.valueOf(time), videoPos);
    }

    /**
     * 视频阅读开始时调用
     */
    public void setStartTime() {
        // Marks the start of the window measured by onVPause2, and by the next report if no 30 s
        // report resets it first.
        startTime = System.currentTimeMillis();
    }

    /**
     * 恢复到暂停时的播放位置
     */
    public void onResume() {
        // Returns to the position saved by the last onVPause2, or to the one given to setVideoPath
        // if no pause has happened since.
        if (player != null) {
            player.seekTo(videoPos);
        }
    }

    private void readCountSave(String id, String type, String readTimeTotal, long playPosition) {
        // Each report runs on its own new thread; every map value is sent as a string, including
        // the position in milliseconds.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap map = new HashMap();
                map.put("sourceId", id);
                map.put("sourceType", type);
                map.put("readTimeTotal", readTimeTotal);
                map.put("playPosition", playPosition + "");
                ApiRetrofit.getInstance().getApiService().readCountSave(map)
                        .subscribe(new DisposableObserver<BaseModel<Object>>() {
                            @Override
                            public void onNext(BaseModel<Object> objectBaseModel) {
                                // isPause is checked here so that a report that returns after the
                                // user paused does not restart the 30 s cycle. The check runs on
                                // mHandler's looper whichever thread onNext runs on.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isPause) {
                                            startTime = System.currentTimeMillis();
                                            mHandler.sendEmptyMessageDelayed(SENDTIME, 30 * 1000);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed report keeps the 30 s cycle going while playing.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isPause) {
                                            mHandler.sendEmptyMessageDelayed(SENDTIME, 30 * 1000);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }).start();
    }

    /**
     * Replaces the seek bar's progress drawable, for callers that restyle the bar.
     */
    public void setProgressBg(Drawable drawable) {
        seekbarProgress.setProgressDrawable(drawable);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        LogUtils.e("执行了这里"+videoId);
        // Wraps the texture in a Surface kept in this.surface, so a later setVideoPath can
        // reattach it after a reset.
        this.surface = new Surface(surface);
        if (null != player) {
            player.setSurface(this.surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Stops and releases the player and sets it to null, so later calls guarded by a null
        // check, such as onResume and the handler tick, do nothing.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
            Log.e("test", "销毁了");
        }
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        // Returning true tells the TextureView to release the SurfaceTexture itself, since no more
        // frames will be drawn into it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        LogUtils.e("预备了" + iMediaPlayer + "--" + videoPos);
        if (iMediaPlayer != null) {
            iMediaPlayer.start();
            // Seeks to the position passed to setVideoPath, or to the one saved at the last pause,
            // so playback resumes there instead of at 0.
            iMediaPlayer.seekTo(videoPos);
            player.seekTo(videoPos);
            // Opens the first timing window and starts both loops, because auto-play has begun
            // without the play button.
            startTime = System.currentTimeMillis();
            mHandler.sendEmptyMessage(UPDATE_PROGRESS);
            mHandler.sendEmptyMessageDelayed(SENDTIME, 30 * 1000);
            btnController.setImageResource(R.drawable.btn_pause_style);
            // From here on the play/pause button responds.
            isLoad = true;
        }
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        LogUtils.e("--" + i + "----" + i1);
        return false;
    }
}
