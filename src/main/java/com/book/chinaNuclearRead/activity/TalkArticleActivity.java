/*
 * Shows one 喜讯 article. initData asks TalkArticlePresenter for the article named by the "id"
 * extra. onPostSuccess then fills the title, the author-and-date line, and a WebView with the
 * article's HTML. Of the PostDetailsView callbacks, only onPostSuccess and showError act here, and
 * the WebView is destroyed with the activity.
 */
package com.book.chinaNuclearRead.activity;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.bean.ArticleBean;
import com.book.chinaNuclearRead.bean.CommentData;
import com.book.chinaNuclearRead.presenter.TalkArticlePresenter;
import com.book.chinaNuclearRead.presenter.view.PostDetailsView;

/**
 * One 喜讯 article shown as HTML (the layout of NoticeActivity). Extra: "id".
 */
public class TalkArticleActivity extends BaseActivity<TalkArticlePresenter> implements PostDetailsView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.wb_content)
    WebView wb_content;

    @Override
    protected TalkArticlePresenter createPresenter() {
        return new TalkArticlePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_notice;
    }

    @Override
    protected void initData() {
        tv_top_title.setText("喜讯");
        // getExtras() returns null when the intent has no extras, and this line then throws, so
        // callers must supply "id".
        mPresenter.getTopicArticle(getIntent().getExtras().getString("id"));
    }

    @OnClick({R.id.iv_back})
    void onClick() {
        finish();
    }

    @Override
    public void onPostSuccess(ArticleBean data) {
        if (data == null) {
            return;
        }
        tv_title.setText(data.getArticleName());
        // Author and update date are joined by two spaces.
        tv_date.setText(data.getAuthor() + "  " + data.getUpdateDate());
        // The shared stylesheet text from Contents.css goes in a header element ahead of the body
        // HTML, so the article is styled.
        String html = "<html><header>" + Contents.css + "</header>" + data.getContent() + "</html>";
        // With a null base URL, relative links and images in the content have no host to resolve
        // against.
        wb_content.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        showToast(msg);
    }

    @Override
    public void onLikeSuccess() {
    }

    @Override
    public void onCommentSuccess(CommentData data) {
    }

    @Override
    public void onCommentError(String msg) {
    }

    @Override
    public void onSaveSuccess(Object data) {
    }

    @Override
    public void onActFollowSuccess(Object data) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding's unbind sets this field to null, so it may already be null here.
        if (wb_content != null) {
            wb_content.destroy();
            wb_content = null;
        }
    }
}
