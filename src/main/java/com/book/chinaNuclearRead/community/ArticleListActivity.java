/*
 * Shows the article categories as a horizontal tag row and puts the all-articles fragment into
 * fl_content below it. initData builds the tag adapter and its click handler, places the fragment,
 * and only then asks the presenter for categories. onCategorySuccess fills the row, and a tap on
 * tag n opens DanArticleListActivity with the id and name of category n.
 */
package com.book.chinaNuclearRead.community;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.SearchTagAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.presenter.ArticleCategoryPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯: the article categories (each opens DanArticleListActivity) above the list of all articles
 * (DanArticleListFragment, with its search row).
 */
public class ArticleListActivity extends BaseActivity<ArticleCategoryPresenter> implements ArticleCategoryPresenter.ArticleCategoryView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.lv_tag)
    RecyclerView lv_tag;

    private SearchTagAdapter tagAdapter;
    /**
     * Set by onCategorySuccess and null until a non-empty result arrives; its order matches the
     * tag names shown.
     */
    private List<CategoryData> categoryList;

    @Override
    protected ArticleCategoryPresenter createPresenter() {
        return new ArticleCategoryPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_article_list;
    }

    @Override
    protected void initData() {
        tv_top_title.setText("资讯");
        // No tag is highlighted: a tag opens its own list.
        tagAdapter = new SearchTagAdapter(lv_tag, -1);
        lv_tag.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        lv_tag.setAdapter(tagAdapter);
        tagAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Guards against taps that arrive before categories load, while the list is still
                // null, or that point past the end of the list.
                if (categoryList != null && categoryList.size() > position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", categoryList.get(position).getId());
                    bundle.putString("name", categoryList.get(position).getName());
                    startActivity(DanArticleListActivity.class, bundle);
                }
            }
        });
        // Uses replace, which removes any fragment already in fl_content before adding this one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new DanArticleListFragment()).commit();
        // Requested last, after the adapter and listener exist, so the result has a row to fill.
        mPresenter.getCategoryList();
    }

    @OnClick({R.id.iv_back})
    void onClick() {
        finish();
    }

    @Override
    public void onCategorySuccess(List<CategoryData> list) {
        // A null or empty result hides the tag row and keeps any categoryList already held.
        if (list == null || list.isEmpty()) {
            lv_tag.setVisibility(View.GONE);
            return;
        }
        categoryList = list;
        // Names are collected in list order, so position n in the adapter maps back to
        // categoryList.get(n) in the click handler.
        List<String> names = new ArrayList<>();
        for (CategoryData c : list) {
            names.add(c.getName());
        }
        lv_tag.setVisibility(View.VISIBLE);
        tagAdapter.setData(names);
    }
}
