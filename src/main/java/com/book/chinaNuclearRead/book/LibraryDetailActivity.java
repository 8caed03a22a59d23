/*
 * Loads one library document by the 'id' extra and shows its cover and text. It then handles two
 * actions: collecting or uncollecting the document, and getting the file, either by opening a
 * local copy or by downloading it first. The save and download taps do nothing until
 * onBookDetailSuccess has stored library and the local path. Downloading first asks for storage
 * permissions, and readFile then chooses what happens. isDowning, isFollow and followTarget carry
 * state from a request to its callback.
 */
package com.book.chinaNuclearRead.book;

import android.Manifest;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.BaseContent;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.presenter.LibraryDetailPresenter;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.utils.OpenFiles;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * 文库 document detail (`id`): cover, name, author, info; the button downloads the file into
 * BaseContent.pdfDownPath the first time and opens the local copy after that; 收藏 collects it.
 */
public class LibraryDetailActivity extends BaseActivity<LibraryDetailPresenter> implements LibraryDetailPresenter.LibraryDetailView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.btn_down)
    Button btn_down;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.tv_save)
    TextView tv_save;

    private EbookBean library;
    /**
     * Set while a download runs; taps then only show the "downloading" toast.
     */
    private boolean isDowning;
    /**
     * Collected state as last confirmed by the server. setBtn draws the button from it.
     */
    private boolean isFollow;
    //State requested by the latest collect tap
    private boolean followTarget;
    /**
     * The cleaned document name and its full local path. Both are set in onBookDetailSuccess,
     * which readFile and the file callbacks depend on.
     */
    private String fileName, filePath;

    @Override
    protected int getLayoutId() {
        return R.layout.act_library_detail;
    }

    @Override
    protected LibraryDetailPresenter createPresenter() {
        return new LibraryDetailPresenter(this);
    }

    @Override
    protected void initData() {
        tv_top_title.setText("文库详情");
        // The views stay empty until the presenter answers through onBookDetailSuccess.
        mPresenter.getLibrary(getIntent().getStringExtra("id"));
    }

    @OnClick({R.id.iv_back, R.id.btn_down, R.id.ll_save})
    void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.ll_save && library != null) {
            // flag 1 removes the collect, 0 adds it; the presenter takes the type as an int, which names no kind here
            followTarget = !isFollow;
            mPresenter.actFollow(library.getId(), isFollow ? 1 : 0, 0);
        } else if (v.getId() == R.id.btn_down && library != null) {
            // Both storage permissions come back as one combined result. accept sees granted only
            // when every requested permission was given.
            new RxPermissions(this)
                    .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                readFile();
                            } else {
                                showToast("部分权限未获取!!");
                            }
                        }
                    });
        }
    }

    private void readFile() {
        // The checks run in order. A running download wins, then an existing local file is opened
        // without downloading again, and only after that is a URL containing "http" fetched.
        if (isDowning) {
            ToastUtils.showLong("正在下载中");
        } else if (new File(filePath).exists()) {
            openFile();
        } else if (library.getLibraryUrl() != null && library.getLibraryUrl().contains("http")) {
            // Set before the request so that taps during the download only show the toast. Both
            // file callbacks clear it.
            isDowning = true;
            mPresenter.downFile(library.getLibraryUrl(), BaseContent.pdfDownPath, fileName);
        } else {
            ToastUtils.showLong("下载地址错误");
        }
    }

    private void openFile() {
        try {
            // startActivity throws when no app can handle the intent. That case becomes a toast
            // instead of a crash.
            startActivity(OpenFiles.getFileIntent(mContext, filePath, library.getLibraryType()));
        } catch (Exception e) {
            ToastUtils.showLong("没有找到打开该文件的应用程序");
        }
    }

    @Override
    public void onBookDetailSuccess(EbookBean ebook) {
        // A null result leaves library null, so the save and download taps keep doing nothing.
        if (ebook == null) {
            return;
        }
        library = ebook;
        ImageUtil.loadImage(ebook.getLibraryImg(), iv_img);
        tv_name.setText(ebook.getLibraryName());
        tv_author.setText(ebook.getAuthor());
        tv_info.setText(ebook.getLibraryInfo());
        // The same file-name cleaning as the toolkit list, so both find one local copy.
        fileName = String.valueOf(ebook.getLibraryName()).replaceAll("[\r\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", "");
        // pdfDownPath is joined as a plain string, so it must end with a separator for the file to
        // land inside that folder.
        filePath = BaseContent.pdfDownPath + fileName;
        isFollow = ebook.isHasCollect();
        setBtn();
    }

    /**
     * The icon and the label both follow isFollow. Call this after every change to isFollow.
     */
    private void setBtn() {
        iv_save.setImageResource(isFollow ? R.mipmap.logo_collect_press : R.mipmap.logo_collect_normal);
        tv_save.setText(isFollow ? "已收藏" : "收藏");
    }

    @Override
    public void onActFollowSuccess(Object object) {
        // Only a confirmed request moves isFollow. A failed request leaves the button as it was.
        isFollow = followTarget;
        setBtn();
    }

    @Override
    public void onFileSuccess(File file) {
        // The flag is cleared before the file opens, so a later tap can open the copy again.
        isDowning = false;
        openFile();
    }

    @Override
    public void onFileError(String msg) {
        isDowning = false;
        ToastUtils.showLong("下载失败");
        // Removes any partial file at filePath. Otherwise the next tap would find that file and
        // open it instead of downloading.
        File temp = new File(filePath);
        if (temp.exists()) {
            temp.delete();
        }
    }

    @Override
    public void showError(String msg) {
        // Keeps the base class handling and adds a long toast with the message.
        super.showError(msg);
        ToastUtils.showLong(msg);
    }
}
