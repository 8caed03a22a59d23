/*
 * Shows a paged list of all activities, loaded one page at a time through ActivityListPresenter.
 * initData sets up the list and refresh layout and requests page 1. Pull-to-refresh resets the
 * page to 1, and load-more moves it on by one before each request. The presenter reports back
 * through onGetSuccess or onGetError, which replace or append rows, switch load-more on or off and
 * show the empty view. Tapping a row opens a detail screen chosen by the item's type, and the
 * right icon opens the activity search.
 */
package com.book.chinaNuclearRead.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.ActivityListAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.ActivityBean;
import com.book.chinaNuclearRead.bean.ActivityData;
import com.book.chinaNuclearRead.community.SearchActivityActivity;
import com.book.chinaNuclearRead.presenter.ActivityListPresenter;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/*
* 所有的活动列表
* */
public class AllActivityListActivity extends BaseActivity<ActivityListPresenter> implements ActivityListPresenter.ActivityListView {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_top_title)
    TextView tv_top_title;

    @BindView(R.id.iv_right)
    ImageView iv_right;//搜索

    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;

    @BindView(R.id.lv_content)
    RecyclerView lv_content;

    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    private ActivityListAdapter adapter;

    /**
     * The page counter starts at 1. Load-more raises it before the request, and an empty or failed
     * later page steps it back, so the next attempt asks for the same page again.
     */
    private int page = 1;
    /**
     * Taken from the response to page 1. The item click handler and the last-page check both read
     * it.
     */
    private List<ActivityBean> beanList;

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_list;
    }

    @Override
    protected ActivityListPresenter createPresenter() {
        return new ActivityListPresenter(this);
    }

    @Override
    protected void initData() {
        tv_top_title.setText("活动");
        iv_right.setImageResource(R.mipmap.icon_small_search_aaa);
        iv_right.setVisibility(View.VISIBLE);

        ll_refresh.setEnableRefresh(true);
        // Load-more stays off until a response shows that more items remain.
        ll_refresh.setEnableLoadMore(false);
        adapter = new ActivityListAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        BGADivider divider = BGADivider.newBitmapDivider();
        divider.setSizeDp(10);
        divider.setColorResource(R.color.color_EAEAEA_80,false);
        lv_content.addItemDecoration(divider);
        lv_content.setAdapter(adapter);
        initListener();

        // The first request always asks for page 1. The result arrives through onGetSuccess or
        // onGetError.
        mPresenter.getTopicPage(page);
    }

    private void initListener() {
        ll_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // A refresh starts over from page 1, so onGetSuccess replaces the rows instead of
                // adding to them.
                mPresenter.getTopicPage(page);
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                mPresenter.getTopicPage(page);
            }
        });

        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Clicks that arrive before the first page loads are ignored because beanList is
                // still null.
                if (beanList != null && beanList.size() >= position) {
                    String id = beanList.get(position).getId();
                    String type = beanList.get(position).getType();
                    if (ParamContent.TOPIC.equals(type) || ParamContent.STUDY.equals(type)) {
                        // Topic and study items open the essay details with their id and type.
                        // This check stands apart from the chain below, so the later checks still
                        // run for the same item.
                        JumpUtils.goEssayDetails(mContext, id,type);
                    }
                    if (ParamContent.VOTE.equals(type)) {
                        JumpUtils.goVoteDetail(mContext, id);
                    } else if (ParamContent.SURVEY.equals(type) || ParamContent.QUESTIONNAIRE.equals(type)) {
                        JumpUtils.goSurveyDetail(mContext, id, type);
                    } else if ("live".equals(type)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        startActivity(LiveActivity.class,bundle);
                    }

                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_right) {
            // Search opens with an empty bundle, so no query is passed on.
            startActivity(SearchActivityActivity.class, new Bundle());
        }
    }

    @Override
    public void onGetSuccess(ActivityData bean) {
        // There are three outcomes: rows came back; an empty later page means there is no more
        // data; an empty first page shows the empty view.
        if (bean != null && bean.getList() != null && bean.getList().size() > 0){
            lv_content.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            List<ActivityBean> list = bean.getList();
            // Page 1 replaces the adapter data and the beanList reference. Later pages are
            // appended to the adapter.
            if (page == 1) {//赋值
                beanList = list;
                adapter.setData(list);
            } else {//添加
                adapter.addMoreData(list);
            }
            // Load-more is switched off once the count matches the total. For example, a total of
            // 25 with 25 items held turns it off, while 10 of 25 keeps it on.
            if (bean.getTotalCount() == beanList.size()) {//最后一页
                ll_refresh.setEnableLoadMore(false);
            } else {
                ll_refresh.setEnableLoadMore(true);
            }
        } else if (page > 1) {//没有更多
            // The counter was raised before this request, so it is stepped back, for example from
            // 3 to 2, and load-more stops.
            page = page - 1;
            ll_refresh.setEnableLoadMore(false);
        } else {
            lv_content.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }
        // Both calls run on every path, because the response may come from either a refresh or a
        // load-more, and the spinner must stop either way.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetError(String msg) {
        // A failure on page 1 shows the empty view. A failure on a later page keeps the rows
        // already shown and only steps the counter back.
        if (page == 1) {//赋值
            lv_content.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        } else {//添加
            page = page - 1;
        }
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }
}
