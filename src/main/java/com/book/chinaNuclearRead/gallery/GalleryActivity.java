/*
 * Shows a picture library in one two-column grid that switches between two adapters: a paged list
 * of albums and the paged pictures of one chosen album. caseId selects which request getData
 * sends, and the page counter is shared by both modes and reset to 1 on every switch. Both replies
 * go through show, which replaces the data on page 1, appends it on later pages, and decides
 * whether load-more stays on. Back first returns from an album to the albums, and only leaves the
 * screen from the album list.
 */
package com.book.chinaNuclearRead.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.GalleryAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.bean.GalleryBean;
import com.book.chinaNuclearRead.bean.GalleryData;
import com.book.chinaNuclearRead.presenter.GalleryPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * Picture library: a paged grid of albums; tapping one shows its pictures (paged), and back
 * returns to the albums.
 */
public class GalleryActivity extends BaseActivity<GalleryPresenter> implements GalleryPresenter.GalleryView {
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
     * Shared by both modes; 1 means the next reply replaces the adapter's data rather than
     * appending to it.
     */
    private int page = 1;
    // null while the albums are shown, else the album whose pictures are shown.
    private String caseId;
    /**
     * Set from each page-1 reply; its size is compared with totalCount to decide whether load-more
     * stays on.
     */
    private List<GalleryBean> list;
    private GalleryAdapter caseAdapter, picAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_gallery;
    }

    @Override
    protected GalleryPresenter createPresenter() {
        return new GalleryPresenter(this);
    }

    @Override
    protected void initData() {
        tv_top_title.setText("图库");
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        // Both adapters use the same item layout and differ only in the last argument: 1 for the
        // album grid and 2 for the picture grid.
        caseAdapter = new GalleryAdapter(lv_content, R.layout.item_gallery, 1);
        picAdapter = new GalleryAdapter(lv_content, R.layout.item_gallery, 2);
        lv_content.setLayoutManager(new GridLayoutManager(mContext, 2));
        lv_content.setAdapter(caseAdapter);
        // Load-more moves to the next page of whichever mode is active, because getData reads
        // caseId.
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getData();
            }
        });
        caseAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Ignores a position beyond the album data.
                if (caseAdapter.getData().size() > position) {
                    tv_top_title.setText(caseAdapter.getItem(position).getCaseName());
                    caseId = caseAdapter.getItem(position).getId();
                    page = 1;
                    // Clearing the pictures hides the previous album while loading, and load-more
                    // stays off until the first reply shows whether more pages exist.
                    picAdapter.clear();
                    ll_refresh.setEnableLoadMore(false);
                    lv_content.setAdapter(picAdapter);
                    getData();
                }
            }
        });
        getData();
    }

    private void getData() {
        if (caseId == null) {
            mPresenter.getCasePage(page);
        } else {
            mPresenter.getPicPage(page, caseId);
        }
    }

    @OnClick({R.id.iv_back})
    void onClick(View v) {
        // The back arrow goes through onBackPressed, so it steps back from an album the same way
        // the system back does.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (caseId == null) {
            super.onBackPressed();
            return;
        }
        caseId = null;
        page = 1;
        tv_top_title.setText("图库");
        // Page 1 of the albums is fetched again, and its reply replaces the album adapter's data.
        lv_content.setAdapter(caseAdapter);
        getData();
    }

    @Override
    public void onCaseSuccess(GalleryData data) {
        show(data, caseAdapter);
    }

    @Override
    public void onPicSuccess(GalleryData data) {
        show(data, picAdapter);
    }

    private void show(GalleryData data, GalleryAdapter adapter) {
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            lv_content.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            // Page 1 replaces the data and later pages append to it.
            if (page == 1) {
                list = data.getList();
                adapter.setData(list);
            } else {
                adapter.addMoreData(data.getList());
            }
            // For example, with a totalCount of 25 and 25 items in the list, load-more turns off;
            // with 20 it stays on.
            ll_refresh.setEnableLoadMore(data.getTotalCount() != list.size());
        } else if (page == 1) {
            lv_content.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }
        // Always called, so the load-more spinner stops whatever the reply held.
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGalleryError(String msg) {
        // Rolls the counter back so a retry asks for the same page: if page 3 fails, page goes
        // back to 2 and the next load-more asks for 3 again.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishLoadMore();
    }
}
