/*
 * Shows one paged list of search results for the activity category in a recycler view, with only
 * load-more enabled. initData wires up the list, the load-more listener and the item click
 * routing, then asks the presenter for page 1. Each load-more raises page and asks again.
 * onSearchSuccess and showError both read page to decide whether to replace or append rows and
 * whether to step page back. Both end by closing any refresh or load-more animation. The list
 * field holds the first page's results, and item clicks index into it.
 */
package com.book.chinaNuclearRead.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.activity.LiveActivity;
import com.book.chinaNuclearRead.adapter.SearchActivityAdapter;
import com.book.chinaNuclearRead.base.BaseFragment;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.SearchBean;
import com.book.chinaNuclearRead.bean.SearchData;
import com.book.chinaNuclearRead.bean.SearchData2;
import com.book.chinaNuclearRead.presenter.SearchAllPresenter;
import com.book.chinaNuclearRead.presenter.view.SearchAllView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class SearchActivityFragment extends BaseFragment<SearchAllPresenter> implements SearchAllView {
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;
    /**
     * Category sent with every page request; nothing here changes it.
     */
    private String showType = ParamContent.ACTIVITY;
    /**
     * 1-based page counter. onLoadMore raises it before a request, and the response and error
     * paths may lower it again.
     */
    private int page = 1;
    private SearchActivityAdapter videoAdapter;
    /**
     * Assigned only from a page-1 response. Item clicks read ids and source types from it, and it
     * stays null until that response arrives.
     */
    private List<SearchBean> list;

    @Override
    public void onSearchSuccess(SearchData o) {
        if (o != null && o.getList() != null && o.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            List<SearchBean> pageList = o.getList();
            // Page 1 replaces the adapter data; any later page is appended to what is already
            // shown.
            if (page == 1) {
                list = pageList;
                videoAdapter.setData(pageList);
            } else {
                videoAdapter.addMoreData(pageList);
            }
            // Example: total 25 and page 1 returns 10, so the list size is 10 and page is 1, and
            // load more is enabled. If page 1 returned all 25, load more is switched off. When a
            // later page does not match the total, page is stepped back and load more is switched
            // off.
            if (o.getTotalCount() == list.size()) {
                ll_refresh.setEnableLoadMore(false);
            } else if (page > 1) {
                page--;
                ll_refresh.setEnableLoadMore(false);
            } else {
                ll_refresh.setEnableLoadMore(true);
            }
        } else {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        // Both finish calls run for every outcome, including an empty result, so neither indicator
        // is left running.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onActFollowSuccess(Object o) {

    }

    @Override
    public void onSearchSuccess(SearchData2 o) {

    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // A failed later page undoes the increment from onLoadMore, so the next load-more asks for
        // the same page again. A failed first page shows the empty view instead.
        if (page != 1) {
            page--;
        } else {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_refresh;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected SearchAllPresenter createPresenter() {
        return new SearchAllPresenter(this);
    }

    @Override
    protected void initData() {
        // Pull-to-refresh stays off. Load more starts off and is switched on only by
        // onSearchSuccess, once page 1 shows that more results exist.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.addItemDecoration(
                BGADivider.newBitmapDivider()
                        .setSizeDp(10)
                        .setColorResource(R.color.color_EAEAEA_80, false));
        // Replaces lv_content's layout params so it fills the refresh layout with zero margins.
        SmartRefreshLayout.LayoutParams layoutParams = new SmartRefreshLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);
        lv_content.setLayoutParams(layoutParams);
        videoAdapter = new SearchActivityAdapter(lv_content);
        lv_content.setAdapter(videoAdapter);

        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                setData();
            }
        });
        videoAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Taps that arrive before any page-1 response are ignored, because list is still
                // null.
                if (list != null && list.size() >= position) {
                    String id;
                    String sourceType;
                    if (list != null && list.size() >= position) {
                        id = list.get(position).getId();
                        sourceType = list.get(position).getSourceType();
                        // This topic/study check stands apart from the if/else chain below, so
                        // that chain is still evaluated for the same sourceType.
                        if (ParamContent.TOPIC.equals(sourceType) || ParamContent.STUDY.equals(sourceType)) {
                            JumpUtils.goEssayDetails(mContext, id, sourceType);
                        }
                        if (ParamContent.VOTE.equals(sourceType)) {
                            JumpUtils.goVoteDetail(mContext, id);
                        } else if (ParamContent.SURVEY.equals(sourceType) || ParamContent.QUESTIONNAIRE.equals(sourceType)) {
                            JumpUtils.goSurveyDetail(mContext, id, sourceType);
                        } else if ("live".equals(sourceType)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            startActivity(LiveActivity.class, bundle);
                        }
                    }
                }
            }
        });
        // First request, for page 1. Later pages are requested only through setData from the
        // load-more listener.
        mPresenter.getMyHistoryPage(showType, page);
    }

    /**
     * Requests the current page and category; it is called after onLoadMore has raised page.
     */
    private void setData() {
        mPresenter.getMyHistoryPage(showType, page);
    }

}
