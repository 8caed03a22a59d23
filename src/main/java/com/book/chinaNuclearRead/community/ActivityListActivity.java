/*
 * Shows a paged, pull-to-refresh list of community activities of one type, read from the intent
 * extras under "type". initData sets the title and list, wires the listeners, then asks the
 * presenter for page 1, and the presenter answers through onGetSuccess or onGetError. The page
 * field is shared by the refresh, load-more and callback code: the listeners set it before each
 * request, and the callbacks read it to decide whether to replace or append rows, rolling it back
 * when a later page fails. Item taps and the search button pass the same type on to the detail and
 * search screens.
 */
package com.book.chinaNuclearRead.community;

import android.os.Bundle;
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

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.ActivityListAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.ActivityBean;
import com.book.chinaNuclearRead.bean.ActivityData;
import com.book.chinaNuclearRead.presenter.ActivityListPresenter;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ActivityListActivity extends BaseActivity<ActivityListPresenter> implements ActivityListPresenter.ActivityListView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * Page last requested; starts at 1, goes back to 1 on refresh, and is decremented when a later
     * page fails.
     */
    private int page = 1;
    private ActivityListAdapter adapter;
    /**
     * Activity category from the launching intent; it picks the title, the presenter query and the
     * detail screen for a tapped item.
     */
    private String type;
    /**
     * Local copy of all loaded rows, used to map a tapped position to an id; null until the first
     * non-empty page arrives.
     */
    private List<ActivityBean> beanList;

    @Override
    protected ActivityListPresenter createPresenter() {
        return new ActivityListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_list;
    }

    @Override
    protected void initData() {
        // The intent must carry extras; a missing "type" key leaves type null, and switching on a
        // null String throws NullPointerException.
        type = getIntent().getExtras().getString("type");
        iv_right.setImageResource(R.mipmap.icon_small_search_aaa);
        iv_right.setVisibility(View.VISIBLE);
        // A type outside these five cases leaves the title as the layout set it.
        switch(type){
            case "topic":
                tv_top_title.setText("征文");
                break;
            case "vote":
                tv_top_title.setText("投票");
                break;
            case "survey":
                tv_top_title.setText("答题");
                break;
            case "questionnaire":
                tv_top_title.setText("问卷");
                break;
            case "study":
                tv_top_title.setText("学习");
                break;
        }
        ll_refresh.setEnableRefresh(true);
        // Load-more starts disabled; onGetSuccess turns it on only while fewer rows are loaded
        // than the server total.
        ll_refresh.setEnableLoadMore(false);
        adapter = new ActivityListAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(adapter);
        initListener();
        mPresenter.getTopicPage(type,page);

    }

    private void initListener(){

        ll_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onGetSuccess replace the list rather than append to it.
                page = 1;
                mPresenter.getTopicPage(type,page);
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; onGetError undoes it if the page fails, so the
                // next load-more asks for the same page again.
                page++;
                mPresenter.getTopicPage(type,page);
            }
        });
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Ignores taps before any data has arrived, or on a position past the local copy.
                if(beanList!=null&&beanList.size()>position){
                    String id = beanList.get(position).getId();
                    // Topic and study share the essay detail screen, and vote, survey and
                    // questionnaire are handled below, so a given type matches at most one jump;
                    // any other type opens nothing.
                    if(ParamContent.TOPIC.equals(type)||ParamContent.STUDY.equals(type)){
                        JumpUtils.goEssayDetails(mContext,id,type);
                    }
                    if(ParamContent.VOTE.equals(type)){
                        JumpUtils.goVoteDetail(mContext,id);
                    }else if(ParamContent.SURVEY.equals(type)||ParamContent.QUESTIONNAIRE.equals(type)){
                        JumpUtils.goSurveyDetail(mContext,id,type);
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_back,R.id.iv_right})
    void onClick(View view){
        switch(view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                Bundle bundle = new Bundle();
                // The search screen gets the current type under the same "type" key this screen
                // reads.
                bundle.putString("type",type);
                startActivity(SearchActivityActivity.class,bundle);
                break;
        }
    }

    @Override
    public void onGetSuccess(ActivityData data) {
        if(data!=null&&data.getList()!=null&&data.getList().size()>0){
            lv_content.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            List<ActivityBean> list = data.getList();
            // Page 1 replaces both beanList and the adapter data. Later pages append to both.
            if(page ==1){
                beanList = new ArrayList<>(list);
                adapter.setData(list);
            }else{
                beanList.addAll(list);
                adapter.addMoreData(list);
            }
            // Load-more stays on until the local count reaches the server total; for example, with
            // a total of 25 and 10 rows per page, it is on after pages 1 and 2 (10, then 20 rows)
            // and off after page 3 (25 rows).
            if(data.getTotalCount()== beanList.size()){
                ll_refresh.setEnableLoadMore(false);
            }else{
                ll_refresh.setEnableLoadMore(true);
            }
        }else{
            // An empty or null result hides the list on page 1; on later pages it ends load-more.
            if(page ==1){
                lv_content.setVisibility(View.GONE);
                view_empty.setVisibility(View.VISIBLE);
            }else{
                ll_refresh.setEnableLoadMore(false);
            }
        }
        // Both finish calls run on every path, so whichever spinner started this request stops.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetError(String msg) {
        if(page ==1){
            lv_content.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }else{
            // Rolls back the increment from onLoadMore so a retry asks for the same page; rows
            // already shown stay visible.
            page--;
        }
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }
}
