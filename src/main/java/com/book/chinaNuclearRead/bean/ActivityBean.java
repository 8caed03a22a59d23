package com.book.chinaNuclearRead.bean;

/**
 * An activity (topic, study, vote, survey, questionnaire, live), or an entry of the
 * organisation tools grid built in NewOrgActivity.
 */
public class ActivityBean {
    private String id;
    private String type;
    private String activityName;
    private int articleNum;

    public ActivityBean() {
    }

    /** Tools grid entry: articleNum carries the drawable resource id of its icon. */
    public ActivityBean(String id, String activityName, int articleNum) {
        this.id = id;
        this.activityName = activityName;
        this.articleNum = articleNum;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getArticleNum() {
        return articleNum;
    }
}
