/*
 * Lists a topic's library resources page by page through getItemList3 with "library", and
 * downloads and opens the file for a tapped row. A tap asks the presenter for the item's details.
 * onBookDetailSuccess then works out the file type, download URL, folder and cleaned-up file name,
 * and requests storage permissions. Once permission is granted, readBook opens the file if
 * initDownBook finds its name already in the folder; otherwise it starts a download and remembers
 * the path and type to open. onFileSuccess opens that file, and onFileError deletes it. isClick is
 * true while a download runs and stops further taps from starting another. initData arms the lazy
 * first request through isPre and lazyLoad.
 */
package com.book.chinaNuclearRead.book.topic;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.DataAdapter;
import com.book.chinaNuclearRead.base.BaseContent;
import com.book.chinaNuclearRead.base.LazyFragment;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.bean.VideoBean;
import com.book.chinaNuclearRead.bean.VideoData;
import com.book.chinaNuclearRead.presenter.VideoListPresenter;
import com.book.chinaNuclearRead.presenter.view.VideoListView;
import com.book.chinaNuclearRead.utils.OpenFiles;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

/**
 * 资源列表
 */
public class DataFragment extends LazyFragment<VideoListPresenter> implements VideoListView {
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;
    private DataAdapter dataAdapter;
    /**
     * The page being loaded; it is raised before each load-more and lowered after a failed or
     * empty later page.
     */
    private int page=1;
    private List<VideoBean> videoList;
    private String topicId;
    /**
     * Whether a file named sdFileDownName exists in sdFilePath; initDownBook recomputes it.
     */
    private boolean isDown;
    private boolean isDowning;
    private String type;
    private String sdFilePath;
    private String downUrl;
    private String sdFileDownName;
    private String sdBookPath;
    /**
     * Saved when a download starts, so the finished file is opened and a failed one deleted even
     * if the fields below change.
     */
    private String downBookPath;//正在下载的文件路径
    private String downType;//正在下载的文件类型
    private File[] files;
    /**
     * True from the start of a download until onFileSuccess or onFileError; while it is set, taps
     * only show "downloading".
     */
    private boolean isClick;

    /**
     * Used when the system recreates the fragment; topicId is then restored in onCreate.
     */
    public DataFragment(){
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the topic id written by onSaveInstanceState, because the no-argument
        // constructor leaves it null.
        if(savedInstanceState!=null){
            topicId=savedInstanceState.getString("topicId");
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("topicId",topicId);
    }
    /**
     * The id given here survives recreation only through the saved-state bundle.
     */
    public DataFragment(String topicId){
        this.topicId=topicId;
    }
    @Override
    protected VideoListPresenter createPresenter() {
        return new VideoListPresenter(this);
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
        // Pull gestures stay off until the first page shows that more items exist.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        dataAdapter=new DataAdapter(lv_content);
        // Adds an 8dp divider between rows.
        lv_content.addItemDecoration(BGADivider.newBitmapDivider()
                .setSizeDp(8)
                .setColorResource(R.color.color_FAFAFA, false));
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        lv_content.setAdapter(dataAdapter);
        initListener();
        // isPre marks the views as ready, so lazyLoad can request the first page now if the
        // fragment is visible.
        isPre=true;
        lazyLoad();
    }
    private void initListener(){
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; onGetVideoError and onGetVideoSuccess lower it again
                // on failure or on an empty page.
                page++;
                mPresenter.getItemList3(page, topicId, "library");
            }
        });
        dataAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (videoList!=null&&videoList.size()>=position){
                    // Requests details of the tapped item, and the answer arrives in
                    // onBookDetailSuccess.
                    mPresenter.getLibrary(videoList.get(position).getId());
                }
            }
        });
    }
    private void initPermission(){
        // requestEachCombined emits a single Permission for both permissions, and it is granted
        // only when both are.
        new RxPermissions(getActivity())
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            //全部同意后打开文件
                            readBook();
                        }
                        else if (permission.shouldShowRequestPermissionRationale) {
                            // 至少有一个权限被拒绝了，但是没有选中“otherwise never. Ask again”
                            showToast("部分权限未获取!!");
                        } else {
                            //被拒绝的权限都选中了“otherwise never. Ask again”
                            showToast("部分权限未获取!!");
                        }
                    }
                });
    }
    /**
     * The outcome depends on two flags. If the file is present and no download is running, it is
     * opened. If the file is absent and nothing is downloading, a download starts. Otherwise the
     * user is told a download is in progress.
     */
    private void readBook(){
        initDownBook();
        if(isDown){
            // While a download runs, the file is not opened even if its name already appears in
            // the folder.
            if(isClick){
                ToastUtils.showLong("正在下载中");
            }else{
                try {
                    startActivity(OpenFiles.getFileIntent(mContext,sdBookPath,type));
                } catch (Exception e) {
                    ToastUtils.showLong("没有找到打开该文件的应用程序");
                }
            }
        }else{
            if(!isClick){
                isDowning=true;
                // The URL must contain "http"; a null or other URL is rejected without starting
                // anything.
                if(downUrl!=null && downUrl.contains("http")){
                    isClick=true;
                    // Path and type are copied so onFileSuccess opens this file even if another
                    // row is tapped before the download ends.
                    downBookPath=sdBookPath;
                    downType=type;
                    mPresenter.downFile(downUrl,sdFilePath,sdFileDownName);
                }else{
                    isDowning=false;
                    ToastUtils.showLong("下载地址错误");
                }
            }else{
                ToastUtils.showLong("正在下载中");
            }
        }
    }
    private void initDownBook(){
        // listFiles gives null for a missing or unreadable folder; isDown then stays false.
        isDown=false;
        files = new File(sdFilePath).listFiles();
        LogUtils.e(sdFilePath+"---"+files);
        if(files!=null){
            int len = files.length;
            for (int i = 0; i < len; i++) {
                File file = files[i];
                LogUtils.e(file.getName()+"---"+sdFileDownName);
                // Names are compared exactly, and the loop stops at the first match.
                if (file.getName().equals(sdFileDownName)) {
                    isDown=true;
                    break;
                }else{
                    isDown=false;
                }
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Both the ready flag and visibility must hold; isPre is then cleared so the first page is
        // requested only once.
        if(isPre&&isVisible){
            mPresenter.getItemList3(page, topicId, "library");
            isPre=false;
        }
    }

    @Override
    public void onCategorySuccess(List<CategoryData> o) {

    }

    @Override
    public void onGetVideoSuccess(VideoData o) {
        if(o!=null&&o.getList()!=null&&o.getList().size()>0){
            ll_refresh.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            List<VideoBean> list=o.getList();
            if(page==1){
                this.videoList =list;
                dataAdapter.setData(list);
            }else{
                dataAdapter.addMoreData(list);
            }
            // For example, 30 total with 30 held turns load-more off; videoList is the page-1
            // list, just as in the topic list screen.
            if(o.getTotalCount()==videoList.size()){
                ll_refresh.setEnableLoadMore(false);
            }else{
                ll_refresh.setEnableLoadMore(true);
            }
        }else if(page>1){
            page--;
            ll_refresh.setEnableLoadMore(false);
        }else{
            ll_refresh.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    /**
     * Replaces the whole list without touching the page counter or load-more.
     */
    @Override
    public void onGetVideoListSuccess(List<VideoBean> o) {
        if (o != null&&o.size()>0) {
            view_empty.setVisibility(View.GONE);
            ll_refresh.setVisibility(View.VISIBLE);
            videoList =o;
            dataAdapter.setData(o);
        } else {
            view_empty.setVisibility(View.VISIBLE);
            ll_refresh.setVisibility(View.GONE);
        }
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetVideoError(String msg) {
        // A later page rolls the counter back; only a failed first page hides the list.
        if(page!=1){
            page--;
        }else{
            ll_refresh.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }
        // Each failure shows the presenter's message.
        ToastUtils.showLong(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onFileSuccess(File file) {
        // Clearing both flags lets the next tap open the file. The file opened is the one whose
        // download started, even if another row was tapped since.
        isDowning=false;
        isClick=false;
        LogUtils.e(file.getPath()+"---"+sdBookPath);
        try {
            startActivity(OpenFiles.getFileIntent(mContext,downBookPath,downType));
        } catch (Exception e) {
            ToastUtils.showLong("没有找到打开该文件的应用程序");
        }
    }

    @Override
    public void onFileError(String msg) {
        ToastUtils.showLong("下载失败");
        isClick=false;
        // The partial file is removed so that initDownBook does not later find its name and open
        // it as if complete.
        File file=new File(downBookPath);
        if(file.exists()){
            file.delete();
        }
    }

    @Override
    public void onBookDetailSuccess(EbookBean o) {
        if(o!=null){
            type=o.getLibraryType();
            sdFilePath=BaseContent.pdfDownPath;
            downUrl=o.getLibraryUrl();
            String bookName=o.getLibraryName();
            // Every character in this class is stripped from the name, spaces and dots included;
            // for example "Guide: v1.2" becomes "Guidev12".
            String reg="[\r\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]";
            sdFileDownName=bookName.replaceAll(reg,"");
            // Joined without a separator, so pdfDownPath must end in one for this to name a file
            // inside the folder that initDownBook lists.
            sdBookPath=sdFilePath+sdFileDownName;
            initDownBook();
            try {
                // readBook runs only after the combined permission is granted; a denial only shows
                // a toast.
                initPermission();
            }catch (Exception e){
                ToastUtils.showLong("没有找到打开该文件的应用程序");
            }
        }
    }
}
