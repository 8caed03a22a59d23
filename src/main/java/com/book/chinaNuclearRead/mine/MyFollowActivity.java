/*
 * Shows the user's followed experts as a paged vertical list with an empty-state view. initData
 * builds the list and adapter, wires the listeners, and asks the presenter for page 1. The
 * presenter answers through onFollowSuccess or onFollowError, which replace or append rows, switch
 * load-more on or off, and roll the page counter back on failure. Tapping a row opens that expert
 * unless its status is 1. Tapping a child view in a row sends a follow action, and when that
 * succeeds the list reloads from page 1.
 */
package com.book.chinaNuclearRead.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.FollowBarAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.FollowBean;
import com.book.chinaNuclearRead.bean.FollowData;
import com.book.chinaNuclearRead.presenter.MyFollowPresenter;
import com.book.chinaNuclearRead.presenter.view.MyFollowView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.io.File;
import java.util.List;

public class MyFollowActivity extends BaseActivity<MyFollowPresenter> implements MyFollowView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;

    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    private FollowBarAdapter barAdapter;

    /**
     * The 1-based page last requested. It is raised before each load-more request and lowered
     * again when that page fails or comes back empty.
     */
    private int page = 1;

    /**
     * The rows of the first page as the presenter returned them; both click handlers index into
     * this list.
     */
    private List<FollowBean> list;
    /**
     * The row whose follow action is pending, or -1 when there is none; onActFollowSuccess reloads
     * only while it is set.
     */
    private int pos = -1;

    @Override
    protected MyFollowPresenter createPresenter() {
        return new MyFollowPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_list;
    }

    @Override
    protected void initData() {
        tv_top_title.setText(R.string.my_follow);

        // Pull-to-refresh stays off for the whole screen. Load-more stays off until a response
        // shows that more rows remain.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);

        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.addItemDecoration(BGADivider.newBitmapDivider().setSizeDp(1)
                .setColorResource(R.color.color_FAFAFA, false ));
        barAdapter =  new FollowBarAdapter(lv_content, R.layout.item_exper, ParamContent.EXPERTS);
        lv_content.setAdapter(barAdapter);

        initListener();
        mPresenter.getMyFollowPage(ParamContent.EXPERTS, page);
    }

    private void initListener(){
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so a failed or empty answer must lower it
                // again.
                page++;
                mPresenter.getMyFollowPage(ParamContent.EXPERTS, page);
            }
        });

        barAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Ignores clicks that arrive before the first page has loaded.
                if (null == list || list.size() < position){
                    return;
                }
                // Status 1 shows a toast instead of opening the detail; any other status opens the
                // expert by its target id.
                if (list.get(position).getStatus() != 1){
                    JumpUtils.goExpertDetail(mContext, list.get(position).getTargetId());
                }else {
                    ToastUtils.showShort(R.string.of_the_shelf);
                }
            }
        });

        barAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (null == list || list.size() < position){
                    return;
                }
                // Remembered so that onActFollowSuccess knows a reload is due.
                pos = position;
                // Sends the row's target id with the constant 1 and the experts type.
                mPresenter.actFollow(list.get(position).getTargetId(), 1, ParamContent.EXPERTS);
            }
        });
    }
    @OnClick({R.id.iv_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onFollowSuccess(FollowData o) {
        // A null or empty response shows the empty view and hides the list, on the first page.
        if (null != o && null != o.getList() && o.getList().size() > 0){
            view_empty.setVisibility(View.GONE);
            ll_refresh.setVisibility(View.VISIBLE);

            List<FollowBean> list = o.getList();
            // Page 1 replaces both the adapter rows and the kept list; later pages are appended
            // through the adapter only.
            if (page == 1) {
                this.list = list;
                barAdapter.setData(list);
            } else {
                barAdapter.addMoreData(list);
            }
            // Load-more turns off only when the reported total equals the kept list size. For
            // example, a total of 25 with 25 rows turns it off, while 25 with 20 rows keeps it on.
            if (o.getTotalCount() == this.list.size()) {
                ll_refresh.setEnableLoadMore(false);
            } else {
                ll_refresh.setEnableLoadMore(true);
            }
        }else if (page != 1) {
            page -= 1;
            ll_refresh.setEnableLoadMore(false);
        }else {
            view_empty.setVisibility(View.VISIBLE);
            ll_refresh.setVisibility(View.GONE);
        }
        // Both indicators are stopped on every outcome, so the layout never stays in a loading
        // state.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onFollowError(String msg) {
        // For example, if loading page 3 fails, page goes back to 2 and the next load-more asks
        // for page 3 again. A failure on page 1 leaves it at 1.
        if (page != 1) {
            page -= 1;
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    /**
     * The like and file callbacks belong to the view interface and do nothing on this screen.
     */
    @Override
    public void onLikeSuccess() {

    }

    @Override
    public void onFileSuccess(File bean) {

    }

    @Override
    public void onFileError(String msg) {

    }

    @Override
    public void onActFollowSuccess(Object o) {
        // Reloads from page 1 so the changed follow shows in the list, then clears the pending
        // row.
        if (-1 != pos){
            page = 1;
            mPresenter.getMyFollowPage(ParamContent.EXPERTS, page);
            pos = -1;
        }
    }
}
