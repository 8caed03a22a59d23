/*
 * Shows a paged list of audio books that loads its first page lazily and offers load more only,
 * with no pull to refresh. initData builds the adapter and listeners, then marks the view prepared
 * and calls lazyLoad. lazyLoad sends the first request only once isPre and isVisible are both
 * true. getData picks the request by showType. The presenter answers through
 * onGetAudioPageSuccess, onGetAudioListSuccess or onGetAudioError, and all three share page, which
 * load more raises before asking and an error lowers again.
 */
package com.book.chinaNuclearRead.audio;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.ListenVAdapter;
import com.book.chinaNuclearRead.base.LazyFragment;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.EBookData;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.presenter.AudioListPresenter;
import com.book.chinaNuclearRead.presenter.view.AudioListView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * Paged list of audio books. A showType of 1 lists a topic's audio books (bookTopic/getItemList);
 * any other value lists a category through getAudioPage.
 */
public class Audio2Fragment extends LazyFragment<AudioListPresenter> implements AudioListView {
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    private int page = 1, showType, type;
    private String firstCateId, topicId;
    private List<EbookBean> audioList;
    private ListenVAdapter audioAdapter;

    public Audio2Fragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-argument constructor used on recreation leaves all four arguments at their
        // defaults, so they are read back here; the int lookups fall back to the current values.
        if (savedInstanceState != null) {
            showType = savedInstanceState.getInt("showType", showType);
            type = savedInstanceState.getInt("type", type);
            firstCateId = savedInstanceState.getString("firstCateId");
            topicId = savedInstanceState.getString("topicId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("showType", showType);
        outState.putInt("type", type);
        outState.putString("firstCateId", firstCateId);
        outState.putString("topicId", topicId);
    }

    public Audio2Fragment(int showType, int type, String firstCateId, String topicId) {
        this.showType = showType;
        this.type = type;
        this.firstCateId = firstCateId;
        this.topicId = topicId;
    }

    @Override
    protected AudioListPresenter createPresenter() {
        return new AudioListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_refresh;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // Refresh is turned off for good, and load more stays off until a first page shows more
        // items.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        audioAdapter = new ListenVAdapter(lv_content, type);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(audioAdapter);
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page += 1;
                getData();
            }
        });
        audioAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Taps beyond audioList, such as before any first page, are ignored.
                if (audioList != null && audioList.size() > position) {
                    JumpUtils.goAudioDetail(mContext, audioList.get(position));
                }
            }
        });
        isPre = true;
        lazyLoad();
    }

    private void getData() {
        // showType 1 asks for a topic's items with topicId and firstCateId; any other value asks
        // for the category page by firstCateId with an empty third argument.
        if (1 == showType) {
            mPresenter.getItemList(page, topicId, firstCateId);
        } else {
            mPresenter.getAudioPage(page, firstCateId, "");
        }
    }

    @Override
    protected void lazyLoad() {
        // isPre is cleared after the request, so the first page is fetched once however often
        // lazyLoad is called.
        if (isPre && isVisible) {
            getData();
            isPre = false;
        }
    }

    @Override
    public void onCategorySuccess(List<CategoryData> data) {
    }

    @Override
    public void onGetAudioPageSuccess(EBookData data) {
        // An empty later page changes nothing, leaving the list and the load-more state as they
        // were.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            showList(true);
            if (page == 1) {
                audioList = data.getList();
                audioAdapter.setData(audioList);
            } else {
                audioAdapter.addMoreData(data.getList());
            }
            // Load more stays on while the reported total differs from audioList's size.
            ll_refresh.setEnableLoadMore(data.getTotalCount() != audioList.size());
        } else if (page == 1) {
            showList(false);
        }
        ll_refresh.finishLoadMore();
    }

    // A topic's list comes a page at a time without a total: a full page (10) may have more.
    @Override
    public void onGetAudioListSuccess(List<EbookBean> data) {
        if (page == 1) {
            // Only page 1 decides between list and empty view; a later page only appends, and its
            // size sets load more below.
            showList(data != null && data.size() > 0);
            audioList = data;
            audioAdapter.setData(data);
        } else {
            audioAdapter.addMoreData(data);
        }
        // A page of 10 keeps load more on, while a page of 7 or a null page turns it off.
        ll_refresh.setEnableLoadMore(data != null && data.size() >= 10);
        ll_refresh.finishLoadMore();
    }

    private void showList(boolean show) {
        lv_content.setVisibility(show ? View.VISIBLE : View.GONE);
        view_empty.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onGetAudioError(String msg) {
        // Page 1 is kept on error, and a later page is lowered so the next load more asks for it
        // again.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(msg);
        // Only load more is ended, as refresh is disabled here.
        ll_refresh.finishLoadMore();
    }
}
