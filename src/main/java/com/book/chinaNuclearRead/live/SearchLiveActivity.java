/*
 * Searches lives by keyword and lists the results with paged loading. A search click trims the
 * text and rejects empty input with a toast; otherwise it resets to page 1 and asks the presenter.
 * Load-more then requests the next page with the same keyword. onGetLivePageSuccess fills or
 * extends the list, shows the empty view only for an empty first page, and keeps load-more on
 * until the counts match. onGetLiveError steps the page back.
 */
package com.book.chinaNuclearRead.live;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.LiveAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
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

import java.util.List;

/**
 * Live keyword search; a course opens its detail, other lives go through the live jump.
 */
public class SearchLiveActivity extends BaseActivity<LivePresenter> implements LiveView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * The page last requested. It starts at 1 and rises by one per load-more.
     */
    private int page = 1;
    /**
     * The trimmed text from the last search click. Load-more sends it with the next page.
     */
    private String keyWord;
    private LiveAdapter adapter;
    /**
     * The first page's list. It maps a tapped position to its LiveBean and is compared with the
     * total count.
     */
    private List<LiveBean> liveList;

    @Override
    protected LivePresenter createPresenter() {
        return new LivePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_search;
    }

    @Override
    protected void initData() {
        // Both gestures start off. Load-more turns on only when a page arrives with a size
        // different from the total.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        adapter = new LiveAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(adapter);
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                mPresenter.getLivePage(page, keyWord);
            }
        });
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Ignores a tap that comes before any result, or at a position this list does not
                // hold.
                if (liveList == null || liveList.size() <= position) {
                    return;
                }
                LiveBean bean = liveList.get(position);
                // A bean whose course type is "course" opens the course detail. Any other bean
                // goes to the live jump with its status, view url and id.
                if ("course".equals(bean.getCourseType())) {
                    JumpUtils.goLiveDetail(mContext, bean.getId());
                } else {
                    StaticUtil.setLiveJump(mContext, bean.getStatus(), bean.getViewUrl(), bean.getId(), 0);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_search})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_search:
                keyWord = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    showToast(getString(R.string.search_error));
                } else {
                    // A new search restarts at page 1, so its result replaces the list instead of
                    // being appended.
                    page = 1;
                    mPresenter.getLivePage(page, keyWord);
                }
                break;
        }
    }

    @Override
    public void onGetLivePageSuccess(LiveData data) {
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            if (page == 1) {
                liveList = data.getList();
                adapter.setData(liveList);
            } else {
                adapter.addMoreData(data.getList());
            }
            // Example: a totalCount of 25 and a first page of 10 give 25 != 10, so load-more turns
            // on. It turns off once the compared size equals 25.
            ll_refresh.setEnableLoadMore(data.getTotalCount() != liveList.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
            ll_refresh.setEnableLoadMore(false);
        }
        // Runs on every outcome so the load-more spinner stops.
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
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onCategorySuccess(List<CategoryData> data) {
    }

    @Override
    public void onSaveAppSuccess(Object data) {
    }
}
