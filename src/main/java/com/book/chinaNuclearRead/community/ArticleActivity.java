/*
 * Shows one article by id: its body in a WebView, author details, a follow toggle, and a paged
 * comment list with reply and like actions. initData sets up the views and asks the presenter for
 * the article. onPostSuccess picks the comment type from the article's kind and only then requests
 * comment page 1, so comments always load after the article. Presenter callbacks finish actions
 * started by taps through shared fields: followTarget for follow, zanIndex for like, and commentId
 * with quoteId for replies. A non-empty quoteId sends the next message as a reply instead of a
 * top-level comment.
 */
package com.book.chinaNuclearRead.community;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.CommentAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.ArticleBean;
import com.book.chinaNuclearRead.bean.CommentBean;
import com.book.chinaNuclearRead.bean.CommentData;
import com.book.chinaNuclearRead.presenter.ArticleDetailsPresenter;
import com.book.chinaNuclearRead.presenter.view.PostDetailsView;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.book.chinaNuclearRead.utils.SoftKeyBoardListener;
import com.book.chinaNuclearRead.view.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class ArticleActivity extends BaseActivity<ArticleDetailsPresenter> implements PostDetailsView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.wb_content)
    WebView wb_content;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.btn_only_master)
    Button btn_only_master;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.tv_qzone)
    TextView tv_qzone;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.tv_wechat_moments)
    TextView tv_wechat_moments;
    @BindView(R.id.tv_comm_num)
    TextView tv_comm_num;
    @BindView(R.id.lv_comment)
    RecyclerView lv_comment;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.btn_reply)
    Button btn_reply;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.rl_author)
    RelativeLayout rl_author;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;

    /**
     * Article id from the intent extras, used for the article, its comments, new comments and the
     * follow call.
     */
    private String id;
    private int page = 1;
    private String authorId;
    private String authorType;
    /**
     * Rows from the first comment page; reply and like taps index into it by adapter position.
     */
    private List<CommentBean> commentList;
    private CommentAdapter commentAdapter;
    /**
     * Follow state as last confirmed by the server; it decides which save icon is shown.
     */
    private boolean hasFollow;
    //State requested by the latest follow tap
    private boolean followTarget;
    /**
     * Comment being replied to; set on a reply tap together with quoteId.
     */
    private String commentId;
    /**
     * User id of the comment author being replied to; null or empty means the next send posts a
     * plain comment.
     */
    private String quoteId;
    /**
     * Position of the comment whose like request is pending, or -1 when none is pending.
     */
    private int zanIndex = -1;
    /**
     * Comment category sent with comment requests; onPostSuccess replaces it once the article kind
     * is known.
     */
    private String type = ParamContent.ARTICLE;

    @Override
    protected ArticleDetailsPresenter createPresenter() {
        return new ArticleDetailsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_post;
    }

    @Override
    protected void initData() {
        id = getIntent().getExtras().getString("id");
        iv_right.setVisibility(View.VISIBLE);
        // Both gestures start off; onCommentSuccess turns load-more on when more comments remain.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        initWebView();
        commentAdapter = new CommentAdapter(lv_comment);
        lv_comment.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_comment.addItemDecoration(BGADivider.newBitmapDivider().setSizeDp(1).setColorResource(R.color.color_FAFAFA, false));
        lv_comment.setAdapter(commentAdapter);
        mPresenter.getArticle(id);
        commentAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if(childView.getId()==R.id.tv_reply){
                    // Storing the author's id in quoteId makes the send button call actReply until
                    // quoteId is cleared.
                    commentId =commentList.get(position).getId();
                    quoteId = commentList.get(position).getUserId();
                    et_content.setFocusable(true);
                    et_content.setFocusableInTouchMode(true);
                    et_content.requestFocus();
                    et_content.setHint("回复"+commentList.get(position).getUserName());
                    InputMethodManager imm = (InputMethodManager) mContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(et_content, InputMethodManager.SHOW_IMPLICIT);
                }else if(childView.getId()==R.id.tv_show){
                    commentAdapter.setShowData();
                }else if(childView.getId()==R.id.ll_like){
                    CommentBean commentBean = commentList.get(position);
                    zanIndex = position;
                    // Sends "1" when the comment is already liked and "0" otherwise; the local
                    // flag and count change only in onLikeSuccess.
                    if(commentBean.isHasLike()){
                        mPresenter.like("1",ParamContent.COMMENT,commentBean.getId());
                    }else{
                        mPresenter.like("0",ParamContent.COMMENT,commentBean.getId());
                    }
                }
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the type chosen in onPostSuccess; onCommentError undoes this increment if
                // the page fails.
                page++;
                mPresenter.getCommentPage(id, type,page);
            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int height) {
                // Closing the keyboard with nothing typed drops a pending reply target, so the
                // next send posts a top-level comment.
                if(TextUtils.isEmpty(et_content.getText().toString())){
                    quoteId = null;
                    et_content.setHint("写评论");
                }
            }

            @Override
            public void keyBoardShow(int height) {

            }
        });
    }

    /**
     * Configures rendering of the article HTML: JavaScript on, cache preferred over network, zoom
     * allowed without on-screen buttons, and a transparent background with no scroll bars.
     */
    private void initWebView() {
        WebSettings webSettings = wb_content.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        //设置使用js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportMultipleWindows(true);
        // 不显示webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        wb_content.setBackgroundColor(0);
        wb_content.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        wb_content.setVerticalScrollBarEnabled(false);
        wb_content.setHorizontalScrollBarEnabled(false);
        webSettings.getUserAgentString();
        webSettings.setUseWideViewPort(false);
    }

    private void injectAdaptiveJS(WebView webView) {
        String js = "javascript:(function() { " +
                "var iframes = document.getElementsByTagName('iframe'); " +
                "for (var i = 0; i < iframes.length; i++) { " +
                "    iframes[i].setAttribute('style', 'width: 100%;'); " +
                "} " +
                "})()";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(js, null);
        } else {
            webView.loadUrl(js);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.btn_only_master, R.id.btn_reply, R.id.rl_author})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reply:
                // The text is trimmed, so whitespace-only input counts as empty and is rejected.
                String content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showLong("评论内容不能为空");
                    return;
                }
                // With no reply target the text is posted on the article under the current type;
                // otherwise it replies to commentId and quotes that user.
                if("".equals(quoteId)||quoteId==null){
                    mPresenter.saveComment(id,type,content,quoteId);
                }else{
                    mPresenter.actReply(commentId,content,quoteId);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // Remembers the requested state and sends 1 when already followed, 0 otherwise;
                // hasFollow changes only when onActFollowSuccess confirms.
                followTarget=!hasFollow;
                if(hasFollow){
                    mPresenter.actFollow(id,1,type);
                }else{
                    mPresenter.actFollow(id,0,type);
                }
                break;
            case R.id.rl_author:
                // Only expert and organ articles set authorId, so tapping other authors opens
                // nothing.
                if(authorId!=null){
                    if(ParamContent.EXPERTS.equals(authorType)){
                        JumpUtils.goExpertDetail(mContext,authorId);
                    }else if(ParamContent.ORGAN.equals(authorType)){
                        JumpUtils.goOrganDetail(mContext,authorId);
                    }
                }
                break;
        }
    }

    @Override
    public void onPostSuccess(ArticleBean data) {
        authorType = data.getArticleType();
        // Expert and organ articles use the WRITING comment type and keep the source id for the
        // author tap; every other kind uses ARTICLE with no author link.
        if ("experts".equals(data.getArticleType()) || "organ".equals(data.getArticleType())) {
            tv_top_title.setText("文章详情");
            type = ParamContent.WRITING;
            authorId = data.getSourceId();
        } else {
            authorId = null;
            type = ParamContent.ARTICLE;
            tv_top_title.setText("资讯详情");
        }
        // This is the only place comments are first requested, after type is known, using the
        // current page (1 on first load).
        mPresenter.getCommentPage(id, type,page);
        tv_title.setText(data.getArticleTitle());
        tv_date.setText(data.getDateTime());
        tv_comm_num.setText("评论(" + data.getCommentNum() + ")");
        tv_author.setText(data.getAuthorName());
        ImageUtil.loadImageUser(data.getAuthorImg(), iv_head);
        // Prepends the shared CSS string to the article body, then loads the result as UTF-8 HTML
        // data.
        String html = "<html><header>" + Contents.css + "</header>" + data.getContent() + "</html>";
        wb_content.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        hasFollow = data.isHasFollow();
        if(hasFollow){
            iv_right.setImageResource(R.mipmap.icon_save_press);
        }else{
            iv_right.setImageResource(R.mipmap.icon_save_normal);
        }
    }

    @Override
    public void onCommentSuccess(CommentData data) {
        // A null or empty result hides the whole comment area, whatever page was requested.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            ll_refresh.setVisibility(View.VISIBLE);
            List<CommentBean> list = data.getList();
            if (page == 1) {
                commentList = list;
                commentAdapter.setData(list);
            } else {
                commentAdapter.addMoreData(list);
            }
            // Load-more stays on while the server total differs from the size of commentList.
            if(data.getTotalCount()==commentList.size()){
                ll_refresh.setEnableLoadMore(false);
            }else{
                ll_refresh.setEnableLoadMore(true);
            }
        } else {
            ll_refresh.setVisibility(View.GONE);
        }
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onCommentError(String msg) {
        // A failed later page rolls back the increment; a failed first page hides the comment
        // area.
        if(page !=1){
            page--;
        }else{
            ll_refresh.setVisibility(View.GONE);
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();

    }

    @Override
    public void onSaveSuccess(Object result) {
        ToastUtils.showLong("提交成功，待平台审核！");
        et_content.setHint(R.string.reply_tip);
        et_content.setText("");
        // Clears the reply target so the next send is a plain comment, then reloads from page 1 so
        // the list is replaced.
        quoteId="";
        page = 1;
        mPresenter.getCommentPage(id, type,page);

    }

    @Override
    public void onActFollowSuccess(Object result) {
        // Adopts the state requested in onClick now that the server has accepted it.
        hasFollow = followTarget;
        if(hasFollow){
            iv_right.setImageResource(R.mipmap.icon_save_press);
        }else{
            iv_right.setImageResource(R.mipmap.icon_save_normal);
        }
    }

    @Override
    public void onLikeSuccess() {
        // Skips the update when no like tap is pending.
        if (zanIndex != -1) {
            CommentBean commentBean = commentList.get(zanIndex);
            boolean hasLike = commentBean.isHasLike();
            int likesNum = commentBean.getLikesNum();
            // Flips the flag and moves the count by one; for example, a liked comment with 5 likes
            // becomes unliked with 4. Only that row is redrawn, and then zanIndex is cleared.
            commentBean.setHasLike(!hasLike);
            if (hasLike) {
                likesNum--;
                commentBean.setLikesNum(likesNum);
            } else {
                likesNum++;
                commentBean.setLikesNum(likesNum);
            }
            commentAdapter.notifyItemChanged(zanIndex);
            zanIndex = -1;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WebView timers are shared across the process, so they are paused and resumed together
        // with this activity.
        wb_content.onResume();
        wb_content.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wb_content.onPause();
        wb_content.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wb_content != null) {
            // Timers paused in onPause are resumed before the view is destroyed, because that
            // pause affects every WebView in the process.
            wb_content.resumeTimers();
            wb_content.destroy();
            wb_content = null;
        }
    }
}
