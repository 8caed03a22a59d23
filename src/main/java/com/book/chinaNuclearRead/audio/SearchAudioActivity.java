/*
 * Every search goes through search(). The initial extra runs it at the starting page 1, the
 * keyboard action and the button reset the page to 1 before calling it, and load more raises the
 * page first. Results come back from SearchAllPresenter through onSearchSuccess(SearchData), which
 * replaces the list on page 1 and appends otherwise. Errors come back through showError, which
 * rolls the page back. The triggers and callbacks share the page counter and lastKeyWord.
 */
package com.book.chinaNuclearRead.audio;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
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
import com.book.chinaNuclearRead.adapter.SearchListenAdapter;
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

import java.util.List;

/**
 * Searches audio books by keyword, ten per page. A "searchContent" extra fills the box and runs
 * the first search.
 */
public class SearchAudioActivity extends BaseActivity<SearchAllPresenter> implements SearchAllView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;

    private int page = 1;
    /**
     * Keyword of the current result list; pages after the first reuse it so editing the box does
     * not mix two queries in one list.
     */
    private String lastKeyWord;
    private List<SearchBean> audioList;
    private SearchListenAdapter listenAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.comm_search;
    }

    @Override
    protected SearchAllPresenter createPresenter() {
        return new SearchAllPresenter(this);
    }

    @Override
    protected void initData() {
        // Only pull-down refresh is disabled; load more stays available until a result turns it
        // off.
        ll_refresh.setEnableRefresh(false);
        listenAdapter = new SearchListenAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        lv_content.setAdapter(listenAdapter);
        initListener();
        String searchContent = getIntent().getStringExtra("searchContent");
        if (!TextUtils.isEmpty(searchContent)) {
            et_search.setText(searchContent);
            search();
        }
    }

    private void search() {
        // Page 1 reads and trims the box; later pages use lastKeyWord. Searching "reactor", then
        // changing the box to "fuel" and pulling for more, still asks for page 2 of "reactor".
        String keyWord = page == 1 ? et_search.getText().toString().trim() : lastKeyWord;
        // An empty or blank keyword sends nothing; finishLoadMore still runs so a load-more
        // gesture that got here stops spinning.
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtils.showLong(R.string.search_error);
            ll_refresh.finishLoadMore();
        } else {
            // Saved before the request so the following pages reuse exactly this keyword; ten
            // results are asked for per page.
            lastKeyWord = keyWord;
            mPresenter.indexSearch(keyWord, ParamContent.ABOOK, page, 10);
        }
    }

    private void initListener() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled and consumed; any other action
                // returns false so the default handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    search();
                    return true;
                }
                return false;
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                search();
            }
        });
        listenAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Skips positions outside the held list, including clicks before any results
                // exist.
                if (audioList != null && audioList.size() > position) {
                    SearchBean bean = audioList.get(position);
                    JumpUtils.goAudioDetail(mContext, bean.getLinkId(), bean.getType(), bean.getType());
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
                page = 1;
                search();
                break;
        }
    }

    @Override
    public void onActFollowSuccess(Object o) {
    }

    @Override
    public void onSearchSuccess(SearchData o) {
        if (o != null && o.getList() != null && o.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            if (page == 1) {
                audioList = o.getList();
                listenAdapter.setData(audioList);
            } else {
                listenAdapter.addMoreData(o.getList());
            }
            // Load more stays enabled while the reported total differs from the held count; 23
            // found after one page of 10 gives 23 != 10.
            ll_refresh.setEnableLoadMore(o.getTotalCount() != audioList.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onSearchSuccess(SearchData2 o) {
    }

    @Override
    public void showError(String msg) {
        // The base implementation only logs the message; the toast and page rollback are added
        // here.
        super.showError(msg);
        // Undoes the load-more increment so the same page is requested again next time.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishLoadMore();
    }
}
