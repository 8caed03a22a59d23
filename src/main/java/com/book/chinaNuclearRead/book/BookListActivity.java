/*
 * Shows the e-book title bar and puts a BookListFragment in fl_content, passing it the category
 * index read from the launching intent.
 */
package com.book.chinaNuclearRead.book;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;

/**
 * 全部电子书: hosts BookListFragment (category rows and the paged list). currIndex picks the
 * first-level category shown first (0 = 全部).
 */
public class BookListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;

    @Override
    protected int getLayoutId() {
        return R.layout.act_book_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        tv_top_title.setText(R.string.txt_e_book);
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle or key falls back to index 0; the fragment resets out-of-range
        // values once the categories arrive.
        int currIndex = extras != null ? extras.getInt("currIndex", 0) : 0;
        // replace swaps out any fragment already in fl_content, so after commit the container
        // holds only this one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new BookListFragment(currIndex))
                .commit();
    }

    @OnClick({R.id.iv_back})
    void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
