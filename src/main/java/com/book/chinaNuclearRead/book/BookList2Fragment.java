/*
 * Shows a paged vertical list of e-books, fetched from BookListPresenter either by topic or by
 * first-level category depending on showType. initData sets up the list with load-more disabled,
 * then lazyLoad requests page 1 once the fragment is both prepared and visible. Each response goes
 * through showList, which replaces or appends into ebookList and decides whether load-more stays
 * on. Load-more increments page before requesting, and an error rolls page back so the same page
 * is asked for again.
 */
package com.book.chinaNuclearRead.book;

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
import com.book.chinaNuclearRead.adapter.BookVAdapter;
import com.book.chinaNuclearRead.base.LazyFragment;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.EBookData;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.presenter.BookListPresenter;
import com.book.chinaNuclearRead.presenter.view.BookListView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged vertical list of e-books. A showType of 1 lists a topic's e-books (bookTopic/getItemList);
 * any other value lists the e-books of firstCateId.
 */
public class BookList2Fragment extends LazyFragment<BookListPresenter> implements BookListView {
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    private String topicId, firstCateId;
    private int page = 1, showType = 0;
    /**
     * Accumulates every page loaded so far; the adapter gets a copy of it each time.
     */
    private List<EbookBean> ebookList = new ArrayList<>();
    private BookVAdapter bookAdapter;

    public BookList2Fragment() {
    }

    /**
     * Restores the constructor arguments after the system recreates the fragment through the
     * no-argument constructor. page is not saved, so a restored fragment starts again at page 1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            topicId = savedInstanceState.getString("topicId");
            firstCateId = savedInstanceState.getString("firstCateId");
            showType = savedInstanceState.getInt("showType", showType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("topicId", topicId);
        outState.putString("firstCateId", firstCateId);
        outState.putInt("showType", showType);
    }

    public BookList2Fragment(int showType, String firstCateId, String topicId) {
        this.showType = showType;
        this.firstCateId = firstCateId;
        this.topicId = topicId;
    }

    @Override
    protected BookListPresenter createPresenter() {
        return new BookListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_refresh;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Both pull gestures start off; showList enables load-more once a response shows there is
        // more.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        bookAdapter = new BookVAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(bookAdapter);
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page += 1;
                getData();
            }
        });
        bookAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // The bounds check skips taps on positions no longer in ebookList.
                if (ebookList.size() > position) {
                    EbookBean bean = ebookList.get(position);
                    // Topic items carry the book id in sourceId.
                    String id = bean.getSourceId() != null ? bean.getSourceId() : bean.getId();
                    JumpUtils.goBookDetail(mContext, id, bean.getSourceType());
                }
            }
        });
        isPre = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // isPre is cleared after the first request, so later visibility changes do not reload;
        // further pages come only from load-more.
        if (isPre && isVisible) {
            getData();
            isPre = false;
        }
    }

    private void getData() {
        if (1 == showType) {
            mPresenter.getItemList(page, topicId, ParamContent.EBOOK);
        } else {
            mPresenter.getEbookPage(page, firstCateId, null, null);
        }
    }

    /**
     * Page 1 replaces the accumulated list and later pages append to it. A null list adds nothing
     * but still updates the empty state. Passing a new ArrayList keeps the adapter from holding
     * ebookList itself, so the next clear or addAll does not change the adapter's data.
     */
    private void showList(List<EbookBean> list, boolean more) {
        if (page == 1) {
            ebookList.clear();
        }
        if (list != null) {
            ebookList.addAll(list);
        }
        bookAdapter.setData(new ArrayList<>(ebookList));
        boolean empty = ebookList.isEmpty();
        lv_content.setVisibility(empty ? View.GONE : View.VISIBLE);
        view_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
        ll_refresh.setEnableLoadMore(more);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetEbookPageSuccess(EBookData data) {
        // A null data is handled as an empty page with total 0. The false passed to showList is
        // overridden next: with totalCount 25, load-more stays on at 20 loaded items and turns off
        // at 25.
        List<EbookBean> list = data != null ? data.getList() : null;
        int total = data != null ? data.getTotalCount() : 0;
        showList(list, false);
        ll_refresh.setEnableLoadMore(ebookList.size() < total);
    }

    @Override
    public void onGetEbookListSuccess(List<EbookBean> data) {
        // A bare list: a full page of 10 means there may be more.
        showList(data, data != null && data.size() >= 10);
    }

    @Override
    public void onGetEbookError(String msg) {
        // Page 1 is never decremented, so page stays at least 1. After a failed load of page 3 it
        // returns to 2, and the next load-more asks for 3 again.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onCategorySuccess(List<CategoryData> data) {
    }
}
