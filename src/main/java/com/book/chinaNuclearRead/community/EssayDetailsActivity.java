/*
 * Shows one voting activity in two tabs: the theme image and HTML text on top, a paged list of
 * entries with a vote button, and a ranking list fetched on demand. initData reads the "id" extra,
 * wires both lists and the refresh layout, then asks VotePresenter for the theme and the first
 * page; answers come back through the EssayView callbacks. The page field is shared by refresh,
 * load more, the vote reload and the callbacks, which use page == 1 to tell a replacement from an
 * append. A successful vote reloads page 1, so an entry's voted state comes from the server.
 */
package com.book.chinaNuclearRead.community;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.EssayRankAdapter;
import com.book.chinaNuclearRead.adapter.VoteListAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.LiveData;
import com.book.chinaNuclearRead.bean.VoteBean;
import com.book.chinaNuclearRead.bean.WorksBean;
import com.book.chinaNuclearRead.bean.WorksData;
import com.book.chinaNuclearRead.presenter.EssayPresenter;
import com.book.chinaNuclearRead.presenter.VotePresenter;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 征文/学习 activity: theme image and text, the paged entries with a vote button, and the ranking.
 * Extras: "id" (activity id), "type" (topic / study).
 */
public class EssayDetailsActivity extends BaseActivity<VotePresenter> implements EssayPresenter.EssayView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.tv_works)
    TextView tv_works;
    @BindView(R.id.tv_rank)
    TextView tv_rank;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.lv_rank)
    RecyclerView lv_rank;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * Activity id from the "id" extra; every presenter call on this screen passes it.
     */
    protected String id;
    /**
     * Page of entries last requested, starting at 1; raised before a load-more request and lowered
     * again if it fails.
     */
    private int page = 1;
    private BGARecyclerViewAdapter<WorksBean> worksAdapter;
    private EssayRankAdapter rankAdapter;
    /**
     * List from the latest non-empty page-1 response; the vote click and the load-more check read
     * it, and the vote click ignores taps until it is set.
     */
    private List<WorksBean> worksList;

    @Override
    protected VotePresenter createPresenter() {
        return new VotePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_essay_details;
    }

    /**
     * The entries' adapter (both kinds register tv_vote as a child).
     */
    protected BGARecyclerViewAdapter<WorksBean> createWorksAdapter(RecyclerView recyclerView) {
        return new VoteListAdapter(recyclerView);
    }

    protected String getTopTitle() {
        // The intent must carry extras; any "type" other than ParamContent.STUDY, a missing one
        // included, gives the 征文 title.
        String type = getIntent().getExtras().getString("type");
        return ParamContent.STUDY.equals(type) ? "学习" : "征文";
    }

    @Override
    protected void initData() {
        id = getIntent().getExtras().getString("id");
        tv_top_title.setText(getTopTitle());
        // Load more stays off until a first page shows that the server has more entries than are
        // listed.
        ll_refresh.setEnableLoadMore(false);
        worksAdapter = createWorksAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(worksAdapter);
        rankAdapter = new EssayRankAdapter(lv_rank);
        lv_rank.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_rank.setAdapter(rankAdapter);
        ll_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, so onVoteItemSuccess replaces the list
                // instead of appending.
                page = 1;
                mPresenter.getVoteItemPage(id, page);
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; onVoteItemError lowers it again on failure, so the
                // same page is asked for next time.
                page++;
                mPresenter.getVoteItemPage(id, page);
            }
        });
        worksAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Votes only for a row inside the current list whose entry is not yet voted; taps
                // on other children or on a voted entry do nothing.
                if (childView.getId() == R.id.tv_vote && worksList != null && worksList.size() > position
                        && !worksList.get(position).isVoted()) {
                    mPresenter.saveVoteMember(worksList.get(position).getId());
                }
            }
        });
        // Starts on the entries tab; the ranking is not fetched until its tab is tapped.
        setTab(false);
        mPresenter.getVoteTheme(id);
        mPresenter.getVoteItemPage(id, page);
    }

    /**
     * Shows one tab at a time: setTab(true) selects tv_rank, hides the refresh layout and shows
     * lv_rank; setTab(false) does the reverse.
     */
    private void setTab(boolean rank) {
        tv_works.setSelected(!rank);
        tv_rank.setSelected(rank);
        ll_refresh.setVisibility(rank ? View.GONE : View.VISIBLE);
        lv_rank.setVisibility(rank ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.tv_works, R.id.tv_rank})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_works:
                setTab(false);
                break;
            case R.id.tv_rank:
                setTab(true);
                // The ranking is fetched again on every tap of its tab, so it reflects votes made
                // in the meantime.
                mPresenter.getVoteRanking(id);
                break;
        }
    }

    @Override
    public void onGetDetailsSuccess(VoteBean bean) {
        if (bean == null) {
            return;
        }
        ImageUtil.loadImage(bean.getThemeImg(), iv_img);
        // The theme HTML is wrapped with the shared CSS from Contents and loaded with no base URL.
        String html = "<html><header>" + Contents.css + "</header>" + bean.getThemeContent() + "</html>";
        web_view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void onGetError(String msg) {
        showToast(msg);
    }

    @Override
    public void onVoteItemSuccess(WorksData data) {
        // A non-empty page hides the empty view; page 1 replaces the data and any later page is
        // appended.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            if (page == 1) {
                worksList = data.getList();
                worksAdapter.setData(worksList);
            } else {
                worksAdapter.addMoreData(data.getList());
            }
            // Load more stays on while the server's total differs from the size of worksList, e.g.
            // a total of 25 against 10 listed rows.
            ll_refresh.setEnableLoadMore(data.getTotalCount() != worksList.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
        }
        // Both finish calls run on every outcome, so neither spinner is left running.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onVoteItemError(String msg) {
        // Undoes the increment from onLoadMore: a failed page 3 sets page back to 2, so the next
        // load more asks for 3 again.
        if (page != 1) {
            page--;
        }
        showToast(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    /**
     * The entries are read again so the count and the button show the vote.
     */
    @Override
    public void onVoteSuccess(String msg) {
        showToast("投票成功");
        // Reloading from page 1 replaces the list, so pages beyond it must be loaded again.
        page = 1;
        mPresenter.getVoteItemPage(id, page);
    }

    @Override
    public void onVoteRankSuccess(WorksData data) {
        // A missing list leaves the previous ranking on screen.
        if (data != null && data.getList() != null) {
            rankAdapter.setData(data.getList());
        }
    }

    @Override
    public void onVoteRankError(String msg) {
        showToast(msg);
    }

    /**
     * This and onGetLiveError are EssayView callbacks left empty; this screen has no live list.
     */
    @Override
    public void onGetLivePageSuccess(LiveData data) {
    }

    @Override
    public void onGetLiveError(String msg) {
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
        // has been cleared, as the binding's unbind does.
        if (web_view != null) {
            web_view.destroy();
            web_view = null;
        }
    }
}
