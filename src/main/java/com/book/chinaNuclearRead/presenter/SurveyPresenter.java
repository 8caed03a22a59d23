/*
 * Drives a survey screen. It fetches survey details and the question list, submits answers, and
 * fetches the user's selected result and a ranking, reporting each to SurveyView. Each method
 * builds a HashMap keyed by surveyId (or id for the details call), passes the apiServer request
 * and a BaseObserver to addDisposable, and casts getData() for the matching callback. Failures of
 * the two loading calls go to onGetError, while submit, result and rank failures go to showError.
 * The presenter keeps no state between calls and enforces no order among them, so the view decides
 * the sequence.
 */
package com.book.chinaNuclearRead.presenter;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.base.mvp.BaseObserver;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.base.mvp.BaseView;
import com.book.chinaNuclearRead.bean.OptionBean;
import com.book.chinaNuclearRead.bean.SurveyData;
import com.book.chinaNuclearRead.bean.WorksData;

import java.util.HashMap;
import java.util.List;

public class SurveyPresenter extends BasePresenter<SurveyPresenter.SurveyView> {

    public SurveyPresenter(SurveyView baseView) {
        super(baseView);
    }

    /**
     * 问卷调查详情
     */
    public void getSurvey(String id) {
        HashMap<String, Object> map = new HashMap<>();
        // Only this call uses the key id. The other four methods send the same kind of survey
        // identifier as surveyId.
        map.put("id", id);
        addDisposable(apiServer.getSurvey(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onGetSuccess((SurveyData) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetError(msg);
                }
            }
        });
    }

    /**
     * 题目列表
     */
    public void getSurveyList(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("surveyId", id);
        addDisposable(apiServer.getSurveyList(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The reply is cast to a list of the nested SurveyData.QuestionListBean type, not
                // to SurveyData itself.
                baseView.onGetListSuccess((List<SurveyData.QuestionListBean>) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onGetError(msg);
                }
            }
        });
    }

    /**
     * 提交问卷
     */
    public void commitSurvey(String id, String longSec, List<OptionBean> selectedList) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("surveyId", id);
        // longSec is sent as the given String without parsing. selectedList is put into the map as
        // the List object itself, so an empty or null list is forwarded as it is.
        map.put("longSec", longSec);
        map.put("selectedList", selectedList);
        addDisposable(apiServer.commitSurvey(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The reply is passed uncast, as an Object, to onSaveSuccess.
                baseView.onSaveSuccess(o.getData());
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
     * 查看用户选择的结果
     */
    public void getUserSelectedResult(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("surveyId", id);
        addDisposable(apiServer.getUserSelectedResult(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The result reuses SurveyData but arrives through onGetResultSuccess, so the view
                // can tell it apart from the details reply of getSurvey.
                baseView.onGetResultSuccess((SurveyData) o.getData());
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
     * 排行
     */
    public void getSurveyRank(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("surveyId", id);
        addDisposable(apiServer.getSurveyRank(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The ranking reply is cast to WorksData, not to a survey type.
                baseView.onGetRankSuccess((WorksData) o.getData());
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
     * onGetError is reached only from getSurvey and getSurveyList. The other calls use showError
     * from BaseView.
     */
    public interface SurveyView extends BaseView {
        void onGetSuccess(SurveyData data);

        void onGetResultSuccess(SurveyData data);

        void onGetRankSuccess(WorksData data);

        void onGetListSuccess(List<SurveyData.QuestionListBean> data);

        void onSaveSuccess(Object data);

        void onGetError(String msg);


    }
}
