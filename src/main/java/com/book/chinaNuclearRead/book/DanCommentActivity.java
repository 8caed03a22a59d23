/*
 * Shows one comment taken from the intent, lets the user toggle its like and post a reply, and
 * lists that comment's replies page by page. initData fills the header, sets up the adapter, the
 * popup and the load-more listener, and then asks the presenter for page 1. Results come back
 * through the AllCommentView callbacks. The shared page counter drives both the request and how a
 * result is merged: page 1 replaces the list and later pages append. Load-more starts disabled and
 * is turned on only by a successful page whose totalCount differs from the held count.
 */
package com.book.chinaNuclearRead.book;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.CommentUserAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.CommentBean;
import com.book.chinaNuclearRead.bean.CommentData;
import com.book.chinaNuclearRead.presenter.AllCommentPresenter;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.view.popup.CommentPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * One comment (the `bean` extra) with its like toggle and its paged replies; 回复 answers it.
 */
public class DanCommentActivity extends BaseActivity<AllCommentPresenter> implements AllCommentPresenter.AllCommentView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    @BindView(R.id.tv_like_num)
    TextView tv_like_num;
    @BindView(R.id.ll_like)
    LinearLayout ll_like;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;
    @BindView(R.id.btn_reply)
    Button btn_reply;

    /**
     * Read once in initData. Every handler and callback reads it, so the extra must be present
     * before anything else runs.
     */
    private CommentBean bean;
    /**
     * Number of the last requested reply page, starting at 1. It is raised before a load-more
     * request and stepped back when that request fails.
     */
    private int page = 1;
    /**
     * Set from the first page's response and used only for the size check against totalCount.
     */
    private List<CommentBean> replyList;
    private CommentUserAdapter adapter;
    /**
     * Reply input popup. Its callback sends the typed text as a reply to this comment.
     */
    private CommentPopup commentPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.act_dan_comment;
    }

    @Override
    protected AllCommentPresenter createPresenter() {
        return new AllCommentPresenter(this);
    }

    @Override
    protected void initData() {
        // The cast assumes the extra was stored as a CommentBean.
        bean = (CommentBean) getIntent().getSerializableExtra("bean");
        tv_top_title.setText("点评详情");
        showComment();
        // Pull-to-refresh stays off for good. Load-more is switched on later by onCommentSuccess
        // once more replies are known to exist.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        adapter = new CommentUserAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        lv_content.setAdapter(adapter);
        commentPopup = new CommentPopup(this);
        commentPopup.setOnRetryClickListener(new CommentPopup.OnRetryClickListener() {
            @Override
            public void onReportClick(String content) {
                // The reply targets this comment's id and its author's user id. Success arrives in
                // onSaveSuccess.
                mPresenter.actReply(bean.getId(), content, bean.getUserId());
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incrementing before the request makes onCommentSuccess see page > 1 and append.
                // onCommentError rolls the increment back if the request fails.
                page++;
                mPresenter.getReplyPage(bean.getId(), page);
            }
        });
        mPresenter.getReplyPage(bean.getId(), page);
    }

    /**
     * Redraws the header from bean alone, so onLikeSuccess only has to change bean and call this
     * again.
     */
    private void showComment() {
        ImageUtil.loadImageUser(bean.getUserImg(), iv_head);
        tv_name.setText(bean.getUserName());
        tv_desc.setText(bean.getContent());
        tv_time.setText(bean.getDateTime());
        tv_num.setText(String.valueOf(bean.getReplyNum()));
        tv_like_num.setText(String.valueOf(bean.getLikesNum()));
        iv_zan.setImageResource(bean.isHasLike() ? R.mipmap.icon_zan_press : R.mipmap.icon_zan_normal);
    }

    @OnClick({R.id.iv_back, R.id.ll_like, R.id.btn_reply})
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_like) {
            // The current state is sent: "1" if liked, "0" if not.
            mPresenter.like(bean.isHasLike() ? "1" : "0", ParamContent.COMMENT, bean.getId());
        } else if (id == R.id.btn_reply) {
            // The hint reads 回复 followed by the author's name. The popup is anchored to the reply
            // list view.
            commentPopup.setHint("回复" + bean.getUserName());
            commentPopup.show(lv_content);
        }
    }

    @Override
    public void onCommentSuccess(CommentData o) {
        // A non-empty page. On page 1 the adapter data is replaced; later pages are appended.
        if (o != null && o.getList() != null && o.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            if (page == 1) {
                replyList = o.getList();
                adapter.setData(replyList);
            } else {
                adapter.addMoreData(o.getList());
            }
            // Load-more stays on while totalCount differs from replyList's size. For example,
            // totalCount 10 with 10 held turns it off.
            ll_refresh.setEnableLoadMore(o.getTotalCount() != replyList.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        // Both finish calls run on every path, so neither spinner is left running.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onCommentError(String msg) {
        // Undoes the increment from onLoadMore, so the next load-more asks for the same page
        // again. Page 1 is never lowered.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onLikeSuccess() {
        // The flip happens only after the server confirms. Liked with 5 likes becomes unliked with
        // 4; unliked with 4 becomes liked with 5.
        boolean liked = bean.isHasLike();
        bean.setHasLike(!liked);
        bean.setLikesNum(bean.getLikesNum() + (liked ? -1 : 1));
        showComment();
    }

    @Override
    public void onSaveSuccess(Object o) {
        // After a saved reply, the list reloads from page 1, so the result replaces the old list
        // instead of appending to it.
        ToastUtils.showLong("提交成功，待平台审核！");
        page = 1;
        mPresenter.getReplyPage(bean.getId(), page);
    }

    @Override
    public void showError(String msg) {
        // Keeps the base class handling and adds a long toast with the message.
        super.showError(msg);
        ToastUtils.showLong(msg);
    }
}
