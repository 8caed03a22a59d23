/*
 * Shows the 图书馆 screen: initData sets the title and places a new BooksFragment into fl_content,
 * and the back arrow finishes the activity. No presenter is created, so this screen makes no
 * requests of its own.
 */
package com.book.chinaNuclearRead.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.main.fragment.BooksFragment;

/**
 * 图书馆 of the organisation: hosts BooksFragment, whose tabs are 电子书 (BookListFragment) and
 * 文库 (LibraryListFragment, LibraryListPresenter).
 */
public class LibraryMainActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;

    @Override
    protected int getLayoutId() {
        return R.layout.act_library_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        tv_top_title.setText("图书馆");
        // replace removes whatever the container held, so fl_content ends up with just this one
        // fragment each time initData runs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new BooksFragment())
                .commit();
    }

    @OnClick({R.id.iv_back})
    void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
