/*
 * Lists e-books page by page for the recommendType passed in the intent, titled 新书推荐 for "new" and
 * 经典推荐 otherwise. initData sets up the list and asks BookListPresenter for page 1, and each
 * load-more raises page and asks for the next one. Results come back through the BookListView
 * callbacks, which fill or extend the adapter, toggle the empty view and stop the refresh footer.
 * Tapping a row opens that book's detail.
 */
package com.book.chinaNuclearRead.book;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.BookVAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.EBookData;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.presenter.BookListPresenter;
import com.book.chinaNuclearRead.presenter.view.BookListView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 经典推荐 / 新书推荐: paged e-books of one recommendType ("hot" or "new"); tap opens the detail.
 */
public class NewBooksActivity extends BaseActivity<BookListPresenter> implements BookListView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * 1-based page of the last request; raised before each load-more request and lowered again if
     * that request fails.
     */
    private int page = 1;
    private String recommendType;
    /**
     * Books of the first page as handed to the adapter; null until page 1 succeeds with data.
     */
    private List<EbookBean> ebookList;
    private BookVAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_list;
    }

    @Override
    protected BookListPresenter createPresenter() {
        return new BookListPresenter(this);
    }

    @Override
    protected void initData() {
        recommendType = getIntent().getStringExtra("recommendType");
        // Any value other than "new", including a missing extra (null), gets the 经典推荐 title.
        tv_top_title.setText("new".equals(recommendType) ? "新书推荐" : "经典推荐");
        iv_right.setVisibility(View.GONE);
        tv_tip.setVisibility(View.GONE);
        // Pull-to-refresh stays off, and load more is turned on only once a page reports more
        // books than are held.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        adapter = new BookVAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        lv_content.setAdapter(adapter);
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Ignores taps before page 1 has loaded or at positions past the end of ebookList.
                if (ebookList != null && ebookList.size() > position) {
                    JumpUtils.goBookDetail(mContext, ebookList.get(position));
                }
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                mPresenter.getEbookPage(page, null, null, recommendType);
            }
        });
        // The two middle arguments go as null here and in load more; only page and recommendType
        // vary.
        mPresenter.getEbookPage(page, null, null, recommendType);
    }

    @OnClick({R.id.iv_back})
    void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onGetEbookPageSuccess(EBookData o) {
        if (o != null && o.getList() != null && o.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            if (page == 1) {
                ebookList = o.getList();
                adapter.setData(ebookList);
            } else {
                adapter.addMoreData(o.getList());
            }
            // Example: totalCount 25 with 10 held keeps load more on; once the two counts are
            // equal it turns off.
            ll_refresh.setEnableLoadMore(o.getTotalCount() != ebookList.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        // Both finish calls run on every reply so the footer stops its loading state after each
        // one.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetEbookError(String msg) {
        // A failed later page is stepped back so load more asks for it again.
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

    @Override
    public void onGetEbookListSuccess(List<EbookBean> data) {
    }
}
