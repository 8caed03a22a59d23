/*
 * Holds a survey or quiz: its activity name, theme text, the score for correct answers, and its
 * questions, each with its options and a correctness flag for the user's answer.
 */
package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A survey or quiz, or the user's answers to it.
 */
public class SurveyData {
    private String activityName;
    private String themeContent;
    private int correctScore;

    public String getActivityName() {
        return activityName;
    }

    public String getThemeContent() {
        return themeContent;
    }

    public int getCorrectScore() {
        return correctScore;
    }

    /**
     * Declared after the getters above but still an ordinary field; may be null when the data has
     * no questions.
     */
    private List<QuestionListBean> questionList;

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    /**
     * A question.
     */
    public static class QuestionListBean {
        private String title;
        /**
         * Options are OptionBean entries, the same type sent back as selected answers.
         */
        private List<OptionBean> options;

        public String getTitle() {
            return title;
        }

        public List<OptionBean> getOptions() {
            return options;
        }

        /**
         * Per question, whether the user's answer was correct; false by default when the data
         * leaves it out.
         */
        private boolean correctFlag;

        public boolean isCorrectFlag() {
            return correctFlag;
        }
    }
}
