/*
 * Plays an audio item's tracks through StarrySky and mirrors the playback state on screen. With
 * jumpType "Normal" it loads the audio by id and builds one SongInfo per track. It starts the list
 * at the requested position unless that track is already playing, and records the audio id, cover
 * and position in SPUtils and Contents. Otherwise it only shows what StarrySky is playing.
 * showPlaying redraws the screen after every button tap, list or catalogue pick and PlayEvent, and
 * a static sleep timer pauses playback after a chosen delay.
 */
package com.book.chinaNuclearRead.audio;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.ClosePlayAdapter;
import com.book.chinaNuclearRead.adapter.ListAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.AudioDetailData;
import com.book.chinaNuclearRead.bean.CloseTimeData;
import com.book.chinaNuclearRead.bean.CommentData;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.bean.SourceListBean;
import com.book.chinaNuclearRead.bean.event.PlayEvent;
import com.book.chinaNuclearRead.presenter.AudioDetailPresenter;
import com.book.chinaNuclearRead.presenter.view.AudioDetailView;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.view.popup.AudioCataloguePopup;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Audio player on StarrySky. With jumpType "Normal" (extras id, position) it loads the audio,
 * plays its tracks from position and stores what the floating player and the listening-time
 * report read; without it (opened from the notification) it shows the current playback.
 */
public class AudioPlayActivity extends BaseActivity<AudioDetailPresenter> implements AudioDetailView {
    /**
     * Parallel arrays: dialog row i pauses after CLOSE_MINUTES[i] minutes, and row 0 sets no
     * timer.
     */
    private static final String[] CLOSE_TITLES = {"不开启", "15分钟", "30分钟", "60分钟"};
    private static final int[] CLOSE_MINUTES = {0, 15, 30, 60};
    // The sleep timer outlives the screen: it pauses whatever is playing when it fires.
    private static final Handler closeHandler = new Handler(Looper.getMainLooper());
    /**
     * Resets the selected row to the off entry before pausing, so the next dialog shows no timer
     * active.
     */
    private static final Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            closePos = 0;
            StarrySky.with().pauseMusic();
        }
    };
    /**
     * Index of the chosen timer row, shared by every instance; the dialog opens with it marked.
     */
    private static int closePos;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.lv_list)
    ListView lv_list;

    /**
     * Set only by a successful load; the catalogue button and catalogue position updates need it.
     */
    private AudioDetailData audio;
    private ListAdapter listAdapter;
    private AudioCataloguePopup cataloguePopup;

    @Override
    protected int getLayoutId() {
        return R.layout.act_audio_play;
    }

    @Override
    protected AudioDetailPresenter createPresenter() {
        return new AudioDetailPresenter(this);
    }

    @Override
    protected void initData() {
        cataloguePopup = new AudioCataloguePopup(mContext);
        // A catalogue pick and a list tap both jump StarrySky to that index in its current play
        // list and redraw the screen.
        cataloguePopup.setOnRetryClickListener(new AudioCataloguePopup.OnClickListener() {
            @Override
            public void onClick(int position) {
                cataloguePopup.dismiss();
                StarrySky.with().playMusicByIndex(position);
                showPlaying();
            }
        });
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                StarrySky.with().playMusicByIndex(position);
                showPlaying();
            }
        });
        // Registered before loading or showing, so a sticky PlayEvent already posted is delivered
        // at once.
        EventBus.getDefault().register(this);
        // Only jumpType "Normal" loads an audio and starts playback; any other or missing value
        // just shows the current playback.
        if ("Normal".equals(getIntent().getStringExtra("jumpType"))) {
            mPresenter.getAudio(getIntent().getStringExtra("id"));
        } else {
            showPlaying();
        }
    }

    @Override
    public void onGetAudioSuccess(AudioDetailData data) {
        // Nothing plays when the audio or its track list is missing or empty.
        if (data == null || data.getSourceList() == null || data.getSourceList().isEmpty()) {
            ToastUtils.showLong("暂无音频");
            return;
        }
        audio = data;
        int position = getIntent().getIntExtra("position", 0);
        // An out-of-range position extra falls back to the first track, e.g. 7 with 5 tracks plays
        // track 0.
        if (position < 0 || position >= data.getSourceList().size()) {
            position = 0;
        }
        // The same audio already playing at this track (e.g. from the home play icon) goes on.
        boolean playingThis = TextUtils.equals(data.getId(), Contents.audioId)
                && StarrySky.with().getNowPlayingIndex() == position && StarrySky.with().isPlaying();
        // AudioDetail2Activity.playPos compares VOICEID and reuses VOICEPLAYPOS; only the start
        // position is stored here, not later skips.
        SPUtils.getInstance().put(Contents.VOICEID, data.getId());
        SPUtils.getInstance().put(Contents.EBOOKIMAGE, data.getAudioImg());
        SPUtils.getInstance().put(Contents.VOICEPLAYPOS, position);
        Contents.audioId = data.getId();
        // An audio with no category is recorded as an audio book.
        Contents.audioType = TextUtils.isEmpty(data.getAudioCategory()) ? ParamContent.ABOOK : data.getAudioCategory();
        // Each track becomes one SongInfo in track order, so play-list indexes equal track
        // indexes. All share the audio's name and cover, with the track name as artist and its
        // duration as tag.
        List<SongInfo> songs = new ArrayList<>();
        for (SourceListBean source : data.getSourceList()) {
            SongInfo song = new SongInfo();
            song.setSongId(source.getId());
            song.setSongUrl(source.getUrl());
            song.setSongName(data.getAudioName());
            song.setSongCover(data.getAudioImg());
            song.setArtist(source.getSourceName());
            song.setTag(source.getDuration());
            songs.add(song);
        }
        // Skips restarting when this track is already playing, so playback continues
        // uninterrupted.
        if (!playingThis) {
            StarrySky.with().playMusic(songs, position);
        }
        cataloguePopup.setData(data.getSourceList(), data.getAudioImg(), position);
        // Dropping the adapter makes showPlaying build a new one over the new play list.
        listAdapter = null;
        showPlaying();
    }

    // Shows the track StarrySky holds now: cover, names, play state and the play list.
    private void showPlaying() {
        // Returns early when StarrySky has no current song, leaving the screen as laid out.
        SongInfo song = StarrySky.with().getNowPlayingSongInfo();
        if (song == null) {
            return;
        }
        tv_top_title.setText(song.getSongName());
        tv_name.setText(song.getArtist());
        ImageUtil.loadImage(song.getSongCover(), iv_img);
        iv_play.setImageResource(StarrySky.with().isPlaying() ? R.drawable.btn_pause_style : R.drawable.btn_play_style);
        // Built once per play list; afterwards only the highlighted track name changes.
        if (listAdapter == null) {
            listAdapter = new ListAdapter(mContext, StarrySky.with().getPlayList(), song.getArtist(), song.getSongCover());
            lv_list.setAdapter(listAdapter);
        } else {
            listAdapter.setCurrName(song.getArtist());
        }
        // The catalogue follows the playing index only after an audio was loaded here.
        if (audio != null) {
            cataloguePopup.setPos(StarrySky.with().getNowPlayingIndex());
        }
    }

    /**
     * Sticky and on the main thread, so the last PlayEvent redraws the screen on registration and
     * each later event redraws it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPlayEvent(PlayEvent event) {
        showPlaying();
    }

    @OnClick({R.id.iv_back, R.id.iv_play, R.id.tv_prev, R.id.tv_next, R.id.tv_catalogue, R.id.tv_close})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_play:
                // Toggles between pause and resume based on StarrySky's current state.
                if (StarrySky.with().isPlaying()) {
                    StarrySky.with().pauseMusic();
                } else {
                    StarrySky.with().restoreMusic();
                }
                break;
            case R.id.tv_prev:
                StarrySky.with().skipToPrevious();
                break;
            case R.id.tv_next:
                StarrySky.with().skipToNext();
                break;
            case R.id.tv_catalogue:
                if (audio != null) {
                    cataloguePopup.show(ll_root);
                }
                break;
            case R.id.tv_close:
                showCloseDialog();
                break;
        }
        showPlaying();
    }

    // Sleep timer: the chosen minutes later playback is paused; "不开启" cancels it.
    private void showCloseDialog() {
        // Rows are rebuilt each time from CLOSE_TITLES, with closePos marked.
        List<CloseTimeData> list = new ArrayList<>();
        for (String title : CLOSE_TITLES) {
            CloseTimeData item = new CloseTimeData();
            item.title = title;
            list.add(item);
        }
        ListView listView = new ListView(mContext);
        final ClosePlayAdapter adapter = new ClosePlayAdapter(mContext, list, closePos);
        listView.setAdapter(adapter);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("定时关闭").setView(listView).create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                closePos = position;
                adapter.setPos(position);
                // Any earlier timer is cancelled first, so at most one is pending. E.g. row 2
                // posts a pause 30 × 60 × 1000 = 1,800,000 ms later, computed as long; row 0 only
                // cancels.
                closeHandler.removeCallbacks(closeRunnable);
                if (CLOSE_MINUTES[position] > 0) {
                    closeHandler.postDelayed(closeRunnable, CLOSE_MINUTES[position] * 60 * 1000L);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to the closed screen; the static sleep timer keeps
        // running.
        EventBus.getDefault().unregister(this);
    }

    /**
     * These AudioDetailView callbacks have no use on this screen and are left empty.
     */
    @Override
    public void onSaveSuccess(Object data) {
    }

    @Override
    public void onActFollowSuccess(Object data) {
    }

    @Override
    public void onBookListSuccess(List<EbookBean> data) {
    }

    @Override
    public void onCommentSuccess(CommentData data) {
    }

    @Override
    public void onCommentError(String info) {
    }

    @Override
    public void onLikeSuccess() {
    }

    @Override
    public void onGetBookSuccess(Object data) {
    }

    @Override
    public void showError(String msg) {
        // Errors reaching here are also shown as a toast.
        super.showError(msg);
        ToastUtils.showLong(msg);
    }
}
