/*
 * Lists lives page by page, filtered by a row of category tags, with pull-to-refresh, load-more
 * and a reserve button on each row. initData asks for the live categories and loads page 1 of all
 * lives at once. onCategorySuccess then fills the tags. A tag tap, a refresh or a load-more sets
 * page and categoryId and calls load. A reserve tap stores its row in pos until onSaveAppSuccess
 * updates that row.
 */
package com.book.chinaNuclearRead.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.LiveAdapter;
import com.book.chinaNuclearRead.adapter.SearchTagAdapter;
import com.book.chinaNuclearRead.base.BaseFragment;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.LiveBean;
import com.book.chinaNuclearRead.bean.LiveData;
import com.book.chinaNuclearRead.presenter.LivePresenter;
import com.book.chinaNuclearRead.presenter.view.LiveView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.book.chinaNuclearRead.utils.StaticUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播 tab: lives filtered by category (全部 first), paged, with 预约; a course opens its detail,
 * other lives go through the live jump.
 */
public class LiveListFragment extends BaseFragment<LivePresenter> implements LiveView {
    @BindView(R.id.lv_tag)
    RecyclerView lv_tag;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * The page last requested, starting at 1. Load-more raises it before the request, and an error
     * lowers it again.
     */
    private int page = 1;
    /**
     * The row whose reservation is in flight, or -1 when none is. It is set before actSaveApp so
     * the success callback knows which row to update.
     */
    private int pos = -1;
    /**
     * null asks for all categories. Otherwise it holds the id of the selected tag's category.
     */
    private String categoryId;
    private SearchTagAdapter tagAdapter;
    private LiveAdapter liveAdapter;
    /**
     * Never null once onCategorySuccess has run. Tag position n maps to entry n - 1.
     */
    private List<CategoryData> categoryList;
    private List<LiveBean> liveList;

    @Override
    protected int getLayoutId() {
        return R.layout.fra_live_list;
    }

    @Override
    protected LivePresenter createPresenter() {
        return new LivePresenter(this);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        ll_refresh.setEnableLoadMore(false);
        tagAdapter = new SearchTagAdapter(lv_tag, 0);
        lv_tag.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        lv_tag.setAdapter(tagAdapter);
        liveAdapter = new LiveAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(liveAdapter);

        tagAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                tagAdapter.setSelectedList(position);
                // Tag 0 is 全部; tag n is category n - 1.
                categoryId = position == 0 ? null : categoryList.get(position - 1).getId();
                // A new filter starts over at page 1, so its result replaces the list.
                page = 1;
                load();
            }
        });
        ll_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                load();
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page goes up before the call. If the call fails, onGetLiveError brings it back
                // down.
                page++;
                load();
            }
        });
        liveAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (liveList == null || liveList.size() <= position) {
                    return;
                }
                LiveBean bean = liveList.get(position);
                if ("course".equals(bean.getCourseType())) {
                    JumpUtils.goLiveDetail(mContext, bean.getId());
                } else {
                    StaticUtil.setLiveJump(mContext, bean.getStatus(), bean.getViewUrl(), bean.getId(), 0);
                }
            }
        });
        liveAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Reserves only through the tv_order child, only for a row in range, and only if
                // the row is not already reserved. Taps on a reserved row are ignored.
                if (childView.getId() == R.id.tv_order && liveList != null && liveList.size() > position
                        && !liveList.get(position).isHasApp()) {
                    pos = position;
                    mPresenter.actSaveApp(liveList.get(position).getId());
                }
            }
        });
        // Both requests go out together. The first list load does not wait for the tags and uses
        // the initial null categoryId, which means 全部.
        mPresenter.getCategoryList(ParamContent.LIVE);
        load();
    }

    private void load() {
        // Only page and categoryId are sent. The other arguments are null.
        mPresenter.getLivePage(page, null, null, categoryId, null);
    }

    @Override
    public void onCategorySuccess(List<CategoryData> data) {
        // A null result counts as empty, which leaves only the 全部 tag.
        categoryList = data == null ? new ArrayList<CategoryData>() : data;
        List<String> names = new ArrayList<>();
        names.add("全部");
        for (CategoryData c : categoryList) {
            names.add(c.getName());
        }
        tagAdapter.setData(names);
    }

    @Override
    public void onGetLivePageSuccess(LiveData data) {
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            if (page == 1) {
                liveList = data.getList();
                liveAdapter.setData(liveList);
            } else {
                liveAdapter.addMoreData(data.getList());
            }
            // Example: a totalCount of 12 and a first page of 10 give 12 != 10, so load-more stays
            // on. It turns off once the compared size reaches 12.
            ll_refresh.setEnableLoadMore(data.getTotalCount() != liveList.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
            ll_refresh.setEnableLoadMore(false);
        }
        // Both finish calls run on every outcome, because either gesture may have started this
        // load.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetLiveError(String msg) {
        if (page != 1) {
            // Stepping back means the next load-more asks again for the page that failed. Page 1
            // stays at 1.
            page--;
        }
        showToast(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onSaveAppSuccess(Object data) {
        // pos is -1 when no reservation from this list is pending, so a success then changes
        // nothing. Otherwise the row goes to changeStatus once and pos is reset.
        if (pos != -1) {
            liveAdapter.changeStatus(pos);
            pos = -1;
        }
    }

    @Override
    public void showError(String msg) {
        // Adds a toast of the message after the base class's handling.
        super.showError(msg);
        showToast(msg);
    }
}
