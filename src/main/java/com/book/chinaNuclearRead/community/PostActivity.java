/*
 * Shows one post with its paged comments and lets the user collect the post, like a comment, and
 * write a comment or a reply. initData reads the "id" extra, then asks PostDetailsPresenter for
 * the post and the first comment page; results come back through PostDetailsView. Only load more
 * is enabled on the refresh layout, so page 1 is read again only after a comment is saved. Several
 * actions keep state between the tap and the server's answer: followTarget for the collect toggle,
 * zanIndex for a like, and commentId with quoteId for the reply target.
 */
package com.book.chinaNuclearRead.community;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.CommentAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.ArticleBean;
import com.book.chinaNuclearRead.bean.CommentBean;
import com.book.chinaNuclearRead.bean.CommentData;
import com.book.chinaNuclearRead.presenter.PostDetailsPresenter;
import com.book.chinaNuclearRead.presenter.view.PostDetailsView;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.view.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * Post detail: title, author, HTML body and comments with like and reply; collect via iv_right.
 */
public class PostActivity extends BaseActivity<PostDetailsPresenter> implements PostDetailsView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.wb_content)
    WebView wb_content;
    @BindView(R.id.tv_comm_num)
    TextView tv_comm_num;
    @BindView(R.id.lv_comment)
    RecyclerView lv_comment;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.btn_reply)
    Button btn_reply;

    /**
     * Post id from the "id" extra, used for the post, its comments and the collect call.
     */
    private String id;
    /**
     * Comment page last requested; page 1 replaces the list and later pages append.
     */
    private int page = 1;
    /**
     * Collect state from the loaded post, changed only when the server confirms a toggle.
     */
    private boolean hasFollow;
    //State requested by the latest follow tap
    private boolean followTarget;
    /**
     * Comment a reply goes to, set by tapping tv_reply on a row.
     */
    private String commentId;
    /**
     * User id of that comment's author; while it is non-empty, btn_reply sends a reply instead of
     * a new comment.
     */
    private String quoteId;
    /**
     * Row whose like request is pending, or -1 when none is.
     */
    private int zanIndex = -1;
    /**
     * List from the latest non-empty page-1 response; the row callbacks and onLikeSuccess index
     * into it by position.
     */
    private List<CommentBean> commentList;
    private CommentAdapter commentAdapter;

    @Override
    protected PostDetailsPresenter createPresenter() {
        return new PostDetailsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_post;
    }

    @Override
    protected void initData() {
        id = getIntent().getExtras().getString("id");
        tv_top_title.setText("帖子详情");
        iv_right.setVisibility(View.VISIBLE);
        // Refresh is off and load more starts off; onCommentSuccess turns load more on when the
        // server reports more comments.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        commentAdapter = new CommentAdapter(lv_comment);
        lv_comment.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_comment.setAdapter(commentAdapter);
        commentAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // The row's bean is read for every child tap, so the position must fall inside
                // commentList.
                CommentBean bean = commentList.get(position);
                if (childView.getId() == R.id.tv_reply) {
                    commentId = bean.getId();
                    quoteId = bean.getUserId();
                    et_content.requestFocus();
                    // The hint names the author being answered; btn_reply then sends the typed
                    // text to that comment.
                    et_content.setHint("回复" + bean.getUserName());
                } else if (childView.getId() == R.id.tv_show) {
                    commentAdapter.setShowData();
                } else if (childView.getId() == R.id.ll_like) {
                    zanIndex = position;
                    // The flag carries the current like state, "1" if liked and "0" if not;
                    // onLikeSuccess flips it locally.
                    mPresenter.like(bean.isHasLike() ? "1" : "0", ParamContent.COMMENT, bean.getId());
                }
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; onCommentError lowers it again on failure.
                page++;
                mPresenter.getCommentPage(id, ParamContent.POST, page);
            }
        });
        mPresenter.getPost(id);
        mPresenter.getCommentPage(id, ParamContent.POST, page);
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.btn_reply})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // The wanted state is saved before the call and the current one goes to the server
                // as 1 or 0. Example: not collected sends 0 and sets followTarget to true, which
                // onActFollowSuccess then applies.
                followTarget = !hasFollow;
                mPresenter.actFollow(id, hasFollow ? 1 : 0, ParamContent.POST);
                break;
            case R.id.btn_reply:
                String content = et_content.getText().toString().trim();
                // Text that is empty or only spaces is refused before any request.
                if (TextUtils.isEmpty(content)) {
                    showToast("评论内容不能为空");
                    return;
                }
                // With no quoted user a top-level comment is saved on the post; otherwise a reply
                // goes to commentId.
                if (TextUtils.isEmpty(quoteId)) {
                    mPresenter.saveComment(id, ParamContent.POST, content, quoteId);
                } else {
                    mPresenter.actReply(commentId, content, quoteId);
                }
                break;
        }
    }

    @Override
    public void onPostSuccess(ArticleBean data) {
        if (data == null) {
            return;
        }
        tv_title.setText(data.getPostTitle());
        tv_author.setText(data.getAuthor());
        tv_date.setText(data.getDateTime());
        ImageUtil.loadImageUser(data.getAuthorImg(), iv_head);
        // The count shown is the post's commentNum, not the number of loaded rows.
        tv_comm_num.setText("评论(" + data.getCommentNum() + ")");
        // The body is wrapped with the shared CSS from Contents and loaded with no base URL.
        String html = "<html><header>" + Contents.css + "</header>" + data.getContent() + "</html>";
        wb_content.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        // The collect icon follows the server's follow flag each time the post loads.
        hasFollow = data.isHasFollow();
        iv_right.setImageResource(hasFollow ? R.mipmap.icon_save_press : R.mipmap.icon_save_normal);
    }

    @Override
    public void onCommentSuccess(CommentData data) {
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            if (page == 1) {
                commentList = data.getList();
                commentAdapter.setData(commentList);
            } else {
                commentAdapter.addMoreData(data.getList());
            }
            // Load more stays on while the server's total differs from the size of commentList; an
            // empty page changes nothing but stops the spinner.
            ll_refresh.setEnableLoadMore(data.getTotalCount() != commentList.size());
        }
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onCommentError(String msg) {
        // A failed later page sets page back, so the next load more retries it: failing page 3
        // leaves page at 2.
        if (page != 1) {
            page--;
        }
        showToast(msg);
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onSaveSuccess(Object data) {
        showToast("提交成功，待平台审核！");
        et_content.setText("");
        et_content.setHint(R.string.reply_tip);
        // Clearing quoteId makes the next submission a top-level comment; the list is then read
        // again from page 1.
        quoteId = null;
        page = 1;
        mPresenter.getCommentPage(id, ParamContent.POST, page);
    }

    @Override
    public void onActFollowSuccess(Object data) {
        // The state saved at tap time is applied only now, so a failed request leaves the icon
        // unchanged.
        hasFollow = followTarget;
        iv_right.setImageResource(hasFollow ? R.mipmap.icon_save_press : R.mipmap.icon_save_normal);
    }

    @Override
    public void onLikeSuccess() {
        // -1 means no like is pending, so a success without a tracked row does nothing.
        if (zanIndex != -1) {
            CommentBean bean = commentList.get(zanIndex);
            // The count changes before the flag flips: a liked comment with 5 likes becomes 4 and
            // unliked; an unliked one with 5 becomes 6 and liked.
            bean.setLikesNum(bean.getLikesNum() + (bean.isHasLike() ? -1 : 1));
            bean.setHasLike(!bean.isHasLike());
            commentAdapter.notifyItemChanged(zanIndex);
            // Reset so a later success does not flip this row again.
            zanIndex = -1;
        }
    }

    @Override
    public void showError(String msg) {
        // Keeps the base handling and also shows the message as a toast.
        super.showError(msg);
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base teardown; the null check skips it once the field
        // has been cleared.
        if (wb_content != null) {
            wb_content.destroy();
            wb_content = null;
        }
    }
}
