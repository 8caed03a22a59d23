/*
 * Shows a paged, pull-to-refresh list of activities and opens the tapped one. initData wires the
 * list and both gestures, then load asks ActivityListPresenter for the current page, filtered by
 * type or unfiltered when type is null. The presenter answers through onGetSuccess or onGetError.
 * These fill or extend the adapter, switch between list and empty view, and end whichever gesture
 * is running. All of them share the page field: refresh resets it to 1, load more raises it before
 * the request, and an error lowers it again.
 */
package com.book.chinaNuclearRead.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.activity.LiveActivity;
import com.book.chinaNuclearRead.adapter.ActivityListAdapter;
import com.book.chinaNuclearRead.base.BaseFragment;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.ActivityBean;
import com.book.chinaNuclearRead.bean.ActivityData;
import com.book.chinaNuclearRead.presenter.ActivityListPresenter;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Paged activities of one kind (index 0 话题, 1 投票, 2 问卷), or of all kinds when no kind is
 * given; a tap opens the activity by its type.
 */
public class ActivityListFragment extends BaseFragment<ActivityListPresenter> implements ActivityListPresenter.ActivityListView {
    private static final String[] TYPES = {ParamContent.TOPIC, ParamContent.VOTE, ParamContent.QUESTIONNAIRE};

    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * null: all activities.
     */
    private String type;
    private int page = 1;
    private ActivityListAdapter adapter;
    private List<ActivityBean> beanList;

    public ActivityListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment is built through the no-argument constructor, which leaves type
        // null; reading it back here keeps the filter instead of falling back to all activities.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
    }

    public ActivityListFragment(int index) {
        // The index picks from TYPES, so it must be 0, 1 or 2 (1 selects ParamContent.VOTE); any
        // other value throws ArrayIndexOutOfBoundsException.
        this.type = TYPES[index];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_refresh;
    }

    @Override
    protected ActivityListPresenter createPresenter() {
        return new ActivityListPresenter(this);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // Load more stays off until a first page reports that more items exist.
        ll_refresh.setEnableLoadMore(false);
        adapter = new ActivityListAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(adapter);
        ll_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1, so onGetSuccess replaces the list instead
                // of appending.
                page = 1;
                load();
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; onGetError lowers it again so the next
                // load more asks for the same page.
                page++;
                load();
            }
        });
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Taps on rows that beanList does not cover, such as before any first page, are
                // ignored.
                if (beanList == null || beanList.size() <= position) {
                    return;
                }
                String id = beanList.get(position).getId();
                // This local type shadows the field, so the destination follows each item's own
                // kind. The unfiltered list can therefore also open study, survey and live items,
                // and an unknown kind does nothing.
                String type = beanList.get(position).getType();
                if (ParamContent.TOPIC.equals(type) || ParamContent.STUDY.equals(type)) {
                    JumpUtils.goEssayDetails(mContext, id, type);
                } else if (ParamContent.VOTE.equals(type)) {
                    JumpUtils.goVoteDetail(mContext, id);
                } else if (ParamContent.SURVEY.equals(type) || ParamContent.QUESTIONNAIRE.equals(type)) {
                    JumpUtils.goSurveyDetail(mContext, id, type);
                } else if (ParamContent.LIVE.equals(type)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    startActivity(LiveActivity.class, bundle);
                }
            }
        });
        load();
    }

    private void load() {
        if (type == null) {
            mPresenter.getTopicPage(page);
        } else {
            mPresenter.getTopicPage(type, page);
        }
    }

    @Override
    public void onGetSuccess(ActivityData data) {
        // Only page 1 shows the empty view when no items come back; an empty later page leaves the
        // shown list untouched.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            if (page == 1) {
                beanList = data.getList();
                adapter.setData(beanList);
            } else {
                adapter.addMoreData(data.getList());
            }
            // Load more stays enabled while the reported total count differs from the size of
            // beanList.
            ll_refresh.setEnableLoadMore(data.getTotalCount() != beanList.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        // Both are ended because the response may answer either a refresh or a load more.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetError(String msg) {
        // Page 1 is never lowered, so a failed refresh retries page 1.
        if (page != 1) {
            page--;
        }
        showToast(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }
}
