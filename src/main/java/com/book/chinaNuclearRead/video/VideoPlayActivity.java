/*
 * Plays one video source. initData reads the id extra, registers the activity with the
 * SuperVideoView2 and asks the presenter for the source. onVideoSuccess puts the source name in
 * the top bar and the title, then hands the URL and id to the view. Playback is paused when the
 * activity pauses and the player is released on destroy; presenter errors show a long toast.
 */
package com.book.chinaNuclearRead.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.bean.VideoDetailData;
import com.book.chinaNuclearRead.presenter.VideoDetailPresenter;
import com.book.chinaNuclearRead.presenter.view.VideoDetailView;
import com.book.chinaNuclearRead.view.supervideoview.SuperVideoView2;

/**
 * Plain player for one lesson (extra id, from "my comments"): video/getSource, then play.
 */
public class VideoPlayActivity extends BaseActivity<VideoDetailPresenter> implements VideoDetailView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.video_view)
    SuperVideoView2 video_view;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.act_video_play;
    }

    @Override
    protected VideoDetailPresenter createPresenter() {
        return new VideoDetailPresenter(this);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        video_view.register(this);
        mPresenter.getVideoSource(id);
    }

    @OnClick({R.id.iv_back})
    void onClick(View v) {
        finish();
    }

    @Override
    public void onVideoSuccess(VideoDetailData data) {
        // A null result leaves the screen with no titles and nothing playing.
        if (data == null) {
            return;
        }
        tv_top_title.setText(data.getSourceName());
        tv_title.setText(data.getSourceName());
        video_view.setVideoPath(data.getUrl(), id, 0);
    }

    @Override
    public void onActFollowSuccess(Object data) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a playing player is paused, so onVPause2 runs only when playback was actually
        // interrupted.
        if (video_view.player.isPlaying()) {
            video_view.player.pause();
            video_view.onVPause2();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released whether or not it was playing when the screen is destroyed.
        video_view.player.release();
    }

    @Override
    public void showError(String msg) {
        // Keeps the base class's error handling and adds a long toast with the same message.
        super.showError(msg);
        ToastUtils.showLong(msg);
    }
}
