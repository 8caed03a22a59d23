/*
 * Issues the topic-detail requests for a TopicDetailsView. Each method puts its arguments into a
 * HashMap of request parameters, passes the matching apiServer call and a BaseObserver to
 * addDisposable, and forwards the result or the error message to the view. bookTopicGet and
 * getBookTopic both deliver a TopicBean to onSuccess(TopicBean), getTopicCateSourceList delivers a
 * list of EbookBean, and actFollow reports to onActFollowSuccess. Failures of actFollow go to the
 * view's showError; failures of the other three go to onGetError.
 */
package com.book.chinaNuclearRead.book.topic;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.bean.TopicBean;

import java.util.HashMap;
import java.util.List;

public class TopicDetailsPresenter extends BasePresenter<TopicDetailsPresenter.TopicDetailsView> {
    public TopicDetailsPresenter(TopicDetailsPresenter.TopicDetailsView baseView) {
        super(baseView);
    }

    /**
     * 详情（专题）
     */
    public void bookTopicGet(String id){
        HashMap<String,Object> params=new HashMap<>();
        params.put("id",id);
        // The data is cast to TopicBean without a check, so the reply to this call must hold a
        // topic.
        addDisposable(apiServer.bookTopicGet(params), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel){
                baseView.onSuccess((TopicBean) baseModel.getData());
            }

            @Override
            public void onError(String errorMessage) {
                if (baseView != null) {
                    baseView.onGetError(errorMessage);
                }
            }
        });
    }

    /**
     * 专题关注-保存和收藏
     * targetType 为 TopicBean.getType
     */
    public void actFollow(String targetId,int flag,String targetType){
        HashMap<String,Object> params=new HashMap<>();
        params.put("targetId",targetId);
        // flag is sent exactly as given; TopicDetailsActivity passes 1 when the topic is already
        // followed and 0 otherwise.
        params.put("flag",flag);
        params.put("targetType",targetType);
        addDisposable(apiServer.actFollow(params), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel){
                baseView.onActFollowSuccess(baseModel.getData());
            }

            @Override
            public void onError(String errorMessage) {
                if (baseView != null) {
                    // Follow failures go to showError from BaseView, not to onGetError.
                    baseView.showError(errorMessage);
                }
            }
        });
    }

    /**
     * 按 topicId 和 sourceType 获取专题资源列表
     */
    public void getTopicCateSourceList(String id, String type){
        HashMap<String,Object> params=new HashMap<>();
        // The request names the parameters topicId and sourceType, although the method takes id
        // and type.
        params.put("topicId",id);
        params.put("sourceType",type);
        addDisposable(apiServer.getTopicCateSourceList(params), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel){
                // The cast is unchecked, so the reply data must be a list of EbookBean.
                baseView.onSuccess((List<EbookBean>) baseModel.getData());
            }

            @Override
            public void onError(String errorMessage) {
                if (baseView != null) {
                    baseView.onGetError(errorMessage);
                }
            }
        });
    }

    /**
     * 获取图书专题
     */
    public void getBookTopic(String id){
        HashMap<String,Object> params=new HashMap<>();
        params.put("id",id);
        // Same parameter and callbacks as bookTopicGet, but sent through apiServer.getBookTopic.
        addDisposable(apiServer.getBookTopic(params), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel){
                baseView.onSuccess((TopicBean) baseModel.getData());
            }

            @Override
            public void onError(String errorMessage) {
                if (baseView != null) {
                    baseView.onGetError(errorMessage);
                }
            }
        });
    }

    /**
     * The two onSuccess overloads are told apart by parameter type, List<EbookBean> versus
     * TopicBean.
     */
    public interface TopicDetailsView extends BaseView {
        void onSuccess(List<EbookBean> result);
        void onSuccess(TopicBean result);
        void onActFollowSuccess(Object result);
        void onGetError(String errorMessage);
    }
}
