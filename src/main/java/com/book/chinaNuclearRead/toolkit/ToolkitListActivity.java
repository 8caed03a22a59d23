/*
 * Lists library documents page by page under a row of category tags, and opens a tapped document
 * locally, downloading it first when needed. Two presenters feed it: LibraryListPresenter fills
 * the tag row through onCategorySuccess, and ToolkitListPresenter serves pages and downloads. page
 * and firstCateId are the query state shared by the tag click, load-more and the list callbacks. A
 * tap on a row passes a storage-permission check, then either opens the file at filePath or starts
 * a download whose callbacks open the file or clean up.
 */
package com.book.chinaNuclearRead.toolkit;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.TagAdapter;
import com.book.chinaNuclearRead.adapter.ToolkitAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.BaseContent;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.EBookData;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.book.SearchClassSignActivity;
import com.book.chinaNuclearRead.presenter.LibraryListPresenter;
import com.book.chinaNuclearRead.presenter.ToolkitListPresenter;
import com.book.chinaNuclearRead.presenter.view.BookListView;
import com.book.chinaNuclearRead.utils.OpenFiles;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 工具包: library documents filtered by first-level category, paged. A tap downloads the file into
 * BaseContent.pdfDownPath the first time and opens the local copy after that.
 */
public class ToolkitListActivity extends BaseActivity<ToolkitListPresenter> implements ToolkitListPresenter.ToolkitView, BookListView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.lv_tag_1)
    RecyclerView lv_tag_1;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * Only for the category row (library categories).
     */
    private LibraryListPresenter categoryPresenter;
    private TagAdapter tagAdapter;
    private ToolkitAdapter adapter;
    /**
     * Once categories arrive, this list starts with the all-categories entry and is handed to
     * tagAdapter as is, so tag positions index it directly.
     */
    private List<CategoryData> tagList = new ArrayList<>();
    /**
     * The first page's list; row taps and the load-more check read it.
     */
    private List<EbookBean> allList;
    /**
     * The 1-based number of the page last requested. onGetListSuccess treats page 1 as replace and
     * any other page as append.
     */
    private int page = 1;
    /**
     * Sent with every page request. Its initial value matches the id of the all-categories tag.
     */
    private String firstCateId = "";
    /**
     * True from the start of a download until onFileSuccess or onFileError. This stops a second
     * tap from starting another download and overwriting fileType and filePath while the first is
     * running.
     */
    private boolean isDowning;
    /**
     * openItem sets these for the tapped item; openFile and onFileError read them later, from the
     * download callbacks.
     */
    private String fileType, filePath;

    @Override
    protected int getLayoutId() {
        return R.layout.act_toolkit_list;
    }

    @Override
    protected ToolkitListPresenter createPresenter() {
        return new ToolkitListPresenter(this);
    }

    @Override
    protected void initData() {
        tv_top_title.setText("工具包");
        ll_refresh.setEnableRefresh(false);
        // Load-more starts off and is switched on only by onGetListSuccess when more items remain.
        ll_refresh.setEnableLoadMore(false);
        tagAdapter = new TagAdapter(lv_tag_1, 0);
        lv_tag_1.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        lv_tag_1.setAdapter(tagAdapter);
        adapter = new ToolkitAdapter(lv_content);
        lv_content.addItemDecoration(BGADivider.newBitmapDivider().setSizeDp(8).setColorResource(R.color.color_FAFAFA, false));
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        lv_content.setAdapter(adapter);
        tagAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Marks the tapped tag, switches the category and returns to page 1, so the answer
                // replaces the list instead of appending to it.
                tagAdapter.setSelectedList(position);
                firstCateId = tagList.get(position).getId();
                page = 1;
                mPresenter.getLibraryPage(page, firstCateId);
            }
        });
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (allList != null && allList.size() > position) {
                    openItem(allList.get(position));
                }
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; onGetError steps it back so that a failed page
                // is asked for again. For example, with page 2 loaded, a pull asks for 3; if 3
                // fails, page returns to 2 and the next pull asks for 3 again.
                page++;
                mPresenter.getLibraryPage(page, firstCateId);
            }
        });
        categoryPresenter = new LibraryListPresenter(this);
        // Both requests start here and neither waits for the other. The first page uses
        // firstCateId's initial value.
        categoryPresenter.getCategoryList(ParamContent.LIBRARY);
        mPresenter.getLibraryPage(page, firstCateId);
    }

    private void openItem(final EbookBean bean) {
        new RxPermissions(this)
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // requestEachCombined emits a single result, which is granted only when
                        // both storage permissions are granted.
                        if (!permission.granted) {
                            showToast("部分权限未获取!!");
                        } else if (isDowning) {
                            ToastUtils.showLong("正在下载中");
                        } else {
                            // The same file-name cleaning as ReportListActivity, so both find one local copy.
                            String name = String.valueOf(bean.getLibraryName()).replaceAll("[\r\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", "");
                            fileType = bean.getLibraryType();
                            // The download is given the same folder and cleaned name, so a
                            // finished download is found by the exists() check on later taps.
                            // String.valueOf turns a null name into the text "null".
                            filePath = BaseContent.pdfDownPath + name;
                            // A copy already on disk opens at once, with no network request.
                            if (new File(filePath).exists()) {
                                openFile();
                            } else if (bean.getLibraryUrl() != null && bean.getLibraryUrl().contains("http")) {
                                isDowning = true;
                                mPresenter.downFile(bean.getLibraryUrl(), BaseContent.pdfDownPath, name);
                            } else {
                                ToastUtils.showLong("下载地址错误");
                            }
                        }
                    }
                });
    }

    private void openFile() {
        try {
            // Any failure to build or start the viewer intent, such as no installed app for the
            // type, ends in a toast instead of a crash.
            startActivity(OpenFiles.getFileIntent(mContext, filePath, fileType));
        } catch (Exception e) {
            ToastUtils.showLong("没有找到打开该文件的应用程序");
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_right) {
            Bundle bundle = new Bundle();
            bundle.putString("type", ParamContent.LIBRARY);
            // The search screen gets type LIBRARY, the same value used to fetch the category row.
            startActivity(SearchClassSignActivity.class, bundle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // categoryPresenter is created in initData, not by createPresenter, and is detached here.
        categoryPresenter.detachView();
    }

    @Override
    public void onCategorySuccess(List<CategoryData> data) {
        tagList.clear();
        // The all-categories entry comes first, with the same id as firstCateId's initial value.
        // Index 0 is marked selected to match the first page already requested.
        tagList.add(new CategoryData("", getString(R.string.txt_all)));
        if (data != null) {
            tagList.addAll(data);
        }
        tagAdapter.setData(tagList);
        tagAdapter.setSelectedList(0);
    }

    @Override
    public void onGetListSuccess(EBookData o) {
        // An answer with items replaces the list on page 1 and appends to it on any later page.
        if (o != null && o.getList() != null && o.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            if (page == 1) {
                allList = o.getList();
                adapter.setData(allList);
            } else {
                adapter.addMoreData(o.getList());
            }
            // Load-more stays on while the server total differs from allList's size. For example,
            // a total of 25 with a 10-item first page keeps it on, while a total of 10 turns it
            // off.
            ll_refresh.setEnableLoadMore(o.getTotalCount() != allList.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
            ll_refresh.setEnableLoadMore(false);
        }
        // Both calls run whichever branch was taken, so the header and footer spinners stop in
        // every case.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetError(String msg) {
        // Page 1 is never stepped back, so page stays at 1 or above.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onFileSuccess(File file) {
        // Cleared before opening, so a failure to open still allows another tap.
        isDowning = false;
        openFile();
    }

    @Override
    public void onFileError(String msg) {
        isDowning = false;
        ToastUtils.showLong("下载失败");
        // A file left at filePath would pass openItem's exists() check next time and be opened as
        // if complete, so it is deleted.
        File temp = new File(filePath);
        if (temp.exists()) {
            temp.delete();
        }
    }

    /**
     * Pages arrive through onGetListSuccess, so these ebook callbacks are left empty.
     */
    @Override
    public void onGetEbookPageSuccess(EBookData data) {
    }

    @Override
    public void onGetEbookListSuccess(List<EbookBean> data) {
    }

    @Override
    public void onGetEbookError(String msg) {
    }
}
