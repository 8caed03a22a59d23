/*
 * Lists video items either from a search or from the user's history. showType "1" pages through
 * getMyHistoryPage, and any other value runs indexSearch on the text given to setContent. Results
 * come back to onSearchSuccess or showError, which adjust the page counter, fill the adapter and
 * switch between the list and the empty view. History mode loads its first page from initData,
 * while search mode waits for setContent. Follow results and SearchData2 results are ignored.
 */
package com.book.chinaNuclearRead.main.version2.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.SearchVideoAdapter;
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

public class SearchVideoFragment extends BaseFragment<SearchAllPresenter> implements SearchAllView {

    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * This is a 1-based page index. It is raised on load-more and lowered again when that page is
     * empty or fails.
     */
    private int page = 1;
    /**
     * showType is kept across re-creation under the key "showType" in the saved state.
     */
    private String content, showType;
    private SearchVideoAdapter videoAdapter;
    private List<SearchBean> list;

    /**
     * This constructor leaves showType null, so search mode is used unless a saved state
     * restores the mode.
     */
    public SearchVideoFragment() {
    }

    public SearchVideoFragment(String showType) {
        this.showType = showType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            showType = savedInstanceState.getString("showType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read back in onCreate.
        outState.putString("showType", showType);
    }

    public void setContent(String content) {
        this.content = content;
        // Each new query starts over at page 1 so its result replaces the list.
        page = 1;
        setData();
    }

    @Override
    protected SearchAllPresenter createPresenter() {
        return new SearchAllPresenter(this);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        ll_refresh.setEnableRefresh(false);
        // Load-more remains off until onSearchSuccess sees that the total exceeds the items
        // loaded.
        ll_refresh.setEnableLoadMore(false);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        videoAdapter = new SearchVideoAdapter(lv_content, R.layout.item_search_video2);
        lv_content.setAdapter(videoAdapter);
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before setData runs. onSearchSuccess or showError
                // undoes the increment if the page is empty or fails.
                page++;
                setData();
            }
        });
        videoAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Here the bound is size greater than position, so only existing indexes are read.
                if (null != list && list.size() > position) {
                    String id = list.get(position).getId();
                    String type = list.get(position).getType();
                    // Items of type ParamContent.EXPERTS open the video detail screen with mode 2,
                    // and all others open it with mode 1.
                    JumpUtils.goVideoDetail(mContext, id, ParamContent.EXPERTS.equals(type) ? 2 : 1);
                }
            }
        });
        // History mode fetches page 1 right after setup; search mode waits for setContent.
        if ("1".equals(showType))
            mPresenter.getMyHistoryPage(ParamContent.VIDEO, page);
    }

    /**
     * Both setContent and load-more use this method to choose between the history request and a
     * VIDEO search with a page size of 10.
     */
    private void setData() {
        if ("1".equals(showType))
            mPresenter.getMyHistoryPage(ParamContent.VIDEO, page);
        else
            mPresenter.indexSearch(content, ParamContent.VIDEO, page, 10);
    }

    @Override
    public void onSearchSuccess(SearchData o) {
        if (null != o && null != o.getList() && o.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            List<SearchBean> list = o.getList();
            if (page == 1) {
                this.list = list;
                videoAdapter.setData(list);
            } else
                videoAdapter.addMoreData(list);
            // For example, if the total is 10 and the first page holds 10 items, the counts are
            // equal and load-more is switched off.
            if (o.getTotalCount() == this.list.size())
                ll_refresh.setEnableLoadMore(false);
            else ll_refresh.setEnableLoadMore(true);
        } else if (page > 1) {
            // An empty later page rolls back the counter and stops further loading.
            page--;
            ll_refresh.setEnableLoadMore(false);
        } else {
            // A null or empty first page shows the empty view.
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        // Both finish calls run on every path, whichever action started the request.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onSearchSuccess(SearchData2 o) {

    }

    @Override
    public void onActFollowSuccess(Object o) {

    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // A failed later page rolls back the counter, while a failed first page shows the empty
        // view.
        if (page != 1)
            page--;
        else {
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
}
