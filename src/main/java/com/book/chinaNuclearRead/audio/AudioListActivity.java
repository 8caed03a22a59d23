/*
 * Lists audio books page by page under a horizontal row of category tags, driven by
 * AudioListPresenter. initData requests the categories and page 1 of the category passed in. A tag
 * tap restarts at page 1 for that tag's id, and load-more requests the next page. page,
 * firstCateId and audioList are shared between these requests and the callbacks, which replace or
 * extend the list, toggle the empty view and decide whether more pages may load.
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
import com.book.chinaNuclearRead.adapter.TagAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.EBookData;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.presenter.AudioListPresenter;
import com.book.chinaNuclearRead.presenter.view.AudioListView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * All audio books: a row of category tags ("全部" first) over a paged list. Extras: currIndex
 * (the tag selected at start) and id (its category id); both are optional.
 */
public class AudioListActivity extends BaseActivity<AudioListPresenter> implements AudioListView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.lv_tag)
    RecyclerView lv_tag;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * page is the last requested page, starting at 1; currIndex is the tag highlighted at start.
     */
    private int page = 1, currIndex;
    /**
     * Category id sent with every page request; null when no id extra was passed, empty after the
     * first tag is tapped.
     */
    private String firstCateId;
    private List<CategoryData> tagList = new ArrayList<>();
    /**
     * Set from a first page and used for item taps and the load-more check.
     */
    private List<EbookBean> audioList;
    private TagAdapter tagAdapter;
    private ListenVAdapter audioAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_audio_list;
    }

    @Override
    protected AudioListPresenter createPresenter() {
        return new AudioListPresenter(this);
    }

    @Override
    protected void initData() {
        tv_top_title.setText(R.string.txt_a_book);
        currIndex = getIntent().getIntExtra("currIndex", 0);
        firstCateId = getIntent().getStringExtra("id");
        // Refresh stays off for good; load-more is switched on only once a page reports more
        // items.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        // The tag row starts with currIndex highlighted, before the categories arrive.
        tagAdapter = new TagAdapter(lv_tag, currIndex);
        lv_tag.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        lv_tag.setAdapter(tagAdapter);
        audioAdapter = new ListenVAdapter(lv_content, 1);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(audioAdapter);
        initListener();
        mPresenter.getCategoryList(ParamContent.ABOOK);
        mPresenter.getAudioPage(page, firstCateId, "");
    }

    private void initListener() {
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page advances before the request; onGetAudioError steps it back if the request
                // fails.
                page++;
                mPresenter.getAudioPage(page, firstCateId, "");
            }
        });
        tagAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Choosing a tag highlights it and restarts at page 1 with that tag's id, so the
                // next success replaces the list.
                tagAdapter.setSelectedList(position);
                firstCateId = tagList.get(position).getId();
                page = 1;
                mPresenter.getAudioPage(page, firstCateId, "");
            }
        });
        audioAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (audioList != null && audioList.size() > position) {
                    JumpUtils.goAudioDetail(mContext, audioList.get(position));
                }
            }
        });
    }

    @OnClick({R.id.iv_back})
    void onClick(View v) {
        finish();
    }

    @Override
    public void onCategorySuccess(List<CategoryData> data) {
        // Rebuilds the tags with an extra first entry of empty id, so tag positions are one ahead
        // of the server list; e.g. position 2 is the second category returned.
        tagList.clear();
        tagList.add(new CategoryData("", getString(R.string.txt_all)));
        if (data != null) {
            tagList.addAll(data);
        }
        tagAdapter.setData(tagList);
    }

    @Override
    public void onGetAudioPageSuccess(EBookData data) {
        // A non-empty page shows the list; page 1 replaces it, later pages append.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            lv_content.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            if (page == 1) {
                audioList = data.getList();
                audioAdapter.setData(audioList);
            } else {
                audioAdapter.addMoreData(data.getList());
            }
            // Load-more stays on while the total differs from the list size, e.g. total 25 with 20
            // shown allows another page.
            ll_refresh.setEnableLoadMore(data.getTotalCount() != audioList.size());
        } else if (page == 1) {
            lv_content.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }
        // Ends the load-more animation in every case, including an empty page.
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetAudioListSuccess(List<EbookBean> data) {
    }

    @Override
    public void onGetAudioError(String msg) {
        // A failed later page steps page back so the next load-more asks for it again; page 1
        // stays 1.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishLoadMore();
    }
}
