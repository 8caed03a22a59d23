/*
 * Loads audio book lists for an AudioListView. getCategoryList fetches the categories for a given
 * type, getAudioPage pages the audio list with category and recommendation filters, and
 * getItemList pages the audio books of one topic. Both paged requests send limit as the string
 * "10". List failures go to onGetAudioError and category failures to showError, each only while
 * baseView is set.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.EBookData;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.presenter.view.AudioListView;

import java.util.HashMap;
import java.util.List;

/**
 * Audio book lists: categories, the paged list and a topic's audio books.
 */
public class AudioListPresenter extends BasePresenter<AudioListView> {

    public AudioListPresenter(AudioListView baseView) {
        super(baseView);
    }

    /**
     * 分类
     */
    public void getCategoryList(String type) {
        HashMap<String, Object> map = new HashMap<>();
        // Unlike ArticleCategoryPresenter, the category type comes from the caller rather than a
        // fixed ParamContent value.
        map.put("type", type);
        addDisposable(apiServer.getCategoryList(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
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

    /**
     * 有声书列表（分页）: firstCateId and recommendType may be empty
     */
    public void getAudioPage(int page, String firstCateId, String recommendType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        // Both filter keys are always put into the map. The presenter does not drop empty or null
        // values, so the request carries whatever the caller passed.
        map.put("firstCateId", firstCateId);
        map.put("recommendType", recommendType);
        addDisposable(apiServer.getAudioPage(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The paged call unwraps an EBookData, which is a different type from the bare
                // list that getItemList delivers.
                baseView.onGetAudioPageSuccess((EBookData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetAudioError(msg);
                }
            }
        });
    }

    /**
     * 主题下的有声书
     */
    public void getItemList(int page, String topicId, String firstCateId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "10");
        map.put("topicId", topicId);
        // sourceType is fixed to ParamContent.ABOOK on apiServer.getItemList, whereas
        // ArticleListPresenter uses getItemList3 with "article". For example, getItemList(2, t, c)
        // sends page=2, limit="10", topicId=t, sourceType=ABOOK, firstCateId=c.
        map.put("sourceType", ParamContent.ABOOK);
        map.put("firstCateId", firstCateId);
        addDisposable(apiServer.getItemList(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // A bare List<EbookBean> goes to onGetAudioListSuccess, while getAudioPage uses
                // onGetAudioPageSuccess. Both share onGetAudioError, so an error does not say
                // which list failed.
                baseView.onGetAudioListSuccess((List<EbookBean>) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetAudioError(msg);
                }
            }
        });
    }
}
