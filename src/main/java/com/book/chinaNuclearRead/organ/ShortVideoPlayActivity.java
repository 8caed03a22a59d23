/*
 * Plays one short video at a time from a list that the presenter fetches, choosing the request by
 * the sourceType extra. When the list arrives, the video at the requested start position is shown.
 * Every touch also passes through a gesture detector, whose vertical flings move the position by
 * one. show() is the single place that changes position, the title, the avatar, the follow label
 * and the video. Follow state lives only in memory, as a set of author ids, and is toggled when
 * the presenter confirms.
 */
package com.book.chinaNuclearRead.organ;

import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.ExpertListBean;
import com.book.chinaNuclearRead.presenter.ShortVideoPlayPresenter;
import com.book.chinaNuclearRead.utils.ImageUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Short-video player. Extras: id and sourceType ("comment": the list starting at video id;
 * "topic": a topic's short videos; otherwise the videos of source id), and mCurrentPosition, the
 * video to start at. Swiping up or down moves to the next or previous video; the author can be
 * followed.
 */
public class ShortVideoPlayActivity extends BaseActivity<ShortVideoPlayPresenter> implements ShortVideoPlayPresenter.ShortVideoPlayView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.video_view)
    VideoView video_view;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private List<ExpertListBean> videoList;
    private int position;
    // Authors followed from this screen; the list carries no follow state.
    private Set<String> followed = new HashSet<>();
    // Author of the follow request last sent.
    private String followingId;
    private GestureDetector gestureDetector;

    @Override
    protected int getLayoutId() {
        return R.layout.act_short_video_play;
    }

    @Override
    protected ShortVideoPlayPresenter createPresenter() {
        return new ShortVideoPlayPresenter(this);
    }

    @Override
    protected void initData() {
        String id = getIntent().getStringExtra("id");
        String sourceType = getIntent().getStringExtra("sourceType");
        // Start index into the fetched list; onSmallVideoListSuccess falls back to 0 if it lies
        // past the end.
        position = getIntent().getIntExtra("mCurrentPosition", 0);
        gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Ignores flings that move more sideways than up or down, and flings with no start
                // event.
                if (e1 == null || Math.abs(velocityY) < Math.abs(velocityX)) {
                    return false;
                }
                // Screen y grows downward, so e2 above e1 is an upward swipe to the next video: a
                // swipe from y 800 to y 300 goes to position + 1. show drops any target out of
                // range.
                show(e2.getY() < e1.getY() ? position + 1 : position - 1);
                return true;
            }
        });
        // For "comment" and topic only the id is sent; any other source type is passed along with
        // the id.
        if ("comment".equals(sourceType)) {
            mPresenter.getListSmallVideo(id);
        } else if (ParamContent.TOPIC.equals(sourceType)) {
            mPresenter.getItemList4(id);
        } else {
            mPresenter.getListSmallVideo(id, sourceType);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the detector before normal dispatch, and its result is ignored, so
        // the views below still get the event.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void show(int index) {
        // A null list or an index outside it does nothing, so a fling past the first or last video
        // keeps the current one.
        if (videoList == null || index < 0 || index >= videoList.size()) {
            return;
        }
        position = index;
        ExpertListBean bean = videoList.get(index);
        tv_title.setText(bean.smallVideoTitle);
        ImageUtil.loadImageUser(bean.sourceImg, iv_head);
        // The label comes from the in-memory set, so an author followed before this screen opened
        // shows as not followed.
        tv_follow.setText(followed.contains(bean.sourceId) ? R.string.txt_follow_yes : R.string.txt_follow);
        // Playback is started only when the bean has a URL; the text and avatar are updated either
        // way.
        if (bean.videoUrl != null) {
            video_view.setVideoURI(Uri.parse(bean.videoUrl));
            video_view.start();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_follow})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_follow:
                if (videoList != null && position < videoList.size()) {
                    ExpertListBean bean = videoList.get(position);
                    // Remembers which author this request is for; onActFollowSuccess toggles this
                    // id.
                    followingId = bean.sourceId;
                    // Passes 1 when the author is in the set and 0 otherwise, the same flag the
                    // organisation list sends.
                    mPresenter.actFollow(bean.sourceId, followed.contains(bean.sourceId) ? 1 : 0, bean.sourceType);
                }
                break;
        }
    }

    @Override
    public void onSmallVideoSuccess(ExpertListBean video) {
    }

    @Override
    public void onSmallVideoListSuccess(List<ExpertListBean> video) {
        videoList = video;
        if (video == null || video.isEmpty()) {
            ToastUtils.showLong("暂无视频");
            return;
        }
        // For example, a start position of 7 with 5 videos shows video 0.
        show(position < video.size() ? position : 0);
    }

    @Override
    public void onActFollowSuccess(Object object) {
        String sourceId = followingId;
        // remove returns false when the id was absent, so one call toggles membership: a followed
        // author becomes unfollowed, and the other way round.
        if (!followed.remove(sourceId)) {
            followed.add(sourceId);
        }
        // The label is redrawn only if the video now shown has the same author.
        if (sourceId != null && sourceId.equals(videoList.get(position).sourceId)) {
            tv_follow.setText(followed.contains(sourceId) ? R.string.txt_follow_yes : R.string.txt_follow);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback when the screen leaves the foreground.
        video_view.pause();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        ToastUtils.showLong(msg);
    }
}
