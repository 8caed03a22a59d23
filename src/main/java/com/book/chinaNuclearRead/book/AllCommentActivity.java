/*
 * Shows every comment of one resource, a page at a time, and lets the user like or unlike a row
 * and write a new comment. The resource id and type come from the intent and go into every
 * request. page tracks the last page asked for, and zanIndex remembers which row's like request is
 * in flight, so the presenter's callbacks know what to update. A new comment reloads from page 1.
 */
package com.book.chinaNuclearRead.book;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.AssessAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.CommentBean;
import com.book.chinaNuclearRead.bean.CommentData;
import com.book.chinaNuclearRead.presenter.AllCommentPresenter;
import com.book.chinaNuclearRead.view.popup.CommentPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * All comments of one resource (`id`, `type`), paged, with like toggle; the right icon writes a
 * new comment. A row opens its reply thread (AssessAdapter → DanCommentActivity).
 */
public class AllCommentActivity extends BaseActivity<AllCommentPresenter> implements AllCommentPresenter.AllCommentView {
    /**
     * Bound views are package-private, not private, so that AllCommentActivity_ViewBinding can
     * assign them.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * Read once in initData and passed unchanged to every load, save and like request; null if the
     * intent lacks the extra.
     */
    private String id, type;
    /**
     * Number of the last page requested, starting at 1; a failed later page is rolled back by
     * onCommentError.
     */
    private int page = 1;
    /**
     * Row whose like is in flight; -1 when none.
     */
    private int zanIndex = -1;
    /**
     * Set only when page 1 arrives, to the list handed to the adapter; null until then, which the
     * click and like handlers check.
     */
    private List<CommentBean> commentList;
    private AssessAdapter adapter;
    private CommentPopup commentPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_list;
    }

    @Override
    protected AllCommentPresenter createPresenter() {
        return new AllCommentPresenter(this);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        tv_top_title.setText("全部点评");
        iv_right.setImageResource(R.drawable.ic_comment);
        tv_tip.setVisibility(View.GONE);
        // Pull-to-refresh stays off; load-more starts off and is switched on only by
        // onCommentSuccess when more rows remain.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        adapter = new AssessAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        lv_content.setAdapter(adapter);
        commentPopup = new CommentPopup(this);
        // Submitting the popup saves a comment on this resource; the last argument is null for a
        // top-level comment.
        commentPopup.setOnRetryClickListener(new CommentPopup.OnRetryClickListener() {
            @Override
            public void onReportClick(String content) {
                mPresenter.saveComment(id, type, content, null);
            }
        });
        adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // The position check guards against a click landing on a row beyond commentList,
                // for example before page 1 has loaded.
                if (childView.getId() == R.id.ll_like && commentList != null && commentList.size() > position) {
                    CommentBean bean = commentList.get(position);
                    // Recorded before the request, so onLikeSuccess knows which row to flip when
                    // the answer comes back.
                    zanIndex = position;
                    // The current state is sent, as on the book detail: "1" if liked, "0" if not.
                    mPresenter.like(bean.isHasLike() ? "1" : "0", ParamContent.COMMENT, bean.getId());
                }
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; onCommentSuccess then sees page above 1 and
                // appends instead of replacing.
                page++;
                mPresenter.getCommentPage(id, type, page);
            }
        });
        // First load of page 1; the empty view or the list appears only when this answers.
        mPresenter.getCommentPage(id, type, page);
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_right) {
            // The right icon opens the comment popup over the list with a prompt hint.
            commentPopup.setHint("说点什么吧");
            commentPopup.show(lv_content);
        }
    }

    @Override
    public void onCommentSuccess(CommentData o) {
        // A page with rows shows the list; a null or empty result changes the screen only when it
        // is page 1.
        if (o != null && o.getList() != null && o.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            // Page 1 replaces the data and becomes commentList; later pages are appended through
            // the adapter.
            if (page == 1) {
                commentList = o.getList();
                adapter.setData(commentList);
            } else {
                adapter.addMoreData(o.getList());
            }
            // Load-more stays on while totalCount differs from commentList's size, e.g. total 25
            // and 10 rows loaded gives on; 25 of 25 gives off.
            ll_refresh.setEnableLoadMore(o.getTotalCount() != commentList.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        // Both are finished so the layout's spinner stops whichever action started the load.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onCommentError(String msg) {
        // Steps back from a failed later page, so the next load-more asks for the same page again;
        // page 1 never goes below 1.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    /**
     * Flips the like of the row and moves its count by one.
     */
    @Override
    public void onLikeSuccess() {
        // The guard skips the update when no like is pending or commentList no longer reaches that
        // row.
        if (zanIndex != -1 && commentList != null && commentList.size() > zanIndex) {
            CommentBean bean = commentList.get(zanIndex);
            boolean liked = bean.isHasLike();
            bean.setHasLike(!liked);
            // The count moves opposite to the old state, e.g. liked with 5 likes becomes unliked
            // with 4, unliked with 5 becomes liked with 6.
            bean.setLikesNum(bean.getLikesNum() + (liked ? -1 : 1));
            // Only the changed row is redrawn, not the whole list.
            adapter.notifyItemChanged(zanIndex);
        }
        // Cleared in every case, so a later success without a new click changes nothing.
        zanIndex = -1;
    }

    @Override
    public void onSaveSuccess(Object o) {
        // The new comment awaits review, so the page 1 reload that follows may not yet show it.
        ToastUtils.showLong("提交成功，待平台审核！");
        // Resetting to page 1 makes the reload replace the list rather than append to it.
        page = 1;
        mPresenter.getCommentPage(id, type, page);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Clearing the pending row means a failed like leaves the row's state and count untouched.
        zanIndex = -1;
        ToastUtils.showLong(msg);
    }
}
