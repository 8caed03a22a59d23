/*
 * Shows the logged-in user's posts in a vertical list. It fetches page 1 at start and later pages
 * through load-more, with pull-to-refresh turned off. page is incremented before each further
 * request and decremented again if that request fails, so a retry asks for the same page.
 * onGetPostSuccess replaces the data for page 1 and appends for later pages. It turns load-more on
 * only while fewer posts are shown than the server's total.
 */
package com.book.chinaNuclearRead.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.TopArticleAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.bean.ArticleBean;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.presenter.MyPostPresenter;
import com.book.chinaNuclearRead.presenter.view.MyPostView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * The posts of the logged-in user, one page at a time. Tapping a post opens it.
 */
public class MyPostActivity extends BaseActivity<MyPostPresenter> implements MyPostView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    private TopArticleAdapter adapter;
    /**
     * 1-based number of the last page requested.
     */
    private int page = 1;
    /**
     * The page-1 list handed to the adapter. Later pages grow it through the adapter, and item
     * clicks index into it.
     */
    private List<ArticleBean> list;
    /**
     * Read once from preferences and sent with every page request.
     */
    private String userId;

    @Override
    protected MyPostPresenter createPresenter() {
        return new MyPostPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_list;
    }

    @Override
    protected void initData() {
        tv_top_title.setText("我的帖子");
        userId = SPUtils.getInstance().getString(Contents.USERID);
        ll_refresh.setEnableRefresh(false);
        // Stays off until a first page reports more posts than it shows.
        ll_refresh.setEnableLoadMore(false);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.addItemDecoration(BGADivider.newBitmapDivider().setSizeDp(1)
                .setColorResource(R.color.color_FAFAFA, false));
        adapter = new TopArticleAdapter(lv_content);
        lv_content.setAdapter(adapter);
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented first. onGetPostError undoes this if the request fails.
                page++;
                mPresenter.getPostPage(userId, page);
            }
        });
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Guards against a tap before any data has arrived or past the end of the list.
                if (null != list && list.size() > position) {
                    JumpUtils.goPostDetail(mContext, list.get(position).getId());
                }
            }
        });
        mPresenter.getPostPage(userId, page);
    }

    @OnClick({R.id.iv_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onGetPostSuccess(ArticleData o) {
        if (null != o && null != o.getList() && o.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            ll_refresh.setVisibility(View.VISIBLE);
            // Page 1 replaces whatever was shown before.
            if (page == 1) {
                list = o.getList();
                adapter.setData(list);
            } else {
                // The adapter appends to the list it was given, so list grows too.
                adapter.addMoreData(o.getList());
            }
            // For example, a total of 25 with 10 shown turns load-more on. Once all 25 are shown
            // it turns off.
            ll_refresh.setEnableLoadMore(o.getTotalCount() != list.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            ll_refresh.setVisibility(View.GONE);
        }
        // Both finish calls are made so whichever indicator is running stops.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetPostError(String info) {
        // page is never taken below 1.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(info);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onLikeSuccess() {

    }
}
