/*
 * Shows a paged list of library entries fetched through ToolkitListPresenter, and opens or
 * downloads the entry the user taps. initData asks for page 1. Load more asks for the next page,
 * and onGetListSuccess either fills the list or appends to it. A tap fills the shared fields type,
 * downUrl, sdFileDownName and sdBookPath, requests storage permissions, and then readBook opens
 * the local copy or starts mPresenter.downFile. The download callbacks onFileSuccess and
 * onFileError use downBookPath and downType, which are captured when the download starts, and
 * isClick blocks a second download until one of them runs.
 */
package com.book.chinaNuclearRead.book;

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

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.ToolkitAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.BaseContent;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.EBookData;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.presenter.ToolkitListPresenter;
import com.book.chinaNuclearRead.utils.OpenFiles;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public class ReportListActivity extends BaseActivity<ToolkitListPresenter> implements ToolkitListPresenter.ToolkitView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * Assigned only when page 1 arrives. Later pages are passed to the adapter, so tap lookup and
     * the total-count check both read this reference.
     */
    private List<EbookBean> allList;
    private ToolkitAdapter adapter;

    /**
     * Page of the latest request. Load more advances it before the request, and an empty or failed
     * later page rolls it back so the same page is asked for again.
     */
    private int page = 1;
    private String downUrl;//下载地址
    private String type; //文件类型
    private File[] files;//已经下载的文件列表
    private boolean isDown;//是否已经下载
    private boolean isDowning;//是否正在下载
    /**
     * True from the start of a download until onFileSuccess or onFileError clears it. While it is
     * set, readBook refuses every tap, whether or not the tapped file already exists.
     */
    private boolean isClick;//是否点击下载
    private String sdFilePath;//本地存储的路径
    private String sdFileDownName;//下载的文件名
    private String sdBookPath;//下载后本地存储的路径
    /**
     * Copied from sdBookPath when a download starts, because a later tap overwrites sdBookPath
     * before the download callback arrives.
     */
    private String downBookPath;//正在下载的文件路径
    private String downType;//正在下载的文件类型

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_list;
    }

    @Override
    protected ToolkitListPresenter createPresenter() {
        return new ToolkitListPresenter(this);
    }

    @Override
    protected void initData() {
        tv_top_title.setText("资料包");
        iv_right.setImageResource(R.mipmap.icon_small_search);
        iv_right.setVisibility(View.VISIBLE);

        // Pull-to-refresh stays off. Load more stays off until a page shows that more entries
        // remain.
        ll_refresh.setEnableLoadMore(false);
        ll_refresh.setEnableRefresh(false);
        adapter = new ToolkitAdapter(lv_content);
        lv_content.addItemDecoration(BGADivider.newBitmapDivider().setSizeDp(8).setColorResource(R.color.color_FAFAFA, false));
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        lv_content.setAdapter(adapter);

        mPresenter.getLibraryPage(page);

        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // position indexes allList, which must line up with the rows the adapter shows.
                if (allList != null && allList.size() >= position) {
                    EbookBean ebookBean = allList.get(position);
                    type = ebookBean.getLibraryType();
                    sdFilePath = BaseContent.pdfDownPath;
                    downUrl = ebookBean.getLibraryUrl();
                    // Removes each character in the bracketed class from the entry's name. The
                    // result is both the download file name and the exact name initDownBook looks
                    // for.
                    sdFileDownName = ebookBean.getLibraryName().replaceAll("[\r\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", "");
                    // Directory and name are joined with no separator added, so
                    // BaseContent.pdfDownPath is expected to end with one.
                    sdBookPath = sdFilePath + sdFileDownName;
                    initDownBook();
                    // If starting the permission request throws, the user sees the same toast used
                    // when no app can open the file.
                    try {
                        initPermission();
                    } catch (Exception e) {
                        ToastUtils.showLong("没有找到打开该文件的应用程序");
                    }
                }
            }
        });

        //加载更多
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advancing first means onGetListSuccess and onGetError compare and roll back
                // against the page actually requested.
                page++;
                mPresenter.getLibraryPage(page);
            }
        });
    }

    /**
     * requestEachCombined emits one Permission for both storage permissions, and it is granted
     * only if both are. The two denial branches show the same toast. Only a grant reaches
     * readBook.
     */
    private void initPermission() {
        RxPermissions rxPermission = new RxPermissions(ReportListActivity.this);
        rxPermission
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            readBook();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            showToast("部分权限未获取!!");
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            showToast("部分权限未获取!!");
                        }
                    }
                });
    }

    /**
     * Checks again whether the file is on disk now that storage access is granted, then picks one
     * of four outcomes: refuse because a download is pending, open the local file, start a
     * download, or reject the URL.
     */
    private void readBook() {
        initDownBook();
        if (isDown) {
            if (isClick) {
                ToastUtils.showLong("正在下载中");
            } else {//可以打开
                try {
                    startActivity(OpenFiles.getFileIntent(mContext, sdBookPath, type));
                } catch (Exception e) {
                    ToastUtils.showLong("没有找到打开该文件的应用程序");
                }
            }
        } else {
            if (isClick) {
                ToastUtils.showLong("正在下载中");
            } else {
                isDowning = true;
                // The URL must contain "http". Otherwise isDowning is reset and no download
                // starts.
                if (downUrl != null && downUrl.contains("http")) {
                    isClick = true;
                    downBookPath = sdBookPath;
                    downType = type;
                    // The result arrives in onFileSuccess or onFileError.
                    mPresenter.downFile(downUrl, sdFilePath, sdFileDownName);
                } else {
                    isDowning = false;
                    ToastUtils.showLong("下载地址错误");
                }
            }
        }
    }

    /**
     * Sets isDown if any entry in sdFilePath has a name exactly equal to sdFileDownName. listFiles
     * returns null when the directory is missing or is not a directory, and then isDown stays
     * false.
     */
    private void initDownBook() {
        //获取本地已下载的文件
        isDown = false;
        files = new File(sdFilePath).listFiles();
        LogUtils.e(sdFilePath + "---" + files);
        if (files != null) {
            for (File file : files) {
                LogUtils.e(file.getName() + "---" + sdFileDownName);
                if (file.getName().equals(sdFileDownName)) {
                    isDown = true;
                    break;
                } else {
                    isDown = false;
                    continue;
                }
            }
        }
    }

    /**
     * The back icon closes the screen. The search icon opens SearchClassSignActivity with type
     * LIBRARY.
     */
    @OnClick({R.id.iv_back, R.id.iv_right})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                Bundle bundle = new Bundle();
                bundle.putString("type", ParamContent.LIBRARY);
                startActivity(SearchClassSignActivity.class, bundle);
                break;
        }
    }

    /**
     * Page 1 replaces the list and later pages append to it. Load more turns off once the reported
     * total equals allList's size: with a total of 10 and a first page of 10 entries, load more is
     * disabled.
     */
    @Override
    public void onGetListSuccess(EBookData o) {
        if (o != null && o.getList() != null && o.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            List<EbookBean> list = o.getList();
            if (page == 1) {
                allList = list;
                adapter.setData(list);
            } else {
                adapter.addMoreData(list);
            }

            if (o.getTotalCount() == allList.size()) {
                ll_refresh.setEnableLoadMore(false);
            } else {
                ll_refresh.setEnableLoadMore(true);
            }
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        } else {
            page--;
        }
        // Both calls are made so that whichever indicator is running, refresh or load more, stops.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetError(String o) {
        // A failed later page is rolled back so the next load more retries it. The list already
        // shown is left as it is.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(o);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onFileSuccess(File file) {
        isDowning = false;
        isClick = false;
        LogUtils.e(file.getPath() + "---" + sdBookPath);
        try {
            // Opens the path captured when the download started. The file argument is only logged.
            startActivity(OpenFiles.getFileIntent(mContext, downBookPath, downType));
        } catch (Exception e) {
            ToastUtils.showLong("没有找到打开该文件的应用程序");
        }
    }

    @Override
    public void onFileError(String msg) {
        ToastUtils.showLong("下载失败");
        // Clearing the flag lets a later tap retry. Any partial file at the captured path is
        // deleted, so initDownBook will not count it as downloaded.
        isClick = false;
        File temp = new File(downBookPath);    // 下载失败才删除文件
        if (temp.exists()) {
            temp.delete();    // 删除失败的文件
        }
    }
}
