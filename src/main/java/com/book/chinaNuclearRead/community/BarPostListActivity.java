/*
 * Shows one post bar, identified by the "id" extra. One request supplies its name, image, follower
 * count and follow state; another supplies its posts, page by page. Refresh reloads page 1, and
 * load more asks for the next page; load more is switched on only while the server's total differs
 * from the number of posts held. The follow button sends the current follow state and then reloads
 * the bar, so hasCollect and the button text come from the latest bar response.
 */
package com.book.chinaNuclearRead.community;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.TopArticleAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.bean.ArticleBean;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.bean.BaBean;
import com.book.chinaNuclearRead.presenter.BarPostPresenter;
import com.book.chinaNuclearRead.presenter.view.BarPostView;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * One post bar: its header with the follow button, and its posts; 发帖 opens the editor.
 */
public class BarPostListActivity extends BaseActivity<BarPostPresenter> implements BarPostView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.btn_follow)
    Button btn_follow;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * The bar id from the launching intent; every request here uses it, and it is handed to the
     * editor.
     */
    private String id;
    /**
     * One-based number of the last page requested; load more raises it before the request, and a
     * failed request lowers it again.
     */
    private int page = 1;
    /**
     * Whether the user follows this bar, as reported by the last bar response; read on the next
     * follow tap.
     */
    private boolean hasCollect;
    private TopArticleAdapter adapter;
    /**
     * Replaced on each page-1 response; item clicks and the load-more check read it.
     */
    private List<ArticleBean> postList;

    @Override
    protected BarPostPresenter createPresenter() {
        return new BarPostPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_bar_post_list;
    }

    @Override
    protected void initData() {
        id = getIntent().getExtras().getString("id");
        // Off until a first page shows that more posts exist.
        ll_refresh.setEnableLoadMore(false);
        adapter = new TopArticleAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(adapter);
        ll_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull to refresh restarts at page 1, which makes onGetPostSuccess replace the
                // list instead of appending to it.
                page = 1;
                mPresenter.getPostPage(id, page);
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                mPresenter.getPostPage(id, page);
            }
        });
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Ignores taps before posts load or past the end of postList.
                if (postList != null && postList.size() > position) {
                    JumpUtils.goPostDetail(mContext, postList.get(position).getId());
                }
            }
        });
        // The bar header and the first page are requested independently; neither response waits
        // for the other.
        mPresenter.getPostBar(id);
        mPresenter.getPostPage(id, page);
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.btn_follow})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // 发帖: the editor reads the bar id from "id".
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                startActivity(EditPostActivity.class, bundle);
                break;
            case R.id.btn_follow:
                // Passes 1 when the bar is already followed and 0 when not; the button text does
                // not change here but after the reload that onActFollowSuccess triggers.
                mPresenter.actFollow(id, hasCollect ? 1 : 0);
                break;
        }
    }

    @Override
    public void onGetPostBarSuccess(BaBean data) {
        if (data == null) {
            return;
        }
        tv_top_title.setText(data.getName());
        tv_name.setText(data.getName());
        // Fills the follow_num string with the follower count as text.
        tv_follow.setText(getString(R.string.follow_num, String.valueOf(data.getFollowNum())));
        ImageUtil.loadImage(data.getBarImg(), iv_img);
        hasCollect = data.isHasCollect();
        btn_follow.setText(hasCollect ? "已关注" : "关注");
    }

    @Override
    public void onActFollowSuccess(Object data) {
        // Reloads the bar instead of flipping hasCollect locally, so the header shows the server's
        // count and state.
        mPresenter.getPostBar(id);
    }

    @Override
    public void onGetPostSuccess(ArticleData data) {
        // A non-empty page shows the list; page 1 replaces the adapter's data, and later pages
        // append to it.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            if (page == 1) {
                postList = data.getList();
                adapter.setData(postList);
            } else {
                adapter.addMoreData(data.getList());
            }
            // For example, a total of 25 with 10 posts held keeps load more on; once the count
            // equals 25, it turns off.
            ll_refresh.setEnableLoadMore(data.getTotalCount() != postList.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        // Both are finished because this callback cannot tell whether a refresh or a load more
        // started it.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetPostError(String msg) {
        // Undoes the increment from onLoadMore: if page 3 fails, page goes back to 2, so the next
        // load more asks for page 3 again; page 1 stays 1.
        if (page != 1) {
            page--;
        }
        showToast(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onLikeSuccess() {
    }

    @Override
    public void showError(String msg) {
        // Also shows the message as a toast, on top of whatever the base class does.
        super.showError(msg);
        showToast(msg);
    }
}
