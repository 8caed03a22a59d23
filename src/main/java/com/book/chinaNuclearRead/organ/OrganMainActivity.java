/*
 * Shows two lists fed by one presenter: a horizontal strip of experts loaded in one call, and a
 * vertical, paged list of organisations. initData sets up both adapters and their listeners, then
 * requests the expert list and the first organisation page. Results come back through the
 * ExpertListView callbacks. The page counter moves forward before each load-more request and moves
 * back on error. A follow tap stores its row in followIndex, and only a success reply flips that
 * row's follow flag locally.
 */
package com.book.chinaNuclearRead.organ;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.ExpertHomeAdapter;
import com.book.chinaNuclearRead.adapter.HotOrganAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.CompanyBean;
import com.book.chinaNuclearRead.bean.CompanyData;
import com.book.chinaNuclearRead.presenter.ExpertListPresenter;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * Hub of experts and organisations: a row of expert heads (tap opens the expert) above the paged
 * organisations with a follow button (tap opens the organisation).
 */
public class OrganMainActivity extends BaseActivity<ExpertListPresenter> implements ExpertListPresenter.ExpertListView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.lv_expert)
    RecyclerView lv_expert;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * Page of the last organisation request, starting at 1; when it is 1 a reply replaces the list
     * instead of appending to it.
     */
    private int page = 1;
    /**
     * Row whose follow request is in flight, or -1 when there is none.
     */
    private int followIndex = -1;
    private List<CompanyBean> expertList, organList;
    private ExpertHomeAdapter expertAdapter;
    private HotOrganAdapter organAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_organ_main;
    }

    @Override
    protected ExpertListPresenter createPresenter() {
        return new ExpertListPresenter(this);
    }

    @Override
    protected void initData() {
        tv_top_title.setText("专栏");
        // Pull-to-refresh stays off, and load-more stays off until a first page reports that more
        // remain.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        expertAdapter = new ExpertHomeAdapter(lv_expert, -1);
        lv_expert.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        lv_expert.setAdapter(expertAdapter);
        organAdapter = new HotOrganAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(organAdapter);
        expertAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Ignores a tap position past the data list, for example one that comes before the
                // expert list has arrived.
                if (expertList != null && expertList.size() > position) {
                    expertAdapter.setSelectedList(position);
                    JumpUtils.goExpertDetail(mContext, expertList.get(position).getId());
                }
            }
        });
        organAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (organList != null && organList.size() > position) {
                    JumpUtils.goOrganDetail(mContext, organList.get(position).getId());
                }
            }
        });
        organAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only the follow button reacts; other child clicks in a row are ignored.
                if (childView.getId() == R.id.btn_follow && organList != null && organList.size() > position) {
                    followIndex = position;
                    // flag 1 removes the follow, 0 adds it.
                    mPresenter.actFollow(organList.get(position).getId(), organList.get(position).isHasFollow() ? 1 : 0, ParamContent.ORGAN);
                }
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; onGetError rolls it back if the request fails.
                page++;
                mPresenter.getCompanyPage(page, ParamContent.ORGAN);
            }
        });
        mPresenter.getCompanyList(ParamContent.EXPERTS);
        mPresenter.getCompanyPage(page, ParamContent.ORGAN);
    }

    @OnClick({R.id.iv_back})
    void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onCompanyListSuccess(List<CompanyBean> data) {
        expertList = data;
        expertAdapter.setData(data);
        lv_expert.setVisibility(data != null && data.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCompanyPageSuccess(CompanyData o) {
        // A non-empty page hides the empty view. Page 1 replaces the list, and later pages are
        // appended through the adapter.
        if (o != null && o.getList() != null && o.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            if (page == 1) {
                organList = o.getList();
                organAdapter.setData(organList);
            } else {
                organAdapter.addMoreData(o.getList());
            }
            // Load-more stays on while organList's size differs from the reported total; for
            // example, a total of 25 with 25 rows held turns it off.
            ll_refresh.setEnableLoadMore(o.getTotalCount() != organList.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        // Stops whichever indicator is running, so the layout will accept the next load-more.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetError(String msg) {
        // Rolls back the onLoadMore increment so the next load-more asks for the same page: a
        // failed page 3 leaves page at 2, and the next swipe requests 3 again.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onActFollowSuccess(Object o) {
        // The bounds check keeps a stale index from reaching get.
        if (followIndex != -1 && organList != null && organList.size() > followIndex) {
            CompanyBean bean = organList.get(followIndex);
            // The follow state is flipped locally instead of by reloading the page, and only that
            // row is redrawn.
            bean.setHasFollow(!bean.isHasFollow());
            organAdapter.notifyItemChanged(followIndex);
        }
        // Cleared so that a later success with no new tap changes nothing.
        followIndex = -1;
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Clears any pending follow row, so a later onActFollowSuccess cannot flip it.
        followIndex = -1;
        ToastUtils.showLong(msg);
    }
}
