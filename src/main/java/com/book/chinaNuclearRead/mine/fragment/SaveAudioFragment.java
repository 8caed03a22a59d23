/*
 * Lists the user's saved items of one target type, page by page, and opens a detail screen for a
 * tapped item. initData builds the list and its listeners, then lazyLoad asks MyFollowPresenter
 * for page 1 once the fragment is both prepared and visible. onFollowSuccess replaces or appends
 * items, and onFollowError rolls back the page counter. page and list are shared by load-more, the
 * callbacks and the tap handler. The fragment is registered on EventBus from initData until
 * onDestroyView and reloads page 1 when UPDATEAUDIO arrives.
 */
package com.book.chinaNuclearRead.mine.fragment;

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
import com.book.chinaNuclearRead.adapter.FollowBookAdapter;
import com.book.chinaNuclearRead.application.ZYReaderSdkHelper;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.LazyFragment;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *   有声书 / 音频: saved items of the target type given at construction (abook or audio).
 */
public class SaveAudioFragment extends LazyFragment<MyFollowPresenter> implements MyFollowView {

    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    private FollowBookAdapter adapter;
    private int page = 1;
    private List<FollowBean> list;
    /**
     * Passed unchanged to every getMyFollowPage call. Saved and restored through the bundle,
     * because the no-argument constructor leaves it null.
     */
    private String targetType;

    /**
     * Used when the system recreates the fragment. targetType then comes from the bundle in
     * onCreate.
     */
    public SaveAudioFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-null only on recreation. On first creation the value from the one-argument
        // constructor is kept.
        if (savedInstanceState != null) {
            targetType = savedInstanceState.getString("targetType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("targetType", targetType);
    }

    public SaveAudioFragment(String targetType) {
        this.targetType = targetType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_refresh;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected MyFollowPresenter createPresenter() {
        return new MyFollowPresenter(this);
    }

    @Override
    protected void initData() {
        // EventBus throws when one subscriber is registered twice, so this check lets initData run
        // again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Pull-to-refresh stays off for good. Load more is turned on only by a result that shows
        // more items remain.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new FollowBookAdapter(lv_content);
        lv_content.setAdapter(adapter);
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page moves ahead before the request. onFollowError steps it back, so a failed
                // page is asked for again on the next load more.
                page++;
                mPresenter.getMyFollowPage(targetType, page);
            }
        });
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Ignores taps before the first page has set list, or at a position past its size.
                if (list == null || list.size() <= position) {
                    return;
                }
                FollowBean b = list.get(position);
                // A status of 1 only shows the of_the_shelf message. Any other status opens a
                // detail screen chosen by source type.
                if (b.getStatus() == 1) {
                    ToastUtils.showShort(R.string.of_the_shelf);
                } else if (ParamContent.ZYABOOK.equals(b.getTargetSourceType())) {
                    // Audiobooks of the reader plugin open in the plugin.
                    ZYReaderSdkHelper.enterVoiceDetail(mContext, Integer.parseInt(b.getTargetId()));
                } else {
                    // Any source other than ZYABOOK goes through JumpUtils with the id, source
                    // type and target type.
                    JumpUtils.goAudioDetail(mContext, b.getTargetId(), b.getTargetSourceType(), b.getTargetType());
                }
            }
        });
        // Setting isPre before calling lazyLoad sends the first request at once if the fragment is
        // already visible. Otherwise lazyLoad returns and the request waits for a later call.
        isPre = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // A request before initData would answer into views that are not yet set up.
        if (!isPre || !isVisible) {
            return;
        }
        // Each showing reloads from the first page.
        page = 1;
        mPresenter.getMyFollowPage(targetType, page);
    }

    @Override
    public void onFollowSuccess(FollowData followData) {
        // A null response, a null list and an empty list all count as no data.
        if (followData != null && followData.getList() != null && followData.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            // Page 1 replaces the adapter data and keeps the returned list for the tap handler.
            // Later pages are appended.
            if (page == 1) {
                list = followData.getList();
                adapter.setData(list);
            } else {
                adapter.addMoreData(followData.getList());
            }
            // Load more stays on while totalCount differs from list.size(). For example,
            // totalCount 12 with a first page of 12 turns it off.
            ll_refresh.setEnableLoadMore(followData.getTotalCount() != list.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        // Both finish calls run on every path, so neither indicator keeps spinning, whichever one
        // started the request.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onFollowError(String error) {
        // Undoes the load-more increment so page stays the last page that loaded. At 1 it is left
        // alone.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(error);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    /**
     * These MyFollowView callbacks have no use in this list and are left empty.
     */
    @Override
    public void onActFollowSuccess(Object o) {

    }

    @Override
    public void onFileSuccess(File file) {

    }

    @Override
    public void onFileError(String error) {

    }

    @Override
    public void onLikeSuccess() {

    }

    /**
     * UPDATEAUDIO (posted when the plugin's audio changes) reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(String event) {
        // Because the subscription is sticky, the last UPDATEAUDIO posted before register is
        // delivered during initData's register call. That sends a page 1 request even while the
        // fragment is hidden.
        if (Contents.UPDATEAUDIO.equals(event) && mPresenter != null) {
            page = 1;
            mPresenter.getMyFollowPage(targetType, page);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes, so no event reaches a destroyed view. The next
        // initData registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
