/*
 * Searches the community either for posts or for post bars, picked by a horizontal tag row, ten
 * results a page. The tag row and the search button both run search, which resets paging; load
 * more fetches the next page with the stored keyword and type. A bar row's follow button sends a
 * follow request and remembers its row in followPos until onActFollowSuccess flips that row's
 * flag. Result and failure callbacks share page and list with the listeners.
 */
package com.book.chinaNuclearRead.community;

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

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.SearchBarAdapter;
import com.book.chinaNuclearRead.adapter.SearchTagAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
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

import java.util.Arrays;
import java.util.List;

/**
 * 综合搜索 of the community: posts or post bars (chosen by the tags), bars with a follow button.
 */
public class SearchAllPostActivity extends BaseActivity<SearchAllPresenter> implements SearchAllView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.lv_tag)
    RecyclerView lv_tag;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * Indexed by tag position, so it must stay in the same order as the labels given to
     * tagAdapter: position 0 is posts, 1 is bars.
     */
    private static final String[] TYPES = {ParamContent.POST, ParamContent.POSTBAR};
    private int page = 1;
    /**
     * Row awaiting a follow answer, or -1 when none; only one is tracked, so a second tap before
     * the answer replaces the first.
     */
    private int followPos = -1;
    private String type = ParamContent.POST;
    private String keyWord;
    private SearchTagAdapter tagAdapter;
    private SearchBarAdapter adapter;
    private List<SearchBean> list;

    @Override
    protected SearchAllPresenter createPresenter() {
        return new SearchAllPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_search_all_post;
    }

    @Override
    protected void initData() {
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        tagAdapter = new SearchTagAdapter(lv_tag, 0);
        lv_tag.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        lv_tag.setAdapter(tagAdapter);
        tagAdapter.setData(Arrays.asList("帖子", "贴吧"));
        adapter = new SearchBarAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(adapter);

        tagAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Switching tabs reruns the search with the new type, but only if the field holds
                // a keyword; otherwise just the toast appears, while the tag and type still
                // change.
                tagAdapter.setSelectedList(position);
                type = TYPES[position];
                search();
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                mPresenter.indexSearch(keyWord, type, page, 10);
            }
        });
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (list == null || list.size() <= position) {
                    return;
                }
                SearchBean bean = list.get(position);
                // Bar rows open the bar's post list; every other type is treated as a post.
                if (ParamContent.POSTBAR.equals(bean.getType())) {
                    JumpUtils.goBarPostList(mContext, bean.getId());
                } else {
                    JumpUtils.goPostDetail(mContext, bean.getId());
                }
            }
        });
        adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only taps on the follow button count; other child clicks are ignored.
                if (childView.getId() == R.id.btn_follow && list != null && list.size() > position) {
                    followPos = position;
                    SearchBean bean = list.get(position);
                    // Sends 1 when the row is currently followed and 0 otherwise.
                    mPresenter.actFollow(bean.getId(), bean.isHasFollow() ? 1 : 0, ParamContent.POSTBAR);
                }
            }
        });
    }

    /**
     * Shared by the search button and the tag row; reads the field fresh each time, so a tab
     * switch searches the text now entered.
     */
    private void search() {
        keyWord = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            showToast(getString(R.string.search_error));
            return;
        }
        page = 1;
        mPresenter.indexSearch(keyWord, type, page, 10);
    }

    @OnClick({R.id.iv_back, R.id.btn_search})
    void onClick(View v) {
        // Any click other than back is the search button, the only other view bound to this
        // handler.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else {
            search();
        }
    }

    @Override
    public void onSearchSuccess(SearchData data) {
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            if (page == 1) {
                list = data.getList();
                adapter.setData(list);
            } else {
                adapter.addMoreData(data.getList());
            }
            // Example: totalCount 30 against 10 listed keeps load more on; equal counts turn it
            // off.
            ll_refresh.setEnableLoadMore(data.getTotalCount() != list.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onSearchSuccess(SearchData2 data) {
    }

    @Override
    public void onActFollowSuccess(Object data) {
        // Flips the local flag rather than reloading, then redraws only that row; the bounds check
        // covers a list replaced by a new search while the request was out.
        if (followPos != -1 && list != null && list.size() > followPos) {
            SearchBean bean = list.get(followPos);
            bean.setHasFollow(!bean.isHasFollow());
            adapter.notifyItemChanged(followPos);
        }
        // Reset even when the row was gone, so a stale position never carries over to the next
        // answer.
        followPos = -1;
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // A failed later page steps back one, e.g. page 3 fails and page returns to 2, so the next
        // load more retries it.
        if (page != 1) {
            page--;
        }
        showToast(msg);
        ll_refresh.finishLoadMore();
    }
}
