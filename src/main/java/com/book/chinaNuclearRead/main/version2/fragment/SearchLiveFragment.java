/*
 * Lists live items either from a search or from the user's history, depending on showType. The
 * value "1" loads history pages through getMyHistoryPage, and any other value, including null,
 * runs indexSearch on the text passed to setContent. Both routes report back to onSearchSuccess or
 * showError, which move the page counter, fill the adapter and toggle the empty view. In history
 * mode initData requests the first page itself, so setContent is not needed. Follow results and
 * SearchData2 results are ignored here.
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
import com.book.chinaNuclearRead.adapter.SearchLiveAdapter;
import com.book.chinaNuclearRead.base.BaseFragment;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.SearchBean;
import com.book.chinaNuclearRead.bean.SearchData;
import com.book.chinaNuclearRead.bean.SearchData2;
import com.book.chinaNuclearRead.presenter.SearchAllPresenter;
import com.book.chinaNuclearRead.presenter.view.SearchAllView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.book.chinaNuclearRead.utils.StaticUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class SearchLiveFragment extends BaseFragment<SearchAllPresenter> implements SearchAllView {

    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * This is a 1-based page index. It is raised for each load-more request and lowered when that
     * page is empty or fails.
     */
    private int page = 1;
    /**
     * showType survives re-creation through onSaveInstanceState and onCreate under the key
     * "showType".
     */
    private String content, showType;
    private SearchLiveAdapter liveAdapter;
    private List<SearchBean> list;

    /**
     * This constructor leaves showType null, so search mode is used unless a saved state
     * restores the mode.
     */
    public SearchLiveFragment() {
    }

    public SearchLiveFragment(String showType) {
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
        // New text always restarts at page 1, so the result replaces the current items.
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
        // Load-more stays off until a result shows that more items remain.
        ll_refresh.setEnableLoadMore(false);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        liveAdapter = new SearchLiveAdapter(lv_content);
        lv_content.setAdapter(liveAdapter);

        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before setData runs. onSearchSuccess or showError
                // lowers it if nothing comes back.
                page++;
                setData();
            }
        });
        liveAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (null != list && list.size() >= position) {
                    String id = list.get(position).getId();
                    // Items whose source type is "course" open the live detail screen. All others
                    // go to StaticUtil.setLiveJump with the item's status, view URL and id.
                    if ("course".equals(list.get(position).getSourceType()))
                        JumpUtils.goLiveDetail(mContext, id);
                    else
                        StaticUtil.setLiveJump(mContext, list.get(position).getStatus(), list.get(position).getViewUrl(), id, 0);
                }
            }
        });
        // In history mode page 1 is loaded as soon as the views exist; search mode waits for
        // setContent.
        if ("1".equals(showType))
            mPresenter.getMyHistoryPage(ParamContent.LIVE, page);
    }

    private void setData() {
        // This is the single place that chooses the request for both setContent and load-more;
        // search requests use the LIVE category and a page size of 10.
        if ("1".equals(showType))
            mPresenter.getMyHistoryPage(ParamContent.LIVE, page);
        else
            mPresenter.indexSearch(content, ParamContent.LIVE, page, 10);
    }

    @Override
    public void onSearchSuccess(SearchData o) {
        if (null != o && null != o.getList() && o.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            List<SearchBean> list = o.getList();
            if (page == 1) {
                this.list = list;
                liveAdapter.setData(list);
            } else
                liveAdapter.addMoreData(list);
            // For example, if the total is 12 and page 1 brought 10, the counts differ and
            // load-more is turned on.
            if (o.getTotalCount() == this.list.size())
                ll_refresh.setEnableLoadMore(false);
            else ll_refresh.setEnableLoadMore(true);
        } else if (page > 1) {
            // An empty later page undoes the increment and stops further loading.
            page--;
            ll_refresh.setEnableLoadMore(false);
        } else {
            // An empty or null first page shows the empty view instead of the list.
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        // Both loading states are finished on every path so the indicator never stays spinning.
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
        // On a later page the counter is rolled back; on the first page the empty view replaces
        // the list.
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
