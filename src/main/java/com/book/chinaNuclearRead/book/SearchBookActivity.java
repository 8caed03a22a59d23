/*
 * Searches e-books by keyword through SearchAllPresenter, requesting 10 results per page, and
 * opens a tapped result's detail page through JumpUtils. A search starts from the searchContent
 * extra, from the keyboard search action or from the search button. The latter two reset page to
 * 1, and the extra search runs with page still at its initial value of 1. Load more sends the next
 * page for the current text, and any edit resets page to 1 and turns load more off.
 * onSearchSuccess replaces or appends results, and showError rolls back a failed later page.
 */
package com.book.chinaNuclearRead.book;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.SearchBookAdapter;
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

public class SearchBookActivity extends BaseActivity<SearchAllPresenter> implements SearchAllView {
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

    /**
     * Shared by every search trigger and by load more. Each callback checks it to decide between
     * replace and append.
     */
    private int page = 1;
    private String searchContent;
    /**
     * Every request from this screen searches this one type.
     */
    private String type = ParamContent.EBOOK;
    /**
     * Kept in step with the adapter's data, so tapped positions index the items actually shown.
     */
    private List<SearchBean> ebookList;
    private SearchBookAdapter bookHAdapter;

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
        // Refresh is off. Load more is turned on only after results show that more remain.
        ll_refresh.setEnableRefresh(false);
        bookHAdapter = new SearchBookAdapter(lv_content);
        lv_content.setPadding(0, SizeUtils.dp2px(15), 0, 0);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        lv_content.setAdapter(bookHAdapter);

        initListener();

        // The extra is searched as given, without the trim and empty check applied to typed
        // searches.
        if (getIntent().getExtras() != null) {
            searchContent = getIntent().getExtras().getString("searchContent");
            et_search.setText(searchContent);
            mPresenter.indexSearch(searchContent, type, page, 10);
        }
    }

    private void initListener() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit resets paging, so the next search sent from the keyboard or button
                // starts at page 1. Load more waits until that search returns results.
                page = 1;
                ll_refresh.setEnableLoadMore(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Handled for the search action or when a KeyEvent accompanies the action.
                    // Otherwise it returns false and the default handling applies.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || keyEvent != null) {
                        String keyWord = et_search.getText().toString().trim();
                        if (TextUtils.isEmpty(keyWord)) {
                            ToastUtils.showLong(R.string.search_error);
                        } else {
                            page = 1;
                            mPresenter.indexSearch(keyWord, type, page, 10);
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        //加载更多
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Reads the field's current text. Because editing turns load more off, this can
                // only fire while the text still matches the last search that returned results.
                String keyWord = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtils.showLong(R.string.search_error);
                } else {
                    page++;
                    mPresenter.indexSearch(keyWord, type, page, 10);
                }
            }
        });

        bookHAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Both id and source type of the tapped item are needed for the detail page.
                if (ebookList != null && ebookList.size() >= position) {
                    JumpUtils.goBookDetail(mContext, ebookList.get(position).getId(),ebookList.get(position).getSourceType() );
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
                // page is reset even when the empty keyword is rejected.
                page = 1;
                String keyWord = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtils.showLong(R.string.search_error);
                } else {
                    mPresenter.indexSearch(keyWord, type, page, 10);
                }
                break;
        }
    }

    /**
     * Required by SearchAllView. Nothing happens here.
     */
    @Override
    public void onActFollowSuccess(Object o) {

    }

    /**
     * Page 1 replaces the list, and later pages append and re-read the adapter's full data. With a
     * total of 23: page 1 gives 10 (load more on), page 2 gives 20 (on), page 3 gives 23 (equal,
     * so off).
     */
    @Override
    public void onSearchSuccess(SearchData o) {
        if (o != null && o.getList() != null && o.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            List<SearchBean> list = o.getList();
            if (page == 1) {
                ebookList = list;
                bookHAdapter.setData(list);
            } else {
                bookHAdapter.addMoreData(list);
                ebookList = bookHAdapter.getData();
            }

            if (o.getTotalCount() == ebookList.size()) {
                ll_refresh.setEnableLoadMore(false);
            } else {
                ll_refresh.setEnableLoadMore(true);
            }
        } else if (page > 1) {
            page--;
            ll_refresh.setEnableLoadMore(false);
        } else {
            // A null or empty first page shows the empty view.
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    /**
     * Required by SearchAllView. Nothing happens here.
     */
    @Override
    public void onSearchSuccess(SearchData2 o) {

    }

    /**
     * Rolls back a failed later page. It also hides the list and shows the empty view, even when
     * earlier pages had loaded.
     */
    @Override
    public void showError(String msg) {
        super.showError(msg);
        if (page != 1) {
            page--;
        }
        view_empty.setVisibility(View.VISIBLE);
        lv_content.setVisibility(View.GONE);
        ToastUtils.showLong(msg);

        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }
}
