/*
 * Shows a paged list of topics related to the source id passed in the launching intent, fetched
 * through the presenter with the RELATED kind. initData builds the adapter and asks for page 1.
 * The presenter answers through onGetPageSuccess or onGetError, which fill or extend the list,
 * switch between the list and the empty view, and turn load-more on or off. The page counter is
 * shared state: the load-more listener raises it before each request, and the callbacks read it to
 * choose between replacing and appending, or lower it again after a failed later page. Tapping a
 * row opens that topic's detail, and the right header icon opens topic search with type "column".
 */
package com.book.chinaNuclearRead.book.topic;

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
import com.book.chinaNuclearRead.adapter.TopicAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.TopicBean;
import com.book.chinaNuclearRead.bean.TopicData;
import com.book.chinaNuclearRead.presenter.TopicListPresenter;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 专题列表
 */
public class BookTopicListActivity extends BaseActivity<TopicListPresenter> implements TopicListPresenter.TopicListView {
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
    private TopicAdapter adapter;
    /**
     * Starts at 1, and the callbacks treat page 1 as the response that replaces the list.
     */
    private int page=1;
    private String sourceId;
    /**
     * Set only from the page-1 response, and used for row taps and the total-count check.
     */
    private List<TopicBean> list;
    @Override
    protected TopicListPresenter createPresenter() {
        return new TopicListPresenter(this);
    }

    @Override
    protected void initData() {
        // The intent must carry extras, because getExtras() returns null without them; a missing
        // "id" becomes an empty string.
        sourceId=getIntent().getExtras().getString("id","");
        tv_top_title.setText("相关专栏");
        // Both gestures stay off until a response shows that more pages remain.
        ll_refresh.setEnableLoadMore(false);
        ll_refresh.setEnableRefresh(false);
        adapter=new TopicAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        lv_content.setAdapter(adapter);
        mPresenter.bookTopicGetPage(page, ParamContent.RELATED,sourceId);
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if(list!=null&&list.size()>=position){
                    JumpUtils.goTopicDetail(mContext,list.get(position).getId(),list.get(position).getTopicName());
                }
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so the callbacks see the page being loaded; onGetError
                // lowers it again.
                page++;
                mPresenter.bookTopicGetPage(page,ParamContent.RELATED,sourceId);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_list;
    }
    @OnClick({R.id.iv_back,R.id.iv_right})
    void onClick(View v){
        int id = v.getId();
        if(id == R.id.iv_back){
            finish();
        }else if(id == R.id.iv_right){
            Bundle bundle=new Bundle();
            bundle.putString("type","column");
            startActivity(SearchTopicActivity.class,bundle);
        }
    }

    @Override
    public void onGetPageSuccess(TopicData o) {
        if(o!=null&&o.getList()!=null&&o.getList().size()>0){
            ll_refresh.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            List<TopicBean> list=o.getList();
            // The first page replaces the adapter's data, and later pages are appended.
            if(page==1){
                this.list=list;
                adapter.setData(list);
            }else{
                adapter.addMoreData(list);
            }
            // For example, with totalCount 25 and 25 items held, load-more is switched off; any
            // other count keeps it on.
            if(o.getTotalCount()==this.list.size()){
                ll_refresh.setEnableLoadMore(false);
            }else{
                ll_refresh.setEnableLoadMore(true);
            }
        }else if(page==1){
            ll_refresh.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }
        // Both indicators are stopped, because either a refresh or a load-more may have triggered
        // this response.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetError(String o) {
        // A failed first page shows the empty view. A failed later page lowers the counter so the
        // next load-more asks for that page again.
        if(page==1){
            ll_refresh.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }else{
            page--;
        }
        ll_refresh.finishLoadMore();
    }
}
