/*
 * Shows one vertical list of audio books fetched page by page from AudioListPresenter, whose
 * results come back through the AudioListView callbacks. The load-more trigger and the callbacks
 * share the page counter. onLoadMore raises it before requesting, and onGetAudioPageSuccess
 * replaces the list on page 1 and appends otherwise. onGetAudioError lowers it again so a failed
 * page is requested anew. Load more stays off until a page reports more items than are held.
 */
package com.book.chinaNuclearRead.audio;

import android.view.View;
import android.view.ViewGroup;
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
import com.book.chinaNuclearRead.adapter.ListenVAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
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
 * Paged list of featured (showType 0, "hot") or newest (showType 1, "new") audio books.
 */
public class NewAudiosActivity extends BaseActivity<AudioListPresenter> implements AudioListView {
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

    /**
     * 1-based page of the last request; it changes before the request goes out, so callbacks read
     * it as the page they answer.
     */
    private int page = 1;
    private String recommendType;
    /**
     * Set from the first page; item clicks index into it and the load-more check measures it.
     */
    private List<EbookBean> audioList;
    private ListenVAdapter audioAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_new_audios;
    }

    @Override
    protected AudioListPresenter createPresenter() {
        return new AudioListPresenter(this);
    }

    @Override
    protected void initData() {
        int showType = getIntent().getIntExtra("showType", 0);
        // Any value other than 1, including a missing extra (default 0), selects the featured
        // list.
        recommendType = showType == 1 ? "new" : "hot";
        tv_top_title.setText(showType == 1 ? "重磅上新" : "精选有声书");
        ll_refresh.setEnableRefresh(false);
        // Both gestures start off; load more is turned on only once a result shows that more items
        // exist.
        ll_refresh.setEnableLoadMore(false);
        audioAdapter = new ListenVAdapter(lv_content, 1);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(audioAdapter);
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                mPresenter.getAudioPage(page, "", recommendType);
            }
        });
        audioAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Skips positions beyond the held list and clicks made before the first page has
                // arrived.
                if (audioList != null && audioList.size() > position) {
                    JumpUtils.goAudioDetail(mContext, audioList.get(position));
                }
            }
        });
        mPresenter.getAudioPage(page, "", recommendType);
    }

    @OnClick({R.id.iv_back})
    void onClick(View v) {
        finish();
    }

    @Override
    public void onCategorySuccess(List<CategoryData> data) {
    }

    @Override
    public void onGetAudioPageSuccess(EBookData data) {
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            lv_content.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            if (page == 1) {
                audioList = data.getList();
                audioAdapter.setData(audioList);
            } else {
                audioAdapter.addMoreData(data.getList());
            }
            // A total of 25 after a first page of 10 gives 25 != 10, so load more is enabled; once
            // the held size reaches 25 it is switched off.
            ll_refresh.setEnableLoadMore(data.getTotalCount() != audioList.size());
        } else if (page == 1) {
            lv_content.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetAudioListSuccess(List<EbookBean> data) {
    }

    @Override
    public void onGetAudioError(String msg) {
        // Undoes the increment made by onLoadMore, so the next pull asks for the same page again;
        // page 1 is never lowered.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishLoadMore();
    }
}
