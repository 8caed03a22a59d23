/*
 * Loads the article category list by sending type ParamContent.ARTICLE to
 * apiServer.getCategoryList. It casts the data to List<CategoryData> for onCategorySuccess, and
 * errors reach showError while baseView is set.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.CategoryData;

import java.util.HashMap;
import java.util.List;

/**
 * The article (资讯) categories.
 */
public class ArticleCategoryPresenter extends BasePresenter<ArticleCategoryPresenter.ArticleCategoryView> {

    public ArticleCategoryPresenter(ArticleCategoryView baseView) {
        super(baseView);
    }

    /**
     * 资讯分类
     */
    public void getCategoryList() {
        HashMap<String, Object> map = new HashMap<>();
        // The type is fixed here, so this presenter loads only one kind of category.
        // AudioListPresenter takes the type as a parameter instead.
        map.put("type", ParamContent.ARTICLE);
        addDisposable(apiServer.getCategoryList(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The cast is unchecked because of erasure: a list whose elements are not
                // CategoryData fails only when the view reads an element.
                baseView.onCategorySuccess((List<CategoryData>) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    public interface ArticleCategoryView extends BaseView {
        void onCategorySuccess(List<CategoryData> list);
    }
}
