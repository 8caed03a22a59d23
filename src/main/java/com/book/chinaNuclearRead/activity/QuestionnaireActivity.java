package com.book.chinaNuclearRead.activity;

import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.community.SurveyDetailsActivity;

/**
 * 问卷: the survey screen for a questionnaire (no score or ranking). Extra: "id". The views are
 * bound by SurveyDetailsActivity_ViewBinding.
 */
public class QuestionnaireActivity extends SurveyDetailsActivity {

    @Override
    protected String getType() {
        return ParamContent.QUESTIONNAIRE;
    }
}
