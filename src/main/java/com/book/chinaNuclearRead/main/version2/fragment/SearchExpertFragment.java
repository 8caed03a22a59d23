/*
 * Shows one category of search results as a paged list, where the category is the type string
 * given to the constructor, and lets the user follow or unfollow entries. setContent starts a
 * query through SearchAllPresenter, and load-more asks for later pages. The presenter answers
 * through onSearchSuccess or showError, which update page, list and the empty view. A follow tap
 * stores its position in expertPos until onActFollowSuccess flips that item and posts a sticky
 * event. The callbacks use the adapter and views set up in initData.
 */
package com.book.chinaNuclearRead.main.version2.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.SearchExpertAdapter2;
import com.book.chinaNuclearRead.base.BaseFragment;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.SearchBean;
import com.book.chinaNuclearRead.bean.SearchData;
import com.book.chinaNuclearRead.bean.SearchData2;
import com.book.chinaNuclearRead.presenter.SearchAllPresenter;
import com.book.chinaNuclearRead.presenter.view.SearchAllView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchExpertFragment extends BaseFragment<SearchAllPresenter> implements SearchAllView {

    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * This is a 1-based page index. It is raised before each load-more request and lowered again
     * when that request returns nothing or fails, so it names the last page that was loaded.
     */
    private int page = 1;
    private String content, type;
    private SearchExpertAdapter2 expertAdapter;
    /**
     * This is the position of the item whose follow request is pending. The value -1 means none is
     * pending, and then onActFollowSuccess does nothing.
     */
    private int expertPos = -1;
    /**
     * These are the items of the first result page as handed to the adapter; the click handlers
     * read ids, types and follow state from it.
     */
    private List<SearchBean> list;

    /**
     * This constructor leaves type null; when the system re-creates the fragment, onCreate
     * restores type from the saved state.
     */
    public SearchExpertFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "type" must match the one read back in onCreate, or a re-created fragment loses
        // its category.
        outState.putString("type", type);
    }

    public SearchExpertFragment(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
        // A new query always restarts at page 1 with a page size of 10, so onSearchSuccess
        // replaces the shown items instead of appending.
        page = 1;
        mPresenter.indexSearch(content, type, page, 10);
    }

    @Override
    protected SearchAllPresenter createPresenter() {
        return new SearchAllPresenter(this);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Pull-to-refresh stays off. Load-more stays off until onSearchSuccess finds that more
        // results exist.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The category "experts" uses the item_search_organ row layout, and every other category
        // uses item_search_expert2.
        expertAdapter = new SearchExpertAdapter2(lv_content, "experts".equals(type) ? R.layout.item_search_organ : R.layout.item_search_expert2);
        lv_content.setAdapter(expertAdapter);
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request. onSearchSuccess or showError
                // lowers it again if that page comes back empty or fails.
                page++;
                mPresenter.indexSearch(content, type, page, 10);
            }
        });
        expertAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (null != list && list.size() >= position) {
                    String id = list.get(position).getId();
                    // This local type is the tapped item's own type and shadows the fragment's
                    // category field. ParamContent.ORGAN opens organization details, and any other
                    // value opens expert details.
                    String type = list.get(position).getType();
                    if (ParamContent.ORGAN.equals(type))
                        JumpUtils.goOrganDetail(mContext, id);
                    else JumpUtils.goExpertDetail(mContext, id);
                }
            }
        });

        expertAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only taps on the follow button start a request; taps on other child views in the
                // row are ignored.
                if (childView.getId() == R.id.btn_follow && null != list && list.size() >= position) {
                    expertPos = position;
                    // The item's current state picks the action code: 1 if it is already followed,
                    // 0 if it is not.
                    if (list.get(position).isHasFollow())
                        mPresenter.actFollow(list.get(position).getId(), 1, list.get(position).getType());
                    else
                        mPresenter.actFollow(list.get(position).getId(), 0, list.get(position).getType());
                }
            }
        });
    }

    @Override
    public void onSearchSuccess(SearchData o) {
        if (null != o && null != o.getList() && o.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            List<SearchBean> list = o.getList();
            // For example, if page 1 holds 10 of 25 results, those 10 become list and the
            // adapter's data; page 2 is then appended to the adapter instead.
            if (page == 1) {
                this.list = list;
                expertAdapter.setData(list);
            } else
                expertAdapter.addMoreData(list);
            // Load-more stays on while the total count differs from the size of list and turns off
            // once the two are equal.
            if (o.getTotalCount() == this.list.size())
                ll_refresh.setEnableLoadMore(false);
            else ll_refresh.setEnableLoadMore(true);
        } else if (page > 1) {
            // An empty later page undoes the increment made in onLoadMore and turns off further
            // loading.
            page--;
            ll_refresh.setEnableLoadMore(false);
        } else {
            // A null or empty first page shows the empty view and hides the list.
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        // Both finish calls run on every path, so the loading indicator stops whichever action
        // started the request.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onSearchSuccess(SearchData2 o) {

    }

    @Override
    public void onActFollowSuccess(Object o) {
        if (-1 != expertPos) {
            // The follow flag is flipped locally and only that row is redrawn, without reloading
            // the results.
            list.get(expertPos).setHasFollow(!list.get(expertPos).isHasFollow());
            expertAdapter.notifyItemChanged(expertPos);
            expertPos = -1;
            // Because the event is posted as sticky, EventBus also keeps it for subscribers that
            // register later.
            EventBus.getDefault().postSticky(Contents.UPDATEEXPERT);
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // A failed later page rolls back the page counter, while a failed first page shows the
        // empty view.
        if (page != 1)
            page--;
        else {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_refresh;
    }
}
