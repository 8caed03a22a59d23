/*
 * Lists experts, or another company type given by the intent, one page at a time, with a follow
 * toggle on each row. page starts at 1; load-more raises it before requesting, and onGetError
 * steps it back so the same page is asked for again next time. followIndex remembers the row whose
 * follow request is pending: onActFollowSuccess flips that row's flag, and both it and showError
 * reset the index to -1.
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
import com.book.chinaNuclearRead.adapter.ExpertAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.CompanyBean;
import com.book.chinaNuclearRead.bean.CompanyData;
import com.book.chinaNuclearRead.presenter.ExpertListPresenter;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Paged experts (`companyType`, EXPERTS when absent) with a follow toggle; tap opens the expert.
 */
public class ExpertListActivity extends BaseActivity<ExpertListPresenter> implements ExpertListPresenter.ExpertListView {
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
     * Sent with both page requests and follow requests, so list and follows stay on the same type.
     */
    private String companyType;
    private int page = 1;
    /**
     * Row whose follow is in flight; -1 when none.
     */
    private int followIndex = -1;
    /**
     * Set only from a first-page answer; click guards check it against position.
     */
    private List<CompanyBean> list;
    private ExpertAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_list;
    }

    @Override
    protected ExpertListPresenter createPresenter() {
        return new ExpertListPresenter(this);
    }

    /**
     * Protected, so a subclass can supply a different header title.
     */
    protected String getTopTitle() {
        return "专家";
    }

    @Override
    protected void initData() {
        companyType = getIntent().getStringExtra("companyType");
        if (companyType == null) {
            companyType = ParamContent.EXPERTS;
        }
        tv_top_title.setText(getTopTitle());
        iv_right.setVisibility(View.GONE);
        tv_tip.setVisibility(View.GONE);
        // Pull-to-refresh is never used. Load-more stays off until the first page shows that more
        // items remain.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        adapter = new ExpertAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        lv_content.setAdapter(adapter);
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // The size check ignores a tap on a position list no longer covers.
                if (list != null && list.size() > position) {
                    JumpUtils.goExpertDetail(mContext, list.get(position).getId());
                }
            }
        });
        adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (childView.getId() == R.id.tv_follow && list != null && list.size() > position) {
                    // Only one pending follow is tracked; a second tap before the answer
                    // overwrites the index.
                    followIndex = position;
                    // flag 1 removes the follow, 0 adds it.
                    mPresenter.actFollow(list.get(position).getId(), list.get(position).isHasFollow() ? 1 : 0, companyType);
                }
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; onGetError undoes it if the request fails.
                page++;
                mPresenter.getCompanyPage(page, companyType);
            }
        });
        mPresenter.getCompanyPage(page, companyType);
    }

    @OnClick({R.id.iv_back})
    void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onCompanyPageSuccess(CompanyData o) {
        if (o != null && o.getList() != null && o.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            // Page 1 replaces the adapter's data; later pages are appended.
            if (page == 1) {
                list = o.getList();
                adapter.setData(list);
            } else {
                adapter.addMoreData(o.getList());
            }
            // Load-more stays enabled while the server's totalCount differs from list's size. For
            // example, 25 against 10 keeps it on, and 25 against 25 turns it off.
            ll_refresh.setEnableLoadMore(o.getTotalCount() != list.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        // Both finish calls run whichever gesture was active, so the loading indicator always
        // stops.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onCompanyListSuccess(List<CompanyBean> data) {
    }

    @Override
    public void onGetError(String msg) {
        // For example, a failed request for page 3 sets page back to 2, so the next load-more asks
        // for page 3 again.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onActFollowSuccess(Object o) {
        // The bounds check covers a list that is missing or shorter than the stored index; in that
        // case nothing changes and no event is posted.
        if (followIndex != -1 && list != null && list.size() > followIndex) {
            CompanyBean bean = list.get(followIndex);
            bean.setHasFollow(!bean.isHasFollow());
            adapter.notifyItemChanged(followIndex);
            // My follows (MyBarActivity) reload on this, as after a search follow.
            EventBus.getDefault().postSticky(Contents.UPDATEEXPERT);
        }
        // Reset whether or not the row was found, so a later answer cannot touch a stale row.
        followIndex = -1;
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // A failed follow must not leave the index set, or the next follow success could flip the
        // wrong row.
        followIndex = -1;
        ToastUtils.showLong(msg);
    }
}
