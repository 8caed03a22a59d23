/*
 * Lets the user filter e-books by a first-level category row and an optional second row of that
 * category's children, and pages the matching books below. lazyLoad asks for the categories once.
 * onCategorySuccess then builds row one with a leading 全部 entry, applies currIndex, fills row two
 * and requests page 1. Tag taps change firstCateId or lastCateId and restart at page 1, load-more
 * advances page, and every request sends both ids through getEbookPage.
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
import com.book.chinaNuclearRead.adapter.TagAdapter;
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
 * E-book list with two category rows (first level, then its children); every filter change
 * restarts at page 1. Tap opens the book detail.
 */
public class BookListFragment extends LazyFragment<BookListPresenter> implements BookListView {
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_tag_1)
    RecyclerView lv_tag_1;
    @BindView(R.id.lv_tag_2)
    RecyclerView lv_tag_2;
    @BindView(R.id.lv_tag_3)
    RecyclerView lv_tag_3;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    private TagAdapter tag1Adapter;
    private TagAdapter tag2Adapter;
    private BookVAdapter bookAdapter;
    /**
     * The row contents are held here so tap positions map back to categories; once categories
     * arrive, tag1List starts with the 全部 entry.
     */
    private List<CategoryData> tag1List = new ArrayList<>();
    private List<CategoryData> tag2List = new ArrayList<>();
    /**
     * Stays null until the first non-empty page arrives, which is why the item click checks it.
     */
    private List<EbookBean> ebookList;
    /**
     * firstCateId comes from the selected first-row entry and lastCateId from the second row;
     * setTag2Data resets lastCateId whenever the first row changes.
     */
    private String firstCateId, lastCateId;
    /**
     * currIndex is the first-level category selected when the categories arrive (0 = 全部).
     */
    private int page = 1, currIndex = 0;

    public BookListFragment() {
    }

    public BookListFragment(int currIndex) {
        this.currIndex = currIndex;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_class_list;
    }

    @Override
    protected BookListPresenter createPresenter() {
        return new BookListPresenter(this);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        tag1Adapter = new TagAdapter(lv_tag_1, 0);
        lv_tag_1.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        lv_tag_1.setAdapter(tag1Adapter);
        tag2Adapter = new TagAdapter(lv_tag_2, 0);
        lv_tag_2.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        lv_tag_2.setAdapter(tag2Adapter);
        // Only two category rows are used, so the third row in the layout stays hidden.
        lv_tag_3.setVisibility(View.GONE);
        bookAdapter = new BookVAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setNestedScrollingEnabled(false);
        lv_content.setAdapter(bookAdapter);
        initListener();
        isPre = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Categories are fetched once; the first page follows from onCategorySuccess.
        if (isPre && isVisible) {
            mPresenter.getCategoryList(ParamContent.EBOOK);
            isPre = false;
        }
    }

    /**
     * Sends the current page with both category ids; the third filter is always null here.
     */
    private void getData() {
        mPresenter.getEbookPage(page, firstCateId, lastCateId, null);
    }

    private void initListener() {
        // setTag2Data runs before getData, so the request already carries the cleared lastCateId.
        // page resets to 1 so the response replaces the list instead of appending to it.
        tag1Adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                tag1Adapter.setSelectedList(position);
                firstCateId = tag1List.get(position).getId();
                setTag2Data(position);
                page = 1;
                getData();
            }
        });
        // A second-row tap keeps firstCateId and narrows by the child id, again starting from page
        // 1.
        tag2Adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                tag2Adapter.setSelectedList(position);
                lastCateId = tag2List.get(position).getId();
                page = 1;
                getData();
            }
        });
        bookAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (ebookList != null && ebookList.size() > position) {
                    JumpUtils.goBookDetail(mContext, ebookList.get(position));
                }
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request; onGetEbookError steps it back if the
                // request fails.
                page++;
                getData();
            }
        });
    }

    /**
     * Fills the second row with the children of the selected first-level category, headed by 全部.
     */
    private void setTag2Data(int fIndex) {
        // lastCateId is cleared up front so a first-row change never keeps a child id from another
        // parent.
        tag2List.clear();
        lastCateId = "";
        if (tag1List.get(fIndex).getChildren() != null && tag1List.get(fIndex).getChildren().size() > 0) {
            tag2List.add(new CategoryData("", getString(R.string.txt_all)));
            tag2List.addAll(tag1List.get(fIndex).getChildren());
            tag2Adapter.setData(tag2List);
            tag2Adapter.setSelectedList(0);
            lv_tag_2.setVisibility(View.VISIBLE);
        } else {
            lv_tag_2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCategorySuccess(List<CategoryData> data) {
        tag1List.clear();
        tag1List.add(new CategoryData("", getString(R.string.txt_all)));
        if (data != null) {
            tag1List.addAll(data);
        }
        // Clamps a bad index to 0. With currIndex 5 and three categories from the server, tag1List
        // holds four entries, so 全部 is selected instead.
        if (currIndex < 0 || currIndex >= tag1List.size()) {
            currIndex = 0;
        }
        tag1Adapter.setData(tag1List);
        tag1Adapter.setSelectedList(currIndex);
        firstCateId = tag1List.get(currIndex).getId();
        setTag2Data(currIndex);
        page = 1;
        getData();
    }

    @Override
    public void onGetEbookPageSuccess(EBookData o) {
        // A non-empty response shows the list: page 1 replaces the data and later pages append
        // through addMoreData. Load-more stays on while totalCount differs from the size of
        // ebookList.
        if (o != null && o.getList() != null && o.getList().size() > 0) {
            lv_content.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            if (page == 1) {
                ebookList = o.getList();
                bookAdapter.setData(ebookList);
            } else {
                bookAdapter.addMoreData(o.getList());
            }
            ll_refresh.setEnableLoadMore(o.getTotalCount() != ebookList.size());
        } else if (page == 1) {
            lv_content.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
            ll_refresh.setEnableLoadMore(false);
        }
        // Both finish calls run on every path, so an active load-more ends whatever the response
        // held.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetEbookListSuccess(List<EbookBean> data) {
    }

    @Override
    public void onGetEbookError(String msg) {
        // Page 1 is kept, so page never drops below 1. A failed page 2 goes back to 1, and the
        // next load-more asks for 2 again.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }
}
