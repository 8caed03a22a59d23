/*
 * Searches items of the type given in the launch intent, shows the results in a paged list, and
 * opens a tapped item's file, downloading it first if it is not yet in the download directory.
 * Search text goes to the presenter's indexSearch with a page size of 10. Results come back
 * through onSearchSuccess or showError, which use the shared page counter to replace or append
 * data, or to step the page back. Tapping an item fills the file fields and checks the directory,
 * then asks for storage permissions. Only after they are granted does readBook open the file or
 * start downFile, and isClick blocks a second open or download until that download ends.
 */
package com.book.chinaNuclearRead.book;

import android.Manifest;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.SearchShortVideoAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.BaseContent;
import com.book.chinaNuclearRead.bean.SearchBean;
import com.book.chinaNuclearRead.bean.SearchData;
import com.book.chinaNuclearRead.bean.SearchData2;
import com.book.chinaNuclearRead.network.ApiRetrofit;
import com.book.chinaNuclearRead.network.file.FileObserver;
import com.book.chinaNuclearRead.network.file.FileUtil;
import com.book.chinaNuclearRead.presenter.SearchAllPresenter;
import com.book.chinaNuclearRead.presenter.view.SearchAllView;
import com.book.chinaNuclearRead.utils.OpenFiles;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

import okhttp3.ResponseBody;

public class SearchClassSignActivity extends BaseActivity<SearchAllPresenter> implements SearchAllView {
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
     * Read once from the intent extras and passed to both the adapter and every search request.
     */
    private String type;
    /**
     * One-based page number shared by the search triggers and the result callbacks. New searches
     * and text edits reset it to 1, load-more increments it, and showError on a later page
     * decrements it.
     */
    private int page = 1;
    private String searchContent;
    /**
     * Holds the first-page list as received; item clicks index into it and onSearchSuccess
     * compares its size with the total count.
     */
    private List<SearchBean> videoList;
    private SearchShortVideoAdapter videoAdapter;

    private String sdFilePath;//下载的地址
    private String sdFileDownName;//下载的名字
    private String sdBookPath;//解析这个路径
    private String downUrl;//下载的路径
    private String pdfType;//文件的类型
    private boolean isDown;//是否存在文件
    /**
     * Set when a download starts and cleared on its success or error. While it is true, readBook
     * only shows a toast.
     */
    private boolean isClick = false;//正在下载
    private boolean isDowning = false;//正在下载

    @Override
    protected SearchAllPresenter createPresenter() {
        return new SearchAllPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_search;
    }

    @Override
    protected void initData() {

        // The launching intent must carry extras; a null extras bundle makes this line throw.
        type = getIntent().getExtras().getString("type");

        // Only pull-up load-more is used, so pull-down refresh is turned off.
        ll_refresh.setEnableRefresh(false);//是否启用下拉刷新功能
        videoAdapter = new SearchShortVideoAdapter(lv_content,type,R.layout.item_toolkit);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, 0, 0, 0);
        lv_content.addItemDecoration(BGADivider.newBitmapDivider()
                .setSizeDp(1)//线的宽高
                .setColorResource(R.color.color_FAFAFA, false));
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(videoAdapter);
        initListener();
    }

    private void initListener() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any edit resets the counter, so a following load-more asks the new text for page
                // 2 rather than continuing the old query's page count.
                page = 1;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // A hardware Enter key arrives as IME_ACTION_UNSPECIFIED with a non-null KeyEvent,
                // so both paths reach the search.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search runs and the event is consumed for the soft keyboard's search
                    // action or when a KeyEvent comes with the action. Otherwise false lets the
                    // editor's default handling run.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || keyEvent != null) {
                        String content = et_search.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.showLong(R.string.search_error);
                        } else {
                            page = 1;
                            // Always asks for the first page of 10, so onSearchSuccess replaces
                            // the list instead of appending.
                            mPresenter.indexSearch(content, type, page, 10);
                        }
                        return true;
                    }

                }
                return false;
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                String content = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showLong(R.string.search_error);
                } else {
                    // The page is advanced before the request. If it fails, showError steps it
                    // back, so the next load-more asks for the same page again.
                    page++;
                    mPresenter.indexSearch(content, type, page, 10);
                }
            }
        });

        //内容阅读
        videoAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View view, int position) {
                if(videoList==null || videoList.size()<position){
                    return;
                }
                SearchBean deptBean = videoList.get(position);
                pdfType=deptBean.getSourceType();
                sdFilePath=BaseContent.pdfDownPath;
                downUrl=deptBean.getViewUrl();
                // The name keeps its leading slash: a viewUrl ending in /docs/b.pdf gives
                // "/b.pdf", and sdBookPath becomes pdfDownPath followed by "/b.pdf".
                sdFileDownName =  deptBean.getViewUrl().substring(deptBean.getViewUrl().lastIndexOf("/"));
                sdBookPath= sdFilePath+ sdFileDownName;
                //读取这个路径的数据
                initDownBook();
                try {
                    // The permission result arrives asynchronously; readBook runs inside its
                    // callback and calls initDownBook again there.
                    initPermission();
                }catch (Exception e){
                    ToastUtils.showLong("没有找到打开该文件的应用程序");
                }
            }
        });
    }

    @OnClick({R.id.iv_back,R.id.btn_search})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_search:
                // The page is reset whether or not the text is empty, so a later result replaces
                // the list.
                page = 1;
                String isSearch = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(isSearch)) {
                    ToastUtils.showLong(R.string.search_error);
                } else {
                    mPresenter.indexSearch(isSearch, type, page, 10);
                }
                break;
        }
    }

    /**
     * 动态权限申请
     */
    private void initPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Both denial branches show the same toast, and nothing is opened or
                        // downloaded.
                        if (permission.granted) {
                            try {
                                readBook();
                            } catch (Exception e) {
                                ToastUtils.showLong("没有找到打开该文件的应用程序");
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {

                            showToast("部分权限未获取!!");
                        } else {

                            showToast("部分权限未获取!!");
                        }
                    }
                });
    }

    /**
     * Relies on the isDown that initDownBook sets just above. An existing file is opened and a
     * missing one is downloaded, but while isClick is set either case only shows a toast.
     */
    private void readBook() {
        initDownBook();
        if (isDown) {
            if (isClick) {
                ToastUtils.showLong("正在下载中");
            } else {
                startActivity(OpenFiles.getFileIntent(mContext, sdBookPath, pdfType));
            }
        } else {
            if (isClick) {
                ToastUtils.showLong("正在下载中");
            } else {
                isDowning = true;
                // A URL without the substring "http" is rejected before any network call, and
                // isDowning is cleared again.
                if (downUrl == null || !downUrl.contains("http")) {
                    isDowning = false;
                    ToastUtils.showLong("下载地址错误");
                } else {
                    // Set before the download starts, so taps made while it runs hit the isClick
                    // checks and only show a toast.
                    isClick = true;
                    downFile(downUrl, sdFilePath, sdFileDownName);
                }
            }
        }
    }

    /**
     * The last listing of sdFilePath. It is overwritten on each initDownBook call and read only
     * there.
     */
    private File[] files;

    /**
     * 读取下载书籍
     */
    private void initDownBook() {
        // When listFiles returns null (missing directory) or an empty array, isDown stays false.
        isDown = false;
        files = new File(sdFilePath).listFiles();
        LogUtils.e(sdFilePath+"---"+files);
        if (files != null) {
            for (File file : files) {
                LogUtils.e(file.getName()+"---"+sdFileDownName);
                // The leading slash is added because sdFileDownName keeps its slash, so a file
                // named b.pdf matches "/b.pdf". The loop stops at the first match.
                if (("/" + file.getName()).equals(sdFileDownName)) {
                    isDown = true;
                    return;
                } else {
                    isDown = false;
                }
            }
        }
    }

    @Override
    public void onActFollowSuccess(Object o) {

    }

    @Override
    public void onSearchSuccess(SearchData o) {
        // A null response, a null list or an empty list all show the empty view and hide the list.
        if (o == null || o.getList() == null || !(o.getList().size() > 0)) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        } else {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            List<SearchBean> projectCollaterals = o.getList();
            // Page 1 replaces both videoList and the adapter data. Later pages are handed to
            // addMoreData.
            if (page == 1) {
                videoList = projectCollaterals;
                videoAdapter.setData(videoList);
            } else {
                videoAdapter.addMoreData(projectCollaterals);
            }
            // Load-more stays enabled while totalCount differs from videoList.size(). For example,
            // a total of 10 with 10 items on the first page turns it off.
            if (o.getTotalCount() == videoList.size()) {
                ll_refresh.setEnableLoadMore(false); //是否启用上拉加载功能
            } else {
                ll_refresh.setEnableLoadMore(true);
            }
        }
        // Both are finished because the callback does not track which gesture started the request.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onSearchSuccess(SearchData2 o) {

    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // On a later page the counter is rolled back, so a retry asks for the failed page again.
        // On the first page the empty view is shown instead.
        if (page != 1) {
            page--;
        } else {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    /**
     * 普通file下载
     *
     * @param url          下载文件的下载地址
     * @param destFileDir  要保存到的文件目录
     * @param destFileName 要保存到的文件名
     */
    public void downFile(String url, final String destFileDir, final String destFileName) {
        // The path and type are copied into finals here, so the callbacks use this download's
        // values even if a later item click changes the fields.
        final String bookPath = destFileDir + destFileName;
        final String fileType = pdfType;
        // map writes the response body to destFileDir/destFileName through saveFile2 and emits the
        // saved path. The subscription is handed to the presenter's addFileDisposable.
        final Observable<String> s = ApiRetrofit.getFileInstance(mPresenter.baseView).getApiService().downloadFile(url).map(new Function<ResponseBody, String>() {
            @Override
            public String apply(ResponseBody responseBody) throws Exception {
                return FileUtil.saveFile2(responseBody, destFileDir, destFileName).getPath();
            }
        });
        mPresenter.addFileDisposable(s, new FileObserver(mPresenter.baseView) {
            @Override
            public void onSuccess(Object o) {
                // Both flags are cleared before opening, so later taps are no longer blocked and
                // find the file through initDownBook.
                isDowning = false;
                isClick = false;
                // Opens the path this download was started for, not the path emitted by the download.
                try {
                    startActivity(OpenFiles.getFileIntent(mContext, bookPath, fileType));
                } catch (Exception e) {
                    ToastUtils.showLong("没有找到打开该文件的应用程序");
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showLong("下载失败");
                isClick = false;
                // A partly written file is removed so that initDownBook, which matches by name
                // only, does not treat it as downloaded next time.
                File file = new File(bookPath);
                if (file.exists()) {
                    file.delete();
                }
            }
        });
    }

}
