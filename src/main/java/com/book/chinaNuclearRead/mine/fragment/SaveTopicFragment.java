/*
 * Lists the user's saved topics in a vertical list, loaded page by page through
 * SearchAllPresenter.getMyHistoryPage with ParamContent.COLUMN and delivered to
 * onSearchSuccess(SearchData). Pull-to-refresh stays off, and load-more is turned on only after a
 * response holds fewer items than the reported total. As in the other saved-item fragments, the
 * first request waits until the views exist and the fragment is visible. Tapping a topic opens its
 * detail page unless its status marks it off the shelf.
 */
package com.book.chinaNuclearRead.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.SearchTopicAdapter;
import com.book.chinaNuclearRead.base.LazyFragment;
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
 *   专题
 */
public class SaveTopicFragment extends LazyFragment<SearchAllPresenter> implements SearchAllView {

    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    private SearchTopicAdapter adapter;
    /**
     * 1-based page number; only load-more changes it, by incrementing it before each request.
     */
    private int page = 1;
    /**
     * Holds the list delivered with page 1, which clicks and the total-count check read.
     */
    private List<SearchBean> list;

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
        // Refresh is never enabled here, and load-more waits until a response shows more items
        // remain.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        SmartRefreshLayout.LayoutParams params = new SmartRefreshLayout.LayoutParams(SmartRefreshLayout.LayoutParams.MATCH_PARENT, SmartRefreshLayout.LayoutParams.WRAP_CONTENT);
        int margin = SizeUtils.dp2px(8);
        // Adds an 8 dp margin above and below the list, with none at the sides.
        params.setMargins(0,SizeUtils.dp2px(8),0,margin);
        lv_content.setLayoutParams(params);
        adapter = new SearchTopicAdapter(lv_content);
        lv_content.setAdapter(adapter);
        initListener();
        isPre = true;
        lazyLoad();
    }

    private void initListener() {
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                mPresenter.getMyHistoryPage(ParamContent.COLUMN, page);
            }
        });
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Ignores clicks outside the held list, e.g. position 5 when list holds 5 items.
                if (list == null || list.size() <= position) {
                    return;
                }
                // Items with status 1 show the of_the_shelf message instead of opening the topic.
                if (list.get(position).getStatus() == 1) {
                    ToastUtils.showShort(R.string.of_the_shelf);
                } else {
                    JumpUtils.goTopicDetail(mContext, list.get(position).getId(), list.get(position).getName());
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Returns unless the views are ready and the fragment is visible, and clears isPre so this
        // first load runs once.
        if (!isPre || !isVisible) {
            return;
        }
        isPre = false;
        mPresenter.getMyHistoryPage(ParamContent.COLUMN, page);
    }

    @Override
    public void onActFollowSuccess(Object o) {

    }

    /**
     * The SearchData2 overload does nothing in this fragment.
     */
    @Override
    public void onSearchSuccess(SearchData2 searchData2) {

    }

    @Override
    public void onSearchSuccess(SearchData searchData) {
        // An empty response on a later page leaves the list and views as they are; only an empty
        // first page shows the empty view.
        if (searchData != null && searchData.getList() != null && searchData.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            List<SearchBean> inList = searchData.getList();
            if (page == 1) {
                list = inList;
                adapter.setData(inList);
            } else {
                adapter.addMoreData(inList);
            }
            // Load-more is enabled only while the held count differs from the total, e.g. 20 held
            // of 35.
            if (searchData.getTotalCount() == list.size()) {
                ll_refresh.setEnableLoadMore(false);
            } else {
                ll_refresh.setEnableLoadMore(true);
            }
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        // Both finish calls stop whichever indicator was running.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }
}
