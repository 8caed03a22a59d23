/*
 * Organisation detail page. initData sends two independent requests, the organisation's record and
 * page 1 of its exhibits; each is shown by its own callback in whatever order it arrives. The
 * follow button works from the stored organ record and flips its flag locally on success. page
 * drives the exhibit paging, and showError steps it back only when a load-more was in progress.
 */
package com.book.chinaNuclearRead.organ;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.book.chinaNuclearRead.adapter.ExhibitAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.CompanyBean;
import com.book.chinaNuclearRead.bean.CompanyData;
import com.book.chinaNuclearRead.presenter.OrganDetailsPresenter;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * Organisation detail (`id`): logo, name, intro, follow toggle, and its paged exhibits (tap opens
 * the exhibit).
 */
public class OrganDetailsActivity extends BaseActivity<OrganDetailsPresenter> implements OrganDetailsPresenter.OrganDetailsView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_follow_num)
    TextView tv_follow_num;
    @BindView(R.id.btn_follow)
    Button btn_follow;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    private String id;
    /**
     * Null until onCompanySuccess runs; follow clicks are ignored until then.
     */
    private CompanyBean organ;
    /**
     * Exhibit page number; load-more raises it before requesting.
     */
    private int page = 1;
    /**
     * Set only from the first exhibit page; tap guards check it against position.
     */
    private List<CompanyBean> goodsList;
    private ExhibitAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_organ_details;
    }

    @Override
    protected OrganDetailsPresenter createPresenter() {
        return new OrganDetailsPresenter(this);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        tv_top_title.setText("机构详情");
        ll_refresh.setEnableRefresh(false);
        // Pull-to-refresh is never used. Load-more stays off until the first exhibit page shows
        // that more remain.
        ll_refresh.setEnableLoadMore(false);
        adapter = new ExhibitAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(adapter);
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // The size check ignores a tap on a position goodsList no longer covers.
                if (goodsList != null && goodsList.size() > position) {
                    JumpUtils.goExhibitDetails(mContext, goodsList.get(position).getId());
                }
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                mPresenter.companyGoods(page, id);
            }
        });
        // The two requests run independently; onCompanySuccess and onGoodsSuccess may arrive in
        // either order.
        mPresenter.getCompany(id);
        mPresenter.companyGoods(page, id);
    }

    @OnClick({R.id.iv_back, R.id.btn_follow})
    void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.btn_follow && organ != null) {
            // flag 1 removes the follow, 0 adds it.
            mPresenter.actFollow(id, organ.isHasFollow() ? 1 : 0, ParamContent.ORGAN);
        }
    }

    private void showFollow() {
        // Callers reach this only after organ has been set.
        btn_follow.setText(organ.isHasFollow() ? R.string.txt_follow_yes : R.string.txt_follow);
    }

    @Override
    public void onCompanySuccess(CompanyBean bean) {
        if (bean == null) return;
        organ = bean;
        ImageUtil.loadImage(bean.getLogoUrl(), iv_head);
        tv_name.setText(bean.getName());
        tv_follow_num.setText("粉丝：" + bean.getFollowNum());
        // A null content shows as empty text instead of going through Html.fromHtml.
        tv_content.setText(bean.getContent() != null ? Html.fromHtml(bean.getContent()) : "");
        showFollow();
    }

    @Override
    public void onGoodsSuccess(CompanyData o) {
        // Page 1 replaces the adapter's data and later pages are appended; an empty first page
        // shows the empty view instead.
        if (o != null && o.getList() != null && o.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            if (page == 1) {
                goodsList = o.getList();
                adapter.setData(goodsList);
            } else {
                adapter.addMoreData(o.getList());
            }
            // Load-more stays enabled while totalCount differs from goodsList's size. For example,
            // 30 against 10 keeps it on, and 30 against 30 turns it off.
            ll_refresh.setEnableLoadMore(o.getTotalCount() != goodsList.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onActFollowSuccess(Object o) {
        // The answer o is not read; the flag is toggled locally and only the button text is
        // redrawn.
        organ.setHasFollow(!organ.isHasFollow());
        showFollow();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        ToastUtils.showLong(msg);
        // showError also serves the record and follow requests, so page is stepped back only when
        // a load-more is running. For example, a failed page 2 goes back to 1, and the next
        // load-more asks for 2 again.
        if (ll_refresh.isLoading() && page > 1) {
            page--;
        }
        // Both finish calls run, so the load-more indicator stops whichever request failed.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }
}
