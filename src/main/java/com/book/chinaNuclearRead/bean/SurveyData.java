package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A survey or quiz, or the user's answers to it.
 */
public class SurveyData {
    private List<QuestionListBean> questionList;

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    /**
     * A question.
     */
    public static class QuestionListBean {
        private boolean correctFlag;

        public boolean isCorrectFlag() {
            return correctFlag;
        }
    }
}
