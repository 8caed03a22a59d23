/*
 * Searches videos by keyword through VideoListPresenter and shows the results in a load-more list.
 * A new search (keyboard search action, search button or incoming extra) resets page to 1. Load
 * more increments page, and both paths go through search(). onGetVideoSuccess replaces or appends
 * data depending on page, and onGetVideoError rolls the page back. Pull to refresh is off; only
 * load more pages through results.
 */
package com.book.chinaNuclearRead.video;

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
import com.book.chinaNuclearRead.adapter.VideoAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.bean.VideoBean;
import com.book.chinaNuclearRead.bean.VideoData;
import com.book.chinaNuclearRead.presenter.VideoListPresenter;
import com.book.chinaNuclearRead.presenter.view.VideoListView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.io.File;
import java.util.List;

/**
 * Searches videos by name (video/getPage), ten per page. An optional "searchContent" extra fills
 * the box and runs the first search.
 */
public class SearchVideoActivity extends BaseActivity<VideoListPresenter> implements VideoListView {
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
     * Page that the request in flight, or the last one made, asked for. Result callbacks read it
     * to decide whether to replace or append.
     */
    private int page = 1;
    /**
     * The list returned for page 1, used for item clicks and the load-more check.
     */
    private List<VideoBean> videoList;
    private VideoAdapter videoAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.comm_search;
    }

    @Override
    protected VideoListPresenter createPresenter() {
        return new VideoListPresenter(this);
    }

    @Override
    protected void initData() {
        ll_refresh.setEnableRefresh(false);
        videoAdapter = new VideoAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        lv_content.setAdapter(videoAdapter);
        initListener();
        // A passed-in keyword runs the search at once with page still at its initial 1.
        String searchContent = getIntent().getStringExtra("searchContent");
        if (!TextUtils.isEmpty(searchContent)) {
            et_search.setText(searchContent);
            search();
        }
    }

    /**
     * Uses the current page as is, so callers set page before calling. An empty keyword only shows
     * a toast and sends no request. The three other filter arguments stay empty.
     */
    private void search() {
        String keyWord = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtils.showLong(R.string.search_error);
        } else {
            mPresenter.videoGetPage(page, "", "", "", keyWord);
        }
    }

    private void initListener() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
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
                // Without a keyword, the load-more footer is stopped at once and page is left
                // unchanged.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    ToastUtils.showLong(R.string.search_error);
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Incremented before the request; onGetVideoError decrements it if the request
                // fails.
                page++;
                search();
            }
        });
        videoAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Guards against taps while videoList is still null or shorter than the tapped
                // position.
                if (videoList != null && videoList.size() > position) {
                    JumpUtils.goVideoDetail(mContext, videoList.get(position).getId(), 1);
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
    public void onGetVideoSuccess(VideoData data) {
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            // Page 1 replaces the adapter's data and videoList; later pages are appended to the
            // adapter.
            if (page == 1) {
                videoList = data.getList();
                videoAdapter.setData(videoList);
            } else {
                videoAdapter.addMoreData(data.getList());
            }
            // Load more stays enabled while the server's totalCount differs from videoList's size.
            // For example, a total of 25 with 10 items keeps it on.
            ll_refresh.setEnableLoadMore(data.getTotalCount() != videoList.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetVideoError(String msg) {
        // Example: if page 3 fails, page returns to 2, so the next load more asks for 3 again.
        // Page 1 stays at 1.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishLoadMore();
    }

    /**
     * The remaining VideoListView callbacks are not used by this screen and do nothing.
     */
    @Override
    public void onBookDetailSuccess(EbookBean data) {
    }

    @Override
    public void onGetVideoListSuccess(List<VideoBean> data) {
    }

    @Override
    public void onCategorySuccess(List<CategoryData> data) {
    }

    @Override
    public void onFileSuccess(File data) {
    }

    @Override
    public void onFileError(String info) {
    }
}
