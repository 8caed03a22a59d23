/*
 * Shows a paged list of topics inside a LazyFragment. The type field picks the mode: null fetches
 * through bookTopicGetPage, keeps the entry row and subscribes to EventBus, while any type fetches
 * through bookTopicGetPage3, hides the entry row, and for TOPIC uses TopicMainListAdapter with a
 * clickable ll_more child. initData wires the list and marks the data as pending, lazyLoad sends
 * the first request once the fragment is visible, and load more asks for later pages. The
 * TopicListView callbacks then fill the adapter and toggle the empty view.
 */
package com.book.chinaNuclearRead.book.topic;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.TopicAdapter;
import com.book.chinaNuclearRead.adapter.TopicMainListAdapter;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.LazyFragment;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.TopicBean;
import com.book.chinaNuclearRead.bean.TopicData;
import com.book.chinaNuclearRead.bean.event.CommEvent;
import com.book.chinaNuclearRead.presenter.TopicListPresenter;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged topic list. Without a type it is the home 专栏 tab: the entries 热门话题 / 最新推送 / 核专家
 * (JumpUtils.goTopic tags 0-2) above the column list. With a type it lists that type only; topics
 * of type TOPIC open their resource list, the others their detail.
 */
public class TopicListFragment extends LazyFragment<TopicListPresenter> implements TopicListPresenter.TopicListView {
    @BindView(R.id.ll_entry)
    LinearLayout ll_entry;
    @BindView(R.id.tv_hot_topic)
    TextView tv_hot_topic;
    @BindView(R.id.tv_new_push)
    TextView tv_new_push;
    @BindView(R.id.tv_expert)
    TextView tv_expert;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * null for the home tab (type "column" with the entry row).
     */
    private String type;
    /**
     * 1-based; incremented before a load-more request and decremented again when that request
     * fails.
     */
    private int page = 1;
    /**
     * The first page's items, used to resolve tapped positions in openTopic and to decide whether
     * more pages remain.
     */
    private List<TopicBean> list;
    private BGARecyclerViewAdapter<TopicBean> adapter;

    /**
     * Needed for the system to recreate the fragment; type then comes back from the saved state in
     * onCreate.
     */
    public TopicListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on recreation; without this a recreated typed fragment would come back with type
        // null and act as the home tab.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
    }

    public TopicListFragment(String type) {
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_topic_list;
    }

    @Override
    protected TopicListPresenter createPresenter() {
        return new TopicListPresenter(this);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        if (type == null) {
            EventBus.getDefault().register(this);
        } else {
            ll_entry.setVisibility(View.GONE);
        }
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Only TOPIC rows get TopicMainListAdapter, whose ll_more child opens the same topic as a
        // tap on the row.
        if (ParamContent.TOPIC.equals(type)) {
            adapter = new TopicMainListAdapter(lv_content);
            adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
                @Override
                public void onItemChildClick(ViewGroup parent, View childView, int position) {
                    if (childView.getId() == R.id.ll_more) {
                        openTopic(position);
                    }
                }
            });
        } else {
            adapter = new TopicAdapter(lv_content);
        }
        lv_content.setAdapter(adapter);
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                openTopic(position);
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getData();
            }
        });
        // Marks the first page as pending; if the fragment is not visible yet, the request waits
        // for a later lazyLoad call.
        isPre = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // isPre is cleared after the request, so the first page is fetched at most once this way;
        // later pages come only from load more.
        if (isPre && isVisible) {
            getData();
            isPre = false;
        }
    }

    private void getData() {
        if (type == null) {
            mPresenter.bookTopicGetPage(page);
        } else {
            mPresenter.bookTopicGetPage3(page, type);
        }
    }

    private void openTopic(int position) {
        // Ignores positions outside list, including taps before any data arrived.
        if (list == null || list.size() <= position) return;
        TopicBean bean = list.get(position);
        if (ParamContent.TOPIC.equals(type)) {
            // TOPIC rows open through goTopic with the row's data; every other mode, including the
            // home tab, opens goTopicDetail.
            JumpUtils.goTopic(mContext, bean.getId(), bean.getTopicName(), bean.getTopicContent(), bean.getType());
        } else {
            JumpUtils.goTopicDetail(mContext, bean.getId(), bean.getTopicName());
        }
    }

    @OnClick({R.id.tv_hot_topic, R.id.tv_new_push, R.id.tv_expert})
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_hot_topic) {
            // The first argument is the tag 0, 1 or 2 for the three entries; the name and content
            // go as null.
            JumpUtils.goTopic(mContext, 0, null, null);
        } else if (id == R.id.tv_new_push) {
            JumpUtils.goTopic(mContext, 1, null, null);
        } else if (id == R.id.tv_expert) {
            JumpUtils.goTopic(mContext, 2, null, null);
        }
    }

    /**
     * goTopic(tag 1) posts SHOWTOPICTAB plainly right after starting TopicList2Activity, which
     * registers only later: the event is kept as a sticky one for it (the guard stops the re-post
     * from coming back here).
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(CommEvent event) {
        // postSticky stores the event before delivering it, so when it reaches this subscriber
        // again getStickyEvent returns the same object and the condition fails.
        if (Contents.SHOWTOPICTAB.equals(event.type) && EventBus.getDefault().getStickyEvent(CommEvent.class) != event) {
            EventBus.getDefault().postSticky(event);
        }
    }

    @Override
    public void onDestroyView() {
        if (type == null) {
            // Mirrors initData, where only the untyped fragment registers.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onGetPageSuccess(TopicData o) {
        if (o != null && o.getList() != null && o.getList().size() > 0) {
            // The whole refresh layout swaps with view_empty, so an empty first page also hides
            // the load-more footer.
            ll_refresh.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            if (page == 1) {
                list = o.getList();
                adapter.setData(list);
            } else {
                adapter.addMoreData(o.getList());
            }
            // Example: totalCount 12 with 10 held keeps load more on; a totalCount of 10 turns it
            // off.
            ll_refresh.setEnableLoadMore(o.getTotalCount() != list.size());
        } else if (page == 1) {
            ll_refresh.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetError(String msg) {
        // Undoes the increment from load more, keeping page equal to the last page that loaded; a
        // failed first page leaves page at 1.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }
}
