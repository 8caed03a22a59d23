/*
 * Shows the user's followed ebooks in a three-column grid, loaded page by page through
 * MyFollowPresenter with pull-to-refresh and load-more, and opens a book's detail page when an
 * item is clicked. The presenter answers through the MyFollowView callbacks, and the shared `page`
 * counter tells onFollowSuccess whether to replace or append data. An item click also records the
 * selected entry and its target epub path. The download-and-read path uses them: permission check,
 * then a look for the file in the download folder, then either a download or a launch of the
 * reader. EventBus string events reload the list or show the empty view.
 */
package com.book.chinaNuclearRead.mine.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.FollowBookAdapter;
import com.book.chinaNuclearRead.application.ZYReaderSdkHelper;
import com.book.chinaNuclearRead.base.BaseContent;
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
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter reports list results through onFollowSuccess/onFollowError and download results
 * through onFileSuccess/onFileError.
 */
public class SaveBookFragment extends LazyFragment<MyFollowPresenter> implements MyFollowView {

    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * Holds the list returned for page 1; the click handler indexes into it and onFollowSuccess
     * compares its size with the server's total count.
     */
    private List<FollowBean> list;

    private FollowBookAdapter adapter;
    /**
     * Page number of the last request, starting at 1; it is raised before a load-more request and
     * stepped back when that page comes back empty or fails.
     */
    private int page = 1;

    @Override
    protected MyFollowPresenter createPresenter() {
        return new MyFollowPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment restarts at page 1, so onFollowSuccess replaces the adapter
        // data instead of appending.
        page = 1;
        mPresenter.getMyFollowPage(ParamContent.EBOOK, page);
    }

    @Override
    protected void initData() {
        // The download folder must be set before any click builds sdBookPath from it.
        sdFilePath = BaseContent.bookDownPath;
        EventBus.getDefault().register(this);
        ll_refresh.setEnableRefresh(true);
        // Load-more stays off until a response shows that fewer items are held than the total
        // count.
        ll_refresh.setEnableLoadMore(false);
        SmartRefreshLayout.LayoutParams params = new SmartRefreshLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(10), 0);
        lv_content.setLayoutParams(params);
        lv_content.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new FollowBookAdapter(lv_content);
        lv_content.setAdapter(adapter);
        initListener();
        // isPre marks the views as ready; lazyLoad sends the first request only if the base class
        // also reports the fragment visible.
        isPre = true;
        lazyLoad();
    }

    private void initListener() {
        ll_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getMyFollowPage(ParamContent.EBOOK, page);
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is advanced before the request; onFollowSuccess and onFollowError
                // step it back if nothing usable arrives.
                page++;
                mPresenter.getMyFollowPage(ParamContent.EBOOK, page);
            }
        });

        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (list != null) {
                    if (list.size() >= position) {
                        // Stores the clicked entry and builds its epub file name and full path,
                        // e.g. target name "A" in folder D gives "A.epub" and "D/A.epub";
                        // initDownBook, readBook and onFileError rely on these.
                        currBean = list.get(position);
                        sdFileDownName = currBean.getTargetName() + ".epub";
                        sdBookPath = sdFilePath + "/" + sdFileDownName;
                        // Entries with status 1 only show the of_the_shelf message; any other
                        // status opens the detail page for the target id and source type.
                        if (currBean.getStatus() != 1) {
                            JumpUtils.goBookDetail(mContext, list.get(position).getTargetId(), list.get(position).getTargetSourceType());
                        } else {
                            ToastUtils.showShort(R.string.of_the_shelf);
                        }
                    }
                }
            }
        });
    }

    /**
     * State for the download-and-read path: files is the latest folder listing, isDownRead whether
     * the selected epub is already there, and isClick whether a download is running.
     */
    private File[] files;
    private FollowBean currBean;
    private boolean isDownRead;//判断是否已下载
    private boolean isClick;//点击下载中显示
    private String sdFileDownName;//文件名称
    private String sdFilePath;//sd卡的文件夹
    private String sdBookPath;//sd卡的文件夹和文件
    /**
     * Set when a download request starts and cleared on success or when the URL is rejected.
     */
    private boolean isDowning = false;

    /**
     * Scans the download folder for a file whose name equals sdFileDownName and sets isDownRead
     * from the result. The loop stops at the first match. If the listing is null (folder missing
     * or unreadable) or empty, isDownRead keeps its previous value.
     */
    private void initDownBook() {
        files = new File(sdFilePath).listFiles();
        //判断此文件是否已经下载过
        LogUtils.e(sdFilePath + "---" + files);
        if (files != null) {
            for (File f : files) {
                LogUtils.e(f.getName() + "---" + sdFileDownName);
                if (f.getName().equals(sdFileDownName)) {//说明已经下载
                    isDownRead = true;
                    return;
                } else {
                    isDownRead = false;
                }
            }
        }
    }

    /**
     * Storage permissions requested together through RxPermissions below.
     */
    String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private void initPermission() {
        // On Android 11 and later, without all-files access the user is sent to the system
        // settings screen for this package and the method returns without reading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //先判断有没有权限
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                startActivityForResult(intent, 0);
                return;
            }
        }

        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // requestEachCombined emits a single Permission for the whole array, so granted is true
        // only when both storage permissions are granted. Both denial branches show the same
        // toast.
        rxPermissions.requestEachCombined(permission).subscribe(new Consumer<Permission>() {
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
     * Opens the selected book if its epub is already in the folder, otherwise starts a download.
     * While isClick is set, both branches show only the "downloading" toast, so repeated taps
     * cannot start a second download.
     */
    private void readBook() {
        initDownBook();
        if (isDownRead) {
            if (isClick) {
                ToastUtils.showLong("正在下载中");
            } else {
                // With no saved ebook progress the reader is opened with an empty marks string.
                String marks = "";
                if (currBean.getEbookProgress() != null) {
                    marks = currBean.getEbookProgress().getAndroidMarks();
                }
                ZYReaderSdkHelper.enterLocalEpubBookReading(getActivity(), currBean.getTargetId(), sdBookPath, marks);
            }
        } else {
            if (!isClick) {//不是点击状态
                isDowning = true;
                // The URL must be non-null and contain "http"; otherwise no request is sent and an
                // address-error toast is shown.
                if (currBean.getEbookUrl() != null && currBean.getEbookUrl().contains("http")) {
                    // Set before the request so that calls made before onFileSuccess or
                    // onFileError clear it only show the "downloading" toast.
                    isClick = true;
                    mPresenter.downFile(currBean.getEbookUrl(), sdFilePath, sdFileDownName);
                } else {
                    isDowning = false;
                    ToastUtils.showLong("下载地址错误");
                }
            } else {
                ToastUtils.showLong("正在下载中");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_refresh;
    }

    @Override
    protected void initToolbar(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {
        // Clearing isPre makes this a one-time load; later reloads come from onResume, refresh,
        // load-more and events.
        if (isPre && isVisible) {
            isPre = false;
            mPresenter.getMyFollowPage(ParamContent.EBOOK, page);
        }
    }

    @Override
    public void onFollowSuccess(FollowData data) {
        // A non-empty list shows the grid and hides the empty view. Otherwise the result depends
        // on the page: a later page that came back empty stops paging, and page 1 shows the empty
        // view.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            List<FollowBean> list = data.getList();
            // Page 1 replaces both the stored list and the adapter data; later pages are only
            // appended to the adapter.
            if (page == 1) {
                this.list = list;
                adapter.setData(list);
            } else {
                adapter.addMoreData(list);
            }
            // Load-more is offered only while the count differs, e.g. total 20 with 20 items held
            // turns it off, while total 35 keeps it on.
            if (data.getTotalCount() == this.list.size()) {
                ll_refresh.setEnableLoadMore(false);
            } else {
                ll_refresh.setEnableLoadMore(true);
            }

        } else if (page > 1) {
            // Steps back so the counter again names the last page that had data, and turns off
            // load-more.
            page--;
            ll_refresh.setEnableLoadMore(false);
        } else {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        // Both finish calls run on every path, so whichever indicator started the request stops
        // spinning.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onFollowError(String error) {
        // A failed load-more steps back so the next attempt asks for the same page again; page 1
        // is never lowered.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(error);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onLikeSuccess() {

    }

    @Override
    public void onActFollowSuccess(Object data) {

    }

    @Override
    public void onFileSuccess(File file) {
        // Clearing isClick lets later taps open or download books again; the reader then opens the
        // file just written at sdBookPath.
        isDowning = false;
        isClick = false;
        String marks = "";
        if (currBean.getEbookProgress() != null) {
            marks = currBean.getEbookProgress().getAndroidMarks();
        }
        ZYReaderSdkHelper.enterLocalEpubBookReading(getActivity(), currBean.getTargetId(), sdBookPath, marks);
    }

    @Override
    public void onFileError(String error) {
        ToastUtils.showLong("下载失败");
        isClick = false;
        // Removing a partial file keeps initDownBook from finding the name later and opening an
        // incomplete epub as if it were downloaded.
        File file = new File(sdBookPath);//目标文件
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Sticky delivery means the last posted sticky String is handed over as soon as initData
     * registers, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // After a book update or login the list reloads from page 1; logout only swaps in the
        // empty view and leaves the adapter data in place.
        if (event.equals(Contents.UPDATEBOOK) || event.equals(Contents.LOGIN)) {
            page = 1;
            mPresenter.getMyFollowPage(ParamContent.EBOOK, page);
        } else if (event.equals(Contents.LOGOUT)) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // The check keeps unregister from being called for an instance that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
