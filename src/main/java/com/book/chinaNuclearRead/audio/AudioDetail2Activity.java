/*
 * Shows one audio item's detail page and routes the user's actions to AudioDetailPresenter, whose
 * callbacks update the page. initData reads id and type, wires two lists and two popups, then
 * requests the audio and the first comment page. The audio callback in turn requests related audio
 * books by the audio's first category. The loaded audio drives the collect, catalogue and cover
 * views, while commentList and zanIndex link a like tap to its later success callback; playback is
 * handed to JumpUtils.goVideoPlay at the index from playPos.
 */
package com.book.chinaNuclearRead.audio;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.CommentAdapter;
import com.book.chinaNuclearRead.adapter.ListenVAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.AudioDetailData;
import com.book.chinaNuclearRead.bean.CommentBean;
import com.book.chinaNuclearRead.bean.CommentData;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.presenter.AudioDetailPresenter;
import com.book.chinaNuclearRead.presenter.view.AudioDetailView;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.book.chinaNuclearRead.view.popup.AudioCataloguePopup;
import com.book.chinaNuclearRead.view.popup.CommentPopup;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Audio book / audio album detail (extras id, type = ABOOK or AUDIO): cover and intro, the track
 * catalogue, play (AudioPlayActivity at the chosen or last played track), collect, related audio
 * books and comments with like and write.
 */
public class AudioDetail2Activity extends BaseActivity<AudioDetailPresenter> implements AudioDetailView {
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_catalogue)
    TextView tv_catalogue;
    @BindView(R.id.lv_related)
    RecyclerView lv_related;
    @BindView(R.id.lv_comment)
    RecyclerView lv_comment;

    /**
     * Read once in initData; type is sent with every comment and collect request.
     */
    private String id, type;
    /**
     * Null until onGetAudioSuccess receives a non-null result; collect and catalogue taps do
     * nothing before then.
     */
    private AudioDetailData audio;
    private List<EbookBean> relatedList;
    /**
     * The last comment page shown; like taps and onLikeSuccess both index into it.
     */
    private List<CommentBean> commentList;
    /**
     * Position of the comment whose like was last tapped, -1 before any tap; it is never reset, so
     * onLikeSuccess always updates the most recently tapped row.
     */
    private int zanIndex = -1;
    private ListenVAdapter relatedAdapter;
    private CommentAdapter commentAdapter;
    private AudioCataloguePopup cataloguePopup;
    private CommentPopup commentPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.act_audio_detail2;
    }

    @Override
    protected AudioDetailPresenter createPresenter() {
        return new AudioDetailPresenter(this);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // A missing or empty type extra is treated as an audio book.
        if (TextUtils.isEmpty(type)) {
            type = ParamContent.ABOOK;
        }
        relatedAdapter = new ListenVAdapter(lv_related, 1);
        lv_related.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Nested scrolling is disabled for both lists, so they do not act as nested scrolling
        // children.
        lv_related.setNestedScrollingEnabled(false);
        lv_related.setAdapter(relatedAdapter);
        commentAdapter = new CommentAdapter(lv_comment);
        lv_comment.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_comment.setNestedScrollingEnabled(false);
        lv_comment.setAdapter(commentAdapter);
        cataloguePopup = new AudioCataloguePopup(mContext);
        commentPopup = new CommentPopup(this);
        commentPopup.setOutsideCancel(true);
        initListener();
        // Comments need only id and type and start at page 1; related books wait for the audio
        // because their query needs its category.
        mPresenter.getAudio(id);
        mPresenter.getCommentPage(id, type, 1);
    }

    private void initListener() {
        // A catalogue row tap closes the popup and opens playback of this audio at that row's
        // index.
        cataloguePopup.setOnRetryClickListener(new AudioCataloguePopup.OnClickListener() {
            @Override
            public void onClick(int position) {
                cataloguePopup.dismiss();
                JumpUtils.goVideoPlay(mContext, id, position);
            }
        });
        commentPopup.setOnRetryClickListener(new CommentPopup.OnRetryClickListener() {
            @Override
            public void onReportClick(String content) {
                // Empty text is rejected with a toast; only non-empty content is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showLong("请输入评论内容");
                } else {
                    mPresenter.saveComment(id, type, content);
                }
            }
        });
        relatedAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Taps whose position is beyond the current list are ignored.
                if (relatedList != null && relatedList.size() > position) {
                    JumpUtils.goAudioDetail(mContext, relatedList.get(position));
                }
            }
        });
        commentAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only the like child of a row reacts. The current state is sent, "1" when already
                // liked and "0" when not; the row itself changes only in onLikeSuccess.
                if (childView.getId() == R.id.ll_like && commentList != null && commentList.size() > position) {
                    zanIndex = position;
                    CommentBean bean = commentList.get(position);
                    mPresenter.like(bean.isHasLike() ? "1" : "0", ParamContent.COMMENT, bean.getId());
                }
            }
        });
    }

    /**
     * One handler for all five buttons, chosen by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_right, R.id.tv_catalogue, R.id.tv_play, R.id.tv_comment})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // Collect needs the loaded audio: its hasCollect flag is sent as 1 or 0, and the
                // icon flips only in onActFollowSuccess.
                if (audio != null) {
                    mPresenter.actFollow(id, audio.isHasCollect() ? 1 : 0, type);
                }
                break;
            case R.id.tv_catalogue:
                // The catalogue opens only when the audio has a track list; it receives the
                // tracks, the cover and the start index from playPos.
                if (audio != null && audio.getSourceList() != null) {
                    cataloguePopup.setData(audio.getSourceList(), audio.getAudioImg(), playPos());
                    cataloguePopup.show(ll_root);
                }
                break;
            case R.id.tv_play:
                // Play works even before the audio loads, since it needs only id and the stored
                // position.
                JumpUtils.goVideoPlay(mContext, id, playPos());
                break;
            case R.id.tv_comment:
                commentPopup.setHint("说点什么吧");
                commentPopup.show(ll_root);
                break;
        }
    }

    // The last played track when this audio is the one stored for playback, else the first.
    private int playPos() {
        // Example: a stored VOICEID equal to this id with VOICEPLAYPOS 3 starts at index 3; any
        // other stored id gives 0.
        if (TextUtils.equals(id, SPUtils.getInstance().getString(Contents.VOICEID))) {
            return SPUtils.getInstance().getInt(Contents.VOICEPLAYPOS, 0);
        }
        return 0;
    }

    @Override
    public void onGetAudioSuccess(AudioDetailData data) {
        // A null result leaves the page and audio unchanged.
        if (data == null) {
            return;
        }
        audio = data;
        tv_top_title.setText(data.getAudioName());
        tv_title.setText(data.getAudioName());
        tv_author.setText(data.getAuthor());
        tv_desc.setText(data.getAudioDesc());
        ImageUtil.loadImage(data.getAudioImg(), iv_img);
        // A null track list counts as 0; e.g. 12 tracks read 目录（共12集）.
        int count = data.getSourceList() == null ? 0 : data.getSourceList().size();
        tv_catalogue.setText("目录（共" + count + "集）");
        iv_right.setImageResource(data.isHasCollect() ? R.mipmap.icon_save_press : R.mipmap.icon_save_normal);
        // Related audio books are requested here because the query needs the audio's first
        // category id.
        mPresenter.getAssociatedAudios(id, data.getFirstCateId());
    }

    @Override
    public void onActFollowSuccess(Object data) {
        // Flips the local flag instead of reloading. audio is non-null here because the collect
        // tap requires it.
        audio.setHasCollect(!audio.isHasCollect());
        iv_right.setImageResource(audio.isHasCollect() ? R.mipmap.icon_save_press : R.mipmap.icon_save_normal);
        // Posts UPDATEAUDIO on the default EventBus so subscribers can react to the changed
        // collect state.
        EventBus.getDefault().post(Contents.UPDATEAUDIO);
    }

    @Override
    public void onBookListSuccess(List<EbookBean> data) {
        // Kept so item taps can look up the tapped audio book.
        relatedList = data;
        relatedAdapter.setData(data);
    }

    @Override
    public void onCommentSuccess(CommentData data) {
        // A null page leaves the previous comments shown.
        if (data != null) {
            commentList = data.getList();
            commentAdapter.setData(commentList);
        }
    }

    @Override
    public void onCommentError(String info) {
        ToastUtils.showLong(info);
    }

    @Override
    public void onLikeSuccess() {
        // Updates the tapped comment locally. A liked comment loses one like and becomes unliked,
        // e.g. 5 liked becomes 4 not liked; an unliked one gains one. The count is changed first
        // because it reads the old state.
        if (zanIndex != -1) {
            CommentBean bean = commentList.get(zanIndex);
            bean.setLikesNum(bean.getLikesNum() + (bean.isHasLike() ? -1 : 1));
            bean.setHasLike(!bean.isHasLike());
            commentAdapter.notifyItemChanged(zanIndex);
        }
    }

    @Override
    public void onSaveSuccess(Object data) {
        ToastUtils.showLong("提交成功，待平台审核！");
        // After a successful submit the popup closes and comments reload from page 1.
        commentPopup.dismiss();
        mPresenter.getCommentPage(id, type, 1);
    }

    @Override
    public void onGetBookSuccess(Object data) {
    }

    @Override
    public void showError(String msg) {
        // Errors reaching here are also shown as a toast, besides the base handling.
        super.showError(msg);
        ToastUtils.showLong(msg);
    }
}
