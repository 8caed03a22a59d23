/*
 * Callbacks through which an implementor of this BaseView receives one kind of result each:
 * activity data or a raw response string, paged ebook, audio, video, article, live and notice
 * lists, reading statistics, banners, categories, topics, featured books, org config, EbookBean
 * and company lists, and save and follow outcomes. Several results share a type, such as EBookData
 * or VideoData, so the method name and not the argument type tells which request the data answers.
 */
package com.book.chinaNuclearRead.presenter.view;

import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.ActivityData;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.bean.BannerData;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.CompanyBean;
import com.book.chinaNuclearRead.bean.EBookData;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.bean.LiveData;
import com.book.chinaNuclearRead.bean.OrgConfigData;
import com.book.chinaNuclearRead.bean.SourceCountData;
import com.book.chinaNuclearRead.bean.StatisticsReadData;
import com.book.chinaNuclearRead.bean.TopicBean;
import com.book.chinaNuclearRead.bean.TopicData;
import com.book.chinaNuclearRead.bean.VideoData;

import java.util.List;

public interface HomeFView extends BaseView {
    /**
     * Overloaded with the ActivityData version below; calling with a bare null does not compile as
     * it is ambiguous, so a null must be cast to pick one.
     */
    void onGetSuccess(String res);

    void onGetSuccess(ActivityData data);

    void onGetEbookPageSuccess(EBookData data);                //获取项目列表（分页）

    /**
     * Takes the same EBookData as onGetEbookPageSuccess; the separate name keeps two ebook page
     * results apart.
     */
    void onGetEbookPageSuccess2(EBookData data);

    void onGetAudioPageSuccess(EBookData data);

    void onGetVideoPageSuccess(VideoData data);

    void onGetVideoPageSuccess2(VideoData data);

    void onGetArticlePageSuccess(ArticleData data);

    void onStatisticsReadSuccess(StatisticsReadData data);         //阅读时长

    void onStatisticsReadBookSuccess(StatisticsReadData data);         //阅读时长

    void onSaveAppSuccess(Object data);

    void onBannerSuccess(List<BannerData> data);

    void onSourceCountSuccess(SourceCountData data);  //阅读 分享数量统计

    void onCategorySuccess(List<CategoryData> data);

    void onGetTopicSuccess(List<TopicBean> data);

    /**
     * Takes a single TopicData, while onGetTopicSuccess takes a list of TopicBean.
     */
    void onSuccess(TopicData data);

    void onGetFeaturedBooksSuccess(List<CategoryData> data);

    void onOrgConfigSuccess(OrgConfigData data);

    void onGetLastSuccess(List<EbookBean> data);

    void onCompanyListSuccess(List<CompanyBean> data);

    void onActFollowSuccess(Object data);

    void onGetLivePageSuccess(LiveData data);              //获取直播列表（分页）(最新直播列表)

    void onGetNoticeSuccess(ArticleData data);              //获取官方列表（分页）(官方通告列表)

}
