/*
 * Detail screen for one video course, identified by the "id" extra. VideoDetailPresenter loads the
 * details and handles collect toggling. A separate ClassListPresenter loads page 1 of the lessons.
 * When the lessons arrive, the first one plays; tapping a row plays that lesson instead. Each
 * switch goes through play(), which pauses and reports the current lesson first. Collect changes
 * are broadcast on EventBus as Contents.UPDATEVIDEO. The player pauses in onPause and is released
 * in onDestroy.
 */
package com.book.chinaNuclearRead.video;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.ClassListAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.ClassListData;
import com.book.chinaNuclearRead.bean.SourceListBean;
import com.book.chinaNuclearRead.bean.VideoDetailData;
import com.book.chinaNuclearRead.presenter.ClassListPresenter;
import com.book.chinaNuclearRead.presenter.VideoDetailPresenter;
import com.book.chinaNuclearRead.presenter.view.ClassListView;
import com.book.chinaNuclearRead.presenter.view.VideoDetailView;
import com.book.chinaNuclearRead.view.supervideoview.SuperVideoView2;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Video course detail (extra id): the player, title and intro, the lessons (video/getSourcePage;
 * the first plays at start, a tap plays another) and collecting, which tells the saved-video list
 * to reload.
 */
public class VideoDetailActivity extends BaseActivity<VideoDetailPresenter> implements VideoDetailView, ClassListView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.video_view)
    SuperVideoView2 video_view;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;

    /**
     * Course id from the intent; used for the detail, lessons and collect requests.
     */
    private String id;
    /**
     * Null until onVideoSuccess; until then the collect button does nothing.
     */
    private VideoDetailData video;
    private List<SourceListBean> sourceList;
    private ClassListAdapter classListAdapter;
    /**
     * Second presenter for the lesson list, created here and detached in onDestroy.
     */
    private ClassListPresenter classListPresenter;
    /**
     * True once any lesson has been handed to the player; play() checks it before pausing.
     */
    private boolean started;

    @Override
    protected int getLayoutId() {
        return R.layout.act_video_detail;
    }

    @Override
    protected VideoDetailPresenter createPresenter() {
        return new VideoDetailPresenter(this);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        // Registers the activity with the video view before any path is set.
        video_view.register(this);
        classListPresenter = new ClassListPresenter(this);
        classListAdapter = new ClassListAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Nested scrolling off, so the lesson list does not take part in nested scroll dispatch.
        lv_content.setNestedScrollingEnabled(false);
        lv_content.setAdapter(classListAdapter);
        classListAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (sourceList != null && sourceList.size() > position) {
                    play(sourceList.get(position));
                }
            }
        });
        // Detail and lesson requests are sent together; their callbacks can arrive in either
        // order.
        mPresenter.getVideo(id);
        classListPresenter.getSourcePage(id, 1);
    }

    // A lesson playing is stopped (and its time reported) before the next one starts.
    private void play(SourceListBean source) {
        // The first call skips the pause because nothing is playing yet. Later calls pause the
        // player and call onVPause2, the same pair used in onPause.
        if (started) {
            video_view.player.pause();
            video_view.onVPause2();
        }
        started = true;
        // Each lesson starts at position 0.
        video_view.setVideoPath(source.getUrl(), source.getId(), 0);
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                if (video != null) {
                    // Sends 1 when the video is already collected and 0 when it is not. The icon
                    // changes only after onActFollowSuccess.
                    mPresenter.actFollow(id, video.isHasCollect() ? 1 : 0, ParamContent.VIDEO);
                }
                break;
        }
    }

    @Override
    public void onVideoSuccess(VideoDetailData data) {
        if (data == null) {
            return;
        }
        video = data;
        tv_top_title.setText(data.getVideoName());
        tv_title.setText(data.getVideoName());
        // The author line joins the teacher name and play count with spaces.
        tv_author.setText(data.getTeacherName() + "    " + data.getViewNum() + "次播放");
        if (!TextUtils.isEmpty(data.getVideoInfo())) {
            // The intro is HTML from the server; an empty intro leaves tv_desc unchanged.
            tv_desc.setText(Html.fromHtml(data.getVideoInfo()));
        }
        iv_right.setImageResource(data.isHasCollect() ? R.mipmap.icon_save_press : R.mipmap.icon_save_normal);
    }

    @Override
    public void onActFollowSuccess(Object data) {
        // Flips the local collect state instead of reloading the detail, then tells other screens
        // to reload.
        video.setHasCollect(!video.isHasCollect());
        iv_right.setImageResource(video.isHasCollect() ? R.mipmap.icon_save_press : R.mipmap.icon_save_normal);
        EventBus.getDefault().post(Contents.UPDATEVIDEO);
    }

    @Override
    public void onSourceSuccess(ClassListData data) {
        // A null or empty lesson list leaves the adapter empty and starts nothing.
        if (data != null && data.getList() != null && !data.getList().isEmpty()) {
            sourceList = data.getList();
            classListAdapter.setData(sourceList);
            play(sourceList.get(0));
        }
    }

    @Override
    public void onSourceError(String info) {
        ToastUtils.showLong(info);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing only while playing keeps onVPause2 from running when nothing is playing.
        if (video_view.player.isPlaying()) {
            video_view.player.pause();
            video_view.onVPause2();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the activity is destroyed; the extra presenter is detached here
        // as well.
        video_view.player.release();
        classListPresenter.detachView();
    }

    @Override
    public void showError(String msg) {
        // Errors are also shown as a long toast after the base handling.
        super.showError(msg);
        ToastUtils.showLong(msg);
    }
}
