/*
 * Lists e-books or audiobooks in a paged RecyclerView, either as the user's browsing history or as
 * search results. The constructor fixes type and showType; in history mode initData loads page 1
 * at once, while in search mode nothing loads until SearchAllActivity2 calls setContent. Each
 * reply returns through onSearchSuccess or showError, which together keep page, the adapter's
 * items and the empty view consistent. The load-more footer calls setData again with the next
 * page.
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
import com.book.chinaNuclearRead.adapter.SearchBookAdapter;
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

/**
 * E-books or audiobooks (`type`): with showType "1" the browsing history, otherwise the results
 * of the keyword given to setContent. Paged; tap opens the book or audiobook detail.
 */
public class SearchBookFragment extends BaseFragment<SearchAllPresenter> implements SearchAllView {

    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * Page to request; starts at 1, is raised before a load-more request and lowered again if that
     * request returns nothing or fails.
     */
    private int page = 1;
    /**
     * type picks e-book or audiobook; showType "1" means history; content is the current keyword.
     */
    private String type, showType, content;
    private SearchBookAdapter bookAdapter;
    /**
     * The first page's items, used to resolve taps to beans and for the load-more check.
     */
    private List<SearchBean> list;

    public SearchBookFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only type and showType are restored; content and page start fresh after recreation.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type");
            showType = savedInstanceState.getString("showType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
        outState.putString("showType", showType);
    }

    /**
     * SearchAllActivity2 uses this with showType "0" for search mode.
     */
    public SearchBookFragment(String type, String showType) {
        this.type = type;
        this.showType = showType;
    }

    /**
     * Going back to page 1 makes onSearchSuccess replace the list instead of appending, so a new
     * keyword never mixes with old results. setData calls mPresenter directly, so this must not
     * run before the presenter exists.
     */
    public void setContent(String content) {
        this.content = content;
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
        // Pull-to-refresh stays off throughout; load-more starts off and only onSearchSuccess
        // turns it on, when more items remain.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        bookAdapter = new SearchBookAdapter(lv_content, type);
        lv_content.setAdapter(bookAdapter);
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request so setData asks for the next page; a failure
                // or empty reply steps it back.
                page++;
                setData();
            }
        });
        bookAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // list holds page 1's items; taps outside it are ignored.
                if (null != list && list.size() > position) {
                    SearchBean bean = list.get(position);
                    // Audiobooks open the audio detail screen; any other type opens the book
                    // detail screen.
                    if (ParamContent.ABOOK.equals(type)) {
                        JumpUtils.goAudioDetail(mContext, bean.getId(), bean.getSourceType(), ParamContent.ABOOK);
                    } else {
                        JumpUtils.goBookDetail(mContext, bean.getId(), bean.getSourceType());
                    }
                }
            }
        });
        // History needs no keyword, so it loads immediately; search mode waits for setContent.
        if ("1".equals(showType))
            mPresenter.getMyHistoryPage(type, page);
    }

    /**
     * Picks the request by mode: history pages by type only, while search sends content, type, the
     * page and a page size of 10.
     */
    private void setData() {
        if ("1".equals(showType))
            mPresenter.getMyHistoryPage(type, page);
        else
            mPresenter.indexSearch(content, type, page, 10);
    }

    @Override
    public void onSearchSuccess(SearchData o) {
        if (null != o && null != o.getList() && o.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            // On page 1 the items replace the adapter's data; later pages are appended.
            if (page == 1) {
                list = o.getList();
                bookAdapter.setData(list);
            } else {
                bookAdapter.addMoreData(o.getList());
            }
            // Load-more stays on while the server's total differs from the size of list; e.g. a
            // total of 25 with 10 items after page 1 keeps it on, a total of 10 turns it off.
            ll_refresh.setEnableLoadMore(o.getTotalCount() != list.size());
        } else if (page > 1) {
            page--;
            ll_refresh.setEnableLoadMore(false);
        } else {
            // An empty first page shows the empty view instead of the list.
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        // Both finish calls run on every path, so neither spinner stays visible.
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
        // A failed load-more returns page to the last page loaded; a failed first page shows the
        // empty view.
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
