// Stand-in for the CC (bokecc) cloud video SDK's player (not served by any registry). The real
// player streams a CC video id through CC's servers and native ijkplayer; this one keeps the
// player state only: prepareAsync reports "prepared" on the main thread, start/pause/seekTo move a
// clock that getCurrentPosition reads. No picture, no sound.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class DWIjkMediaPlayer implements IMediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;
    private String videoId;
    private boolean autoPlay;
    private boolean playing;
    private float speed = 1f;
    private long position;
    private long startedAt;

    public DWIjkMediaPlayer() {
    }

    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) {
        this.videoId = videoId;
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        position = 0;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setSurface(Surface surface) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(DWIjkMediaPlayer.this);
                }
            }
        });
    }

    public void setSpeed(float speed) {
        position = getCurrentPosition();
        startedAt = SystemClock.elapsedRealtime();
        this.speed = speed;
    }

    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        return position + (long) ((SystemClock.elapsedRealtime() - startedAt) * speed);
    }

    // The length is known only to CC's servers; the stand-in plays a one-hour stream (a length of 0
    // would make the caller treat every video as finished at once).
    public long getDuration() {
        return 60 * 60 * 1000L;
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void start() {
        if (!playing) {
            startedAt = SystemClock.elapsedRealtime();
            playing = true;
        }
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    public void stop() {
        pause();
    }

    @Override
    public void seekTo(long msec) {
        position = msec;
        startedAt = SystemClock.elapsedRealtime();
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        onPreparedListener = null;
        onErrorListener = null;
    }
}
